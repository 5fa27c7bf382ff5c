package com.aspose.email;

/**
 * <p>
 * Represents a calendar of the Google Calendar service: its identifier, entity tag, title, description,
 * location and time zone.
 * </p>
 */
public class Calendar
{
	/**
	 * The type of the resource (the kind of a calendar in the Calendar API).
	 */
	public final static String CALENDAR_KIND = "calendar#calendar";

	private String id;
	private String eTag;
	private final String kind;
	private String summary;
	private String description;
	private String location;
	private String timeZone;
	private final ConferenceProperties conferenceProperties = new ConferenceProperties();

	/**
	 * Initializes a new instance of the Calendar class.
	 */
	public Calendar()
	{
		this(null, null, CALENDAR_KIND, null, null, null, null);
	}

	Calendar(String id, String eTag, String kind, String summary, String description, String location, String timeZone)
	{
		this.id = id;
		this.eTag = eTag;
		this.kind = kind;
		this.summary = summary;
		this.description = description;
		this.location = location;
		this.timeZone = timeZone;
	}

	/**
	 * Gets or sets the identifier of the calendar.
	 */
	public String getId()
	{
		return id;
	}

	public void setId(String value)
	{
		id = value;
	}

	/**
	 * Sets the entity tag of the resource.
	 */
	public void setETag(String value)
	{
		eTag = value;
	}

	/**
	 * Gets or sets the title of the calendar.
	 */
	public String getSummary()
	{
		return summary;
	}

	public void setSummary(String value)
	{
		summary = value;
	}

	/**
	 * Gets or sets the description of the calendar.
	 */
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String value)
	{
		description = value;
	}

	/**
	 * Gets or sets the geographic location of the calendar as free-form text.
	 */
	public String getLocation()
	{
		return location;
	}

	public void setLocation(String value)
	{
		location = value;
	}

	/**
	 * Gets or sets the time zone of the calendar (an IANA time zone name).
	 */
	public String getTimeZone()
	{
		return timeZone;
	}

	public void setTimeZone(String value)
	{
		timeZone = value;
	}

	/**
	 * Gets the conference properties of the calendar.
	 */
	public ConferenceProperties getConferenceProperties()
	{
		return conferenceProperties;
	}
}
