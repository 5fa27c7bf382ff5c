package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

//
// Creates the calendar component that handles a named component
//

/** @hide */
class CalendarComponentFactory
{
	private CalendarComponentFactory()
	{
	}

	public static CalendarComponentFactory getInstance()
	{
		return instance;
	}

	private static final CalendarComponentFactory instance = new CalendarComponentFactory();

	public final CalendarComponent create(String name, CalendarPropertyCollection properties)
	{
		ArgumentGuard.requireNonNull(name, StringDecoder.decode(new byte[]{}));

		if (StringHelper.equalsIgnoreCase(CalendarComponent.NAME_C, name))
		{
			return new EventComponent(properties);
		}
		if (StringHelper.equalsIgnoreCase(CalendarComponent.NAME_D, name))
		{
			return new ToDoComponent(properties);
		}
		if (StringHelper.equalsIgnoreCase(CalendarComponent.NAME_G, name))
		{
			return new TimeZoneComponent(properties);
		}
		if (StringHelper.equalsIgnoreCase(CalendarComponent.ALARM_NAME, name))
		{
			return new AlarmComponent(properties);
		}
		if (StringHelper.equalsIgnoreCase(CalendarComponent.NAME_I, name))
		{
			return new VenueComponent(properties);
		}
		return new ExtensionComponent(name, properties);
	}

	public final CalendarComponent create(String name, CalendarPropertyCollection properties, ComponentCollection components)
	{
		if (components == null)
		{
			return create(name, properties);
		}
		if (StringHelper.equalsIgnoreCase(CalendarComponent.NAME_C, name))
		{
			return new EventComponent(properties, components);
		}
		if (StringHelper.equalsIgnoreCase(CalendarComponent.NAME_D, name))
		{
			return new ToDoComponent(properties, components);
		}
		if (StringHelper.equalsIgnoreCase(CalendarComponent.NAME_G, name))
		{
			return new TimeZoneComponent(properties, components);
		}
		throw new ArgumentException(name);
	}
}
