package com.aspose.email;

/**
 * Represents a calendar event of a user: when it takes place, how it shows the user's time
 * ({@link ExchangeUserBusyness}) and, where the server tells them, its subject and location.
 */
public final class ExchangeCalendarEvent
{
	private DateRange duration;
	private int busyType;
	private String subject;
	private String location;

	ExchangeCalendarEvent()
	{
	}

	/**
	 * Gets the time range of the event.
	 */
	public final DateRange getDuration()
	{
		return duration;
	}

	final void setDuration(DateRange value)
	{
		duration = value;
	}

	final void setBusyType(int value)
	{
		busyType = value;
	}

	final void setStatus(int value)
	{
		busyType = value;
	}

	final void setSubject(String value)
	{
		subject = value;
	}

	final void setLocation(String value)
	{
		location = value;
	}
}
