package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;

/**
 * <p>
 * Base class of the calendar properties whose value is a date or a date and time
 * (DTSTART, DTEND, DUE and the UTC properties): the value, its time zone (the TZID parameter)
 * and its value type (the VALUE parameter, DATE or DATE-TIME).
 * </p>
 */
public abstract class CalendarDateProperty extends CalendarProperty
{
	private CalendarDate date;

	private TimeZoneData2 timeZone;

	/**
	 * Initializes a new instance of the CalendarDateProperty class with a given name.
	 *
	 * @param name The name of the property.
	 */
	protected CalendarDateProperty(String name)
	{
		super(name);
	}

	/**
	 * Initializes a new instance of the CalendarDateProperty class with a given name and set of parameters.
	 *
	 * @param name       The name of the property.
	 * @param parameters The parameters to include in the property.
	 */
	protected CalendarDateProperty(String name, ParameterList parameters)
	{
		super(name, parameters);
	}

	/**
	 * Initializes a new instance of the CalendarDateProperty class with a given name and time zone.
	 *
	 * @param name     The name of the property.
	 * @param timeZone The time zone of the value.
	 */
	protected CalendarDateProperty(String name, TimeZoneData2 timeZone)
	{
		super(name);
		updateTimeZone(timeZone);
	}

	/**
	 * Gets the date (a {@link CalendarDateTime} when the value has a time).
	 *
	 * @return The date; null when not set.
	 */
	public CalendarDate getDate()
	{
		return date;
	}

	/**
	 * Sets the date; a {@link CalendarDateTime} keeps its time zone.
	 *
	 * @param value The date.
	 */
	public void setDate(CalendarDate value)
	{
		this.date = value;
		if (value instanceof CalendarDateTime)
		{
			if (getParameter(VCardKeyword.VALUE) != null)
			{
				getParameters().replaceItem(VCardKeyword.DATE_TIME);
			}
			CalendarDateTime dateTime = (CalendarDateTime) value;
			updateTimeZone(dateTime.getUtc() ? null : dateTime.getTimeZone());
		}
		else
		{
			if (value != null)
			{
				getParameters().replaceItem(VCardKeyword.DATE);
			}
			updateTimeZone(null);
		}
	}

	/**
	 * Gets the time zone of the value.
	 *
	 * @return The time zone; null when the value has none.
	 */
	public TimeZoneData2 getTimeZone()
	{
		return timeZone;
	}

	/**
	 * Sets the time zone of the value.
	 *
	 * @param value The time zone.
	 */
	public void setTimeZone(TimeZoneData2 value)
	{
		updateTimeZone(value);
	}

	/**
	 * Gets a value indicating whether the date and time is in UTC.
	 *
	 * @return true when the value is in UTC.
	 */
	public boolean isUtc()
	{
		return date instanceof CalendarDateTime && ((CalendarDateTime) date).getUtc();
	}

	/**
	 * Sets a value indicating whether the date and time is in UTC; a UTC value has no time zone.
	 *
	 * @param value true for UTC.
	 */
	public void setUtc(boolean value)
	{
		if (date instanceof CalendarDateTime)
		{
			((CalendarDateTime) date).setUtc(value);
		}
		if (value)
		{
			updateTimeZone(null);
		}
	}

	final void assignDate(DateTime value)
	{
		assignDate(value, value.getKind() == 1L);
	}

	final void assignDate(DateTime value, boolean utc)
	{
		setDate(utc ? new CalendarDateTime(value.Clone(), true) : new CalendarDateTime(value.Clone(), timeZone));
	}

	@Override
	protected void setValue(String value)
	{
		if (VCardKeyword.DATE.matches(getParameter(VCardKeyword.VALUE)))
		{
			this.date = new CalendarDate(CalendarDateTime.parseDateTime(value));
			updateTimeZone(null);
		}
		else
		{
			this.date = new CalendarDateTime(value, timeZone);
		}
	}

	@Override
	protected String getValue()
	{
		return date == null ? StringHelper.EMPTY : date.toString();
	}

	private void updateTimeZone(TimeZoneData2 value)
	{
		this.timeZone = value;
		if (value != null)
		{
			if (date instanceof CalendarDateTime)
			{
				((CalendarDateTime) date).setTimeZone(value);
			}
			getParameters().replaceItem(new ValueLabel(value.getId()));
		}
		else
		{
			getParameters().removeByName(TZID);
		}
	}
}
