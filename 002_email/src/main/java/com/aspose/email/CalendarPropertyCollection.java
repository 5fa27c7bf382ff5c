package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * A list of calendar properties; properties are found by name, ignoring case.
 * </p>
 */
public class CalendarPropertyCollection extends List<CalendarProperty>
{
	public CalendarPropertyCollection()
	{
		super();
	}

	public CalendarPropertyCollection(CalendarPropertyCollection properties)
	{
		super();
		if (properties != null)
		{
			for (CalendarProperty property : properties)
			{
				addItem(property);
			}
		}
	}

	/**
	 * Gets the first property with the given name.
	 *
	 * @param name The property name.
	 * @return The property, or null when there is none.
	 */
	public CalendarProperty getProperty(String name)
	{
		for (CalendarProperty property : this)
		{
			if (StringHelper.compare(property.getName(), name, true) == 0)
			{
				return property;
			}
		}
		return null;
	}

	/**
	 * Gets all properties with the given name.
	 *
	 * @param name The property name.
	 * @return The collection of matching properties.
	 */
	public CalendarPropertyCollection getProperties(String name)
	{
		CalendarPropertyCollection result = new CalendarPropertyCollection();
		for (CalendarProperty property : this)
		{
			if (StringHelper.compare(property.getName(), name, true) == 0)
			{
				result.addItem(property);
			}
		}
		return result;
	}

	@Override
	public String toString()
	{
		TextBuffer buffer = new TextBuffer();
		for (CalendarProperty property : this)
		{
			buffer.append(property.toString());
		}
		return buffer.toString();
	}
}
