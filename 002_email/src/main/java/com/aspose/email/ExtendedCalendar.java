package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Represents extended calendar collection item.
 */
public class ExtendedCalendar extends Calendar
{
	/**
	 * Returns the type of the extended resource.
	 */
	public final static String EXTENDED_CALENDAR_KIND = StringDecoder.decode(new byte[] {});
	
	/**
	 * Returns the type of the extended resource list.
	 */
	public final static String LIST_KIND = StringDecoder.decode(new byte[] {});
	
	private String summaryOverride;
	private String colorId;
	private String backgroundColor;
	private String foregroundColor;
	private boolean hidden;
	private boolean selected;
	private int accessRole;
	private KeyValuePair<Integer, Integer>[] defaultReminders;
	private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[0];
	private boolean primary;
	
	/**
	 * Initializes a new instance of the ExtendedCalendar class.
	 */
	public ExtendedCalendar()
	{
		this(null,null,null,null,null,null,null,null,null,null,false,false,0,null,false);
	}
	/**
	 * Initializes a new instance of the ExtendedCalendar class.
	 * 
	 * @param summary The summary (title).
	 */
	public ExtendedCalendar(String summary)
	{
		this(null,null,summary,null,null,null,null,null,null,null,false,false,0,null,false);
	}
	/**
	 * Initializes a new instance of the ExtendedCalendar class with an ID value.
	 */
	public ExtendedCalendar(String id, String summary)
	{
		this(id,null,summary,null,null,null,null,null,null,null,false,false,0,null,false);
	}
	/**
	 * Initializes a new instance of the ExtendedCalendar class with summary and description values.
	 */
	public ExtendedCalendar(String summary, String description, String location, String timeZone)
	{
		this(null,null,summary,description,location,timeZone,null,null,null,null,false,false,0,null,false);
	}
	/**
	 * Initializes a new instance of the ExtendedCalendar class with ID, summary and description values.
	 */
	public ExtendedCalendar(String id,String summary, String description, String location, String timeZone)
	{
		this(id,null,summary,description,location,timeZone,null,null,null,null,false,false,0,null,false);
	}
	/**
	 * Initializes a new instance of the ExtendedCalendar class with all properties.
	 */
	public ExtendedCalendar(String id, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
	{
		this(id,null,summary,description,location,timeZone,summaryOverride,colorId,backgroundColor,foregroundColor,hidden,selected,accessRole,defaultReminders,primary);
	}
	/**
	 * Initializes a new instance of the ExtendedCalendar class with all properties.
	 */
	public ExtendedCalendar(String id, String eTag, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
	{
		super(id, eTag, EXTENDED_CALENDAR_KIND, summary, description, location, timeZone);
		
		this.summaryOverride = summaryOverride;
		this.colorId = colorId;
		this.backgroundColor = backgroundColor;
		this.foregroundColor = foregroundColor;
		this.hidden = hidden;
		this.selected = selected;
		this.accessRole = accessRole;
		this.defaultReminders = defaultReminders;
		this.primary = primary;
	}
	
	/**
	 *  Specifies the summary (title) to be displayed for the calendar, this is
	 *  non-empty only if this value differs from summary.
	 */
	public String getSummaryOverride()
	{
		return this.summaryOverride;
	}
	public void setSummaryOverride(String value)
	{
		this.summaryOverride = value;
	}
	
	/**
	 * Specifies the color ID of the calendar.
	 */
	public String getColorId()
	{
		return this.colorId;
	}
	public void setColorId(String value)
	{
		this.colorId = value;
	}
	/**
	 * Specifies the background color of the calendar.
	 */
	public String getBackgroundColor()
	{
		return this.backgroundColor;
	}
	public void setBackgroundColor(String value)
	{
		this.backgroundColor = value;
	}
	/**
	 * Specifies the foreground color of the calendar.
	 */
	public String getForegroundColor()
	{
		return this.foregroundColor;
	}
	public void setForegroundColor(String value)
	{
		this.foregroundColor = value;
	}
	
	/**
	 * Shows whether the calendar is hidden in the UI.
	 */
	public boolean getHidden()
	{
		return this.hidden;
	}
	public void setHidden(boolean value)
	{
		this.hidden = value;
	}
	
	/**
	 * Specifies whether the contents of the calendar shall be shown in the UI.
	 */
	public boolean getSelected()
	{
		return this.selected;
	}
	public void setSelected(boolean value)
	{
		this.selected = value;
	}
	
	/**
	 * Specifies the effective access role for the calendar.
	 */
	public int getAccessRole()
	{
		return this.accessRole;
	}
	final void setAccessRole(int accessRole)
	{
		this.accessRole = accessRole;
	}
	
	/**
	 * Specifies reminders in a calendar to modify their default values.
	 */
	public KeyValuePair<Integer,Integer>[] getDefaultReminders()
	{
		return this.defaultReminders;
	}
	public void setDefaultReminders(KeyValuePair<Integer,Integer>[] value)
	{
		defaultReminders = value;
	}
	
	/**
	 * Specifies notificationSettings in a calendar to modify their default values.
	 */
	public KeyValuePair<Integer, Integer>[] getNotificationSettings()
	{
		return this.notificationSettings;
	}
	public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value)
	{
		this.notificationSettings = value;
	}
	
	/**
	 * Specifies if the events on the calendar are considered owned by the user.
	 */
	public boolean getPrimary()
	{
		return this.primary;
	}
	public void setPrimary(boolean value)
	{
		this.primary = value;
	}
	
	/**
	 * Returns a string representation of this calendar.
	 */
	@Override
	public String toString()
	{
		CalendarWriter serializer = new CalendarWriter();
		return serializer.serializeExtendedCalendar(this);
	}
}
