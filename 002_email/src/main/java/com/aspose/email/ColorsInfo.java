package com.aspose.email;

/**
* Represents calendar and event colors.
*/
public class ColorsInfo
{
	/**
	 Identifies the kind of this resource.
	*/
	public static final String KIND = StringDecoder.decode(new byte[]{});
	private com.aspose.email.system.DateTime updated;

	/**
	 List of calendar colors.
	*/

	private final com.aspose.email.system.collections.generic.Dictionary<String, Colors> calendarColors;

	/**
	 List of event colors.
	*/

	private final com.aspose.email.system.collections.generic.Dictionary<String, Colors> eventColors;

	/**
	 Initializes a new instance of the class <see cref="!:ColorsInfo">ColorsInfo</see>. All properties are set
	 to their defaults.
	*/
	public ColorsInfo()
	{
		updated = new com.aspose.email.system.DateTime();
		calendarColors = new com.aspose.email.system.collections.generic.Dictionary<String, Colors>();
		eventColors = new com.aspose.email.system.collections.generic.Dictionary<String, Colors>();
	}

	/**
	 Initializes a new instance of the class <see cref="!:ColorsInfo">ColorsInfo</see>.
	 
	 @param updated Time <see cref="!:ColorsInfo">ColorsInfo</see> last updated.
	 @param calendar Calendar colors dictionary.
	 @param evnt The event colors dictionary.
	*/
	public ColorsInfo(java.util.Date updated, com.aspose.email.system.collections.generic.Dictionary<String, Colors> calendar, com.aspose.email.system.collections.generic.Dictionary<String, Colors> evnt)
	{
		this(com.aspose.email.system.DateTime.fromJava(updated), calendar, evnt);
	}

	ColorsInfo(com.aspose.email.system.DateTime updated, com.aspose.email.system.collections.generic.Dictionary<String, Colors> calendar, com.aspose.email.system.collections.generic.Dictionary<String, Colors> evnt)
	{
		this();
		updated.CloneTo(this.updated);

		if (calendar != null)
		{
			for (com.aspose.email.system.collections.generic.KeyValuePair<String, Colors> entry : calendar)
			{
				this.calendarColors.addItem(entry.getKey(), entry.getValue());
			}
		}

		if (evnt != null)
		{
			for (com.aspose.email.system.collections.generic.KeyValuePair<String, Colors> entry : evnt)
			{
				this.eventColors.addItem(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 Gets the last date/time the colors were updated on the server.
	*/
	public final java.util.Date getUpdated()
	{
		return com.aspose.email.system.DateTime.toJava(getUpdatedDateTime());
	}

	com.aspose.email.system.DateTime getUpdatedDateTime()
	{
		return updated;
	}

	public final void setUpdated(java.util.Date value)
	{
		setUpdatedDateTime(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setUpdatedDateTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(updated);
	}

	/**
	 Gets the dictionary with a list of displayed calendars and associated colours.
	*/
	public final com.aspose.email.system.collections.generic.Dictionary<String, Colors> getCalendar()
	{
		return calendarColors;
	}

	/**
	 Gets the dictionary with a list of displayed events and associated colours.
	*/
	public final com.aspose.email.system.collections.generic.Dictionary<String, Colors> getEvent()
	{
		return eventColors;
	}
}
