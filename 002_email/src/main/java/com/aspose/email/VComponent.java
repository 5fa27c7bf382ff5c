/*
 * Base for named components that own a property list, always non-null, and render themselves
 * between begin and end markers that carry the name. Lookups by name go straight to that list.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

//***************************
// Base class for named components holding a list of properties
//***************************

abstract class VComponent
{
	static final String beginMarker = StringDecoder.decode(new byte[]{});
	static final String endMarker = StringDecoder.decode(new byte[]{});

	static final String componentKey1 = StringDecoder.decode(new byte[]{});
	static final String componentKey2 = StringDecoder.decode(new byte[]{});
	static final String componentKey3 = StringDecoder.decode(new byte[]{});
	static final String componentKey4 = StringDecoder.decode(new byte[]{});
	static final String componentKey5 = StringDecoder.decode(new byte[]{});
	static final String componentKey6 = StringDecoder.decode(new byte[]{});
	static final String componentKey7 = StringDecoder.decode(new byte[]{});

	private final String name;
	public String getName()
	{
		return name;
	}

	private final PropertyList properties;

	protected VComponent(String name)
	{
		this(name, new PropertyList());
	}
	/**
	 * A null list is replaced by a fresh empty one, so getProperties never returns null.
	 */
	protected VComponent(String name, PropertyList properties)
	{
		this.name = name;
		PropertyList tempVar = properties;
		if (tempVar == null)
		{
			tempVar = new PropertyList();
		}
		this.properties = tempVar;
	}

	@Override
	public String toString()
	{
		TextBuffer buffer = new TextBuffer();

		// Layout is begin marker, colon, name and ParamValues.EMPTY, then the property list's own
		// text, then the same pattern with the end marker.
		buffer.append(beginMarker);
		buffer.append(':');
		buffer.append(getName());
		buffer.append(ParamValues.EMPTY);

		buffer.append(getProperties());

		buffer.append(endMarker);
		buffer.append(':');
		buffer.append(getName());
		buffer.append(ParamValues.EMPTY);

		return buffer.toString();
	}

	public final PropertyList getProperties()
	{
		return properties;
	}

	/// <summary>
	/// Provides access to property values by name.
	/// </summary>
	public final PropertyList getProperty(String propertyName)
	{
		return getProperties().getAllByName(propertyName);
	}

	/// <summary>
	/// Provides access to property parameters by name.
	/// </summary>
	public final ContentLine getParameter(String parameterName)
	{
		// Despite the method name, this looks up one entry of the property list by name, while
		// getProperty returns every entry with that name.
		return getProperties().getByName(parameterName);
	}
}
