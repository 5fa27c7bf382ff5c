/*
 * Builds the concrete VComponent for a component name through one shared instance. The
 * two-argument createComponent normalizes the name, turns it into an index through the fixed
 * componentTypeIndex table and constructs the matching type around the given property list. The
 * three-argument form serves the few types that also take a header list, and hands off to the
 * two-argument form when headers is null.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.exceptions.ArgumentException;

class ComponentFactory
{
	private ComponentFactory()
	{
	}

	public static ComponentFactory getInstance()
	{
		return instance;
	}

	private static final ComponentFactory instance = new ComponentFactory();

	public final VComponent createComponent(String name, PropertyList properties)
	{
		ArgumentGuard.requireNonNull(name, StringDecoder.decode(new byte[]{}));

		String normalizedName = StringHelper.normalize(name);
		// Case numbers follow the order of entries in componentTypeIndex, so reordering that table
		// changes which class each name produces.
		switch (componentTypeIndex.lookup(normalizedName))
		{
			default:
				// An index outside 0 to 8 keeps the normalized name and wraps the properties in a
				// ServerRequestWrapper instead of failing.
				return new ServerRequestWrapper(normalizedName, properties);

			case 1:
				return new PropertyBag2(properties);

			case 2:
				return new FreebusyRequest(properties);

			case 0:
				return new PropertyBag3(properties);

			case 3:
				return new DefaultSettings(properties);

			case 4:
				return new TodoComponent(properties);

			case 5:
				return new ImapSearchCommand2(properties);

			case 6:
				return new ParameterValue2(properties);

			case 7:
				return new ParameterizedField(properties);

			case 8:
				return new BoundedProperty(properties);
		}
	}

	public final VComponent createComponent(String name, PropertyList properties, HeaderList headers)
	{
		// These checks ignore case without normalizing; with headers present, any other name
		// throws ArgumentException carrying the name.
		if (headers != null)
		{
			if (StringHelper.equalsIgnoreCase(VComponent.componentKey5, name))
			{
				return new ParameterizedField(properties, headers);
			}
			else if (StringHelper.equalsIgnoreCase(VComponent.componentKey1, name))
			{
				return new PropertyBag2(properties, headers);
			}
			else if (StringHelper.equalsIgnoreCase(VComponent.componentKey2, name))
			{
				return new TodoComponent(properties, headers);
			} else
			{
				throw new ArgumentException(name);
			}
		} else
		{
			return createComponent(name, properties);
		}
	}

	private static final CaseMapper componentTypeIndex = new CaseMapper(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
