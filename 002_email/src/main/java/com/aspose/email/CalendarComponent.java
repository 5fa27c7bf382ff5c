package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

/**
 * Base class for all the calendar components.
 */
public abstract class CalendarComponent
{
	/**
	 * The keyword that marks the beginning of the object description in the ICal format.
	 */
	static final String COMPONENT_START = StringDecoder.decode(new byte[]{});
	
	/**
	 * The keyword that marks the end of the object description in the ICal format.
	 */
	static final String COMPONENT_END = StringDecoder.decode(new byte[]{});

	static final String NAME_C = StringDecoder.decode(new byte[]{});

	static final String NAME_D = StringDecoder.decode(new byte[]{});

	static final String NAME_E = StringDecoder.decode(new byte[]{});

	static final String NAME_F = StringDecoder.decode(new byte[]{});

	static final String NAME_G = StringDecoder.decode(new byte[]{});

	/**
	 * The name of the alarm calendar component.
	 */
	static final String ALARM_NAME = StringDecoder.decode(new byte[]{});

	static final String NAME_I = StringDecoder.decode(new byte[]{});

	static final String NAME_J = StringDecoder.decode(new byte[]{});

	/**
	 * The name of the component.
	 */
	private final String name;
	
	/**
	 * Gets the name of the component.
	 * @return Gets the name of the component.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * The properties of the calendar component.
	 */
	private final CalendarPropertyCollection properties;

	/**
	 * Initializes a new instance of the {@link CalendarComponent} class.
	 * @param name Initial component name.
	 */
	protected CalendarComponent(String name)
	{
		super();
		this.name = name;
		properties = new CalendarPropertyCollection();
	}

	/**
	 * Initializes a new instance of the {@link CalendarComponent} class.
	 * @param name Initial component name.
	 * @param properties Collection of initial properties.
	 */
	protected CalendarComponent(String name, CalendarPropertyCollection properties)
	{
		super();
		this.name = name;
		CalendarPropertyCollection tempVar = properties;
		if (tempVar == null)
		{
			tempVar = new CalendarPropertyCollection();
		}
		this.properties = tempVar;
	}

	/**
	 * Returns a {@link String} that represents this instance.
	 * @return If overriden in the derived class should return the complete ICal
	 * 		representation of the component.
	 */
	@Override
	public String toString()
	{
		TextBuffer sb = new TextBuffer();

		sb.append(COMPONENT_START);
		sb.append(':');
		sb.append(getName());
		sb.append(CalendarUtil.LINE_SEPARATOR);

		sb.append(getProperties());

		sb.append(COMPONENT_END);
		sb.append(':');
		sb.append(getName());
		sb.append(CalendarUtil.LINE_SEPARATOR);

		return sb.toString();
	}

	/**
	 * Gets the collection of properties of the component.
	 * @return The collection of properties of the component.
	 */
	public CalendarPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 * Gets the collection of properties of the component.
	 * @param name property name
	 * @return The collection of all properties of the component with the name specified.
	 */
	public CalendarPropertyCollection getProperties(String name)
	{
		return getProperties().getProperties(name);
	}

	/**
	 * Gets the first calendar property with the specified name in the component.
	 * @param name The name of the property to get.
	 * @return The first calendar property with the specified name in the component.
	 */
	public CalendarProperty getProperty(String name)
	{
		return getProperties().getProperty(name);
	}

	/**
	 * Returns a copy of the component.
	 * @return A new component of the same type with the same content.
	 */
	public CalendarComponent copy()
	{
		CalendarPropertyCollection properties = new CalendarPropertyCollection(getProperties());
		return CalendarComponentFactory.getInstance().create(getName(), properties);
	}
}
