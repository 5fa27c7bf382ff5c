package com.aspose.email;

/**
 * Represents the VALARM component.
 */
public class AlarmComponent extends CalendarComponent
{
	/**
	 * Gets the ACTION property.
	 * @return The ACTION property value.
	 */

	public ActionProperty getAction()
	{
		return (ActionProperty)getProperty(CalendarProperty.ACTION);
	}

	/**
	 * Gets the TRIGGER property.
	 * @return The TRIGGER property value.
	 */

	public TriggerProperty getTrigger()
	{
		return (TriggerProperty)getProperty(CalendarProperty.TRIGGER);
	}

	/**
	 * Gets the DURATION property.
	 * @return The DURATION property value.
	 */

	public DurationProperty getDuration()
	{
		return (DurationProperty)getProperty(CalendarProperty.DURATION);
	}

	/**
	 * Gets the REPEAT property.
	 * @return The REPEAT property value.
	 */

	public RepeatProperty getRepeat()
	{
		return (RepeatProperty)getProperty(CalendarProperty.REPEAT);
	}

	/**
	 * Gets the ATTACH property.
	 * @return The ATTACH property value.
	 */

	public AttachmentProperty getAttachment()
	{
		return (AttachmentProperty)getProperty(CalendarProperty.ATTACHMENT);
	}

	/**
	 * Gets the DESCRIPTION property.
	 * @return The DESCRIPTION property value.
	 */

	public DescriptionProperty getDescription()
	{
		return (DescriptionProperty)getProperty(CalendarProperty.DESCRIPTION);
	}

	/**
	 * Gets the SUMMARY property.
	 * @return The SUMMARY property value.
	 */

	public SummaryProperty getSummary()
	{
		return (SummaryProperty)getProperty(CalendarProperty.SUMMARY);
	}

	/**
	 * Initializes a new instance of the {@link AlarmComponent} class.
	 */
	public AlarmComponent()
	{
		super(ALARM_NAME);
	}

	/**
	 * Initializes a new instance of the {@link AlarmComponent} class.
	 * @param properties The collection of initial properties.
	 */
	public AlarmComponent(CalendarPropertyCollection properties)
	{
		super(ALARM_NAME, properties);
	}

	/**
	 * Initializes a new instance of the {@link AlarmComponent} class.
	 * @param triggerTime The date time when the trigger is fired. Absolute trigger.
	 */
	public AlarmComponent(CalendarDateTime triggerTime)
	{
		this();
		getProperties().add(new TriggerProperty(triggerTime));
	}
	
	/**
	 * Initializes a new instance of the {@link AlarmComponent} class.
	 * @param trigger The duration that defines when the trigger is fired.
	 */
	public AlarmComponent(CalendarDuration trigger)
	{
		this();
		getProperties().add(new TriggerProperty(trigger));
	}
}
