package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

/**
 * The Event Component is used to define an event with an optional
 * start and/or end date/time.
 *
*/
public class EventComponent extends CalendarComponent {
	private ComponentCollection alarms;

	public ComponentCollection getAlarms() {
		return this.alarms;
	}

	public ClassProperty getClassification(){
		return (ClassProperty) getProperty(CalendarProperty.CLASS);
	}

	public DateTimeCreatedProperty getCreated(){
		return (DateTimeCreatedProperty) getProperty(CalendarProperty.CREATED);
	}

	public DescriptionProperty getDescription(){
		return (DescriptionProperty) getProperty(CalendarProperty.DESCRIPTION);
	}

	public DateTimeStartProperty getStartDate(){
		return (DateTimeStartProperty) getProperty(CalendarProperty.DTSTART);
	}

	public DateTimeEndProperty getEndDate(){
		return (DateTimeEndProperty) getProperty(CalendarProperty.DTEND);
	}

	public GeographicPositionProperty getGeographicPos(){
		return (GeographicPositionProperty) getProperty(CalendarProperty.GEO);
	}

	public LastModifiedProperty getLastModified(){
		return (LastModifiedProperty) getProperty(CalendarProperty.LAST_MODIFIED);
	}

	public LocationProperty getLocation(){
		return (LocationProperty) getProperty(CalendarProperty.LOCATION);
	}

	public OrganizerProperty getOrganizer(){
		return (OrganizerProperty) getProperty(CalendarProperty.ORGANIZER);
	}

	public PriorityProperty getPriority(){
		return (PriorityProperty) getProperty(CalendarProperty.PRIORITY);
	}

	public DateTimeStampProperty getDateStamp(){
		return (DateTimeStampProperty) getProperty(CalendarProperty.DTSTAMP);
	}

	public SequenceProperty getSequence(){
		return (SequenceProperty) getProperty(CalendarProperty.SEQUENCE);
	}

	public StatusProperty getStatus(){
		return (StatusProperty) getProperty(CalendarProperty.STATUS);
	}

	public SummaryProperty getSummary(){
		return (SummaryProperty) getProperty(CalendarProperty.SUMMARY);
	}

	public TransparencyProperty getTransparency(){
		return (TransparencyProperty) getProperty(CalendarProperty.TRANSP);
	}

	public UrlProperty getUrl(){
		return (UrlProperty) getProperty(CalendarProperty.URL);
	}

	/**
	 * Represents when a recurring event is fired
	 *
	*/
	public RecurrenceIdProperty getRecurrenceId(){
		return (RecurrenceIdProperty) getProperty(CalendarProperty.RECURRENCE_ID);
	}

	/**
	 * Gets the duration of the event.
	 *
	*/
	public DurationProperty getDuration(){
		return (DurationProperty) getProperty(CalendarProperty.DURATION);
	}

	public UniqueIdentifierProperty getUid(){
		return (UniqueIdentifierProperty) getProperty(CalendarProperty.UID);
	}

	/**
	 * Initializes a new instance of the EventComponent class.
	 *
	*/
	public EventComponent() {
		super(NAME_C);

		this.alarms = new ComponentCollection();
		this.getProperties().add(new DateTimeStampProperty());
	}

	/**
	 * Initializes a new instance of the EventComponent class.
	 *
	 * @param properties The properties of the event component.
	*/
	public EventComponent(CalendarPropertyCollection properties) {
		super(NAME_C, properties);
		this.alarms = new ComponentCollection();
	}

	/**
	 * Initializes a new instance of the EventComponent class.
	 *
	 * @param properties The properties of the component.
	 * @param alarms The nested alarms of the component.
	*/
	public EventComponent(CalendarPropertyCollection properties, ComponentCollection alarms) {
		super(NAME_C, properties);
		this.alarms = alarms;
	}

	/**
	 * Initializes a new instance of the EventComponent class.
	 *
	 * @param start The start date.
	 * @param summary The summary title.
	 */
	public EventComponent(CalendarDate start, String summary) {
		this();

		this.getProperties().add(new DateTimeStartProperty(start));
		this.getProperties().add(new SummaryProperty(summary));
	}

	/**
	 * Initializes a new instance of the EventComponent class.
	 *
	 * @param start The start date.
	 * @param end The ending date.
	 * @param summary The summary title.
	 */
	public EventComponent(CalendarDate start, CalendarDate end, String summary) {
		this();

		this.getProperties().add(new DateTimeStartProperty(start));
		this.getProperties().add(new DateTimeEndProperty(end));
		this.getProperties().add(new SummaryProperty(summary));
	}
	
	/**
	 * Initializes a new instance of the EventComponent class.
	 *
	 * @param start The start date.
	 * @param duration The event duration.
	 * @param summary The summary title.
	 */
	public EventComponent(CalendarDate start, CalendarDuration duration, String summary) {
		this();

		this.getProperties().add(new DateTimeStartProperty(start));
		this.getProperties().add(new DurationProperty(duration));
		this.getProperties().add(new SummaryProperty(summary));
	}

	/**
	 * Gets the string representation of the component.
	 *
	*/
	@Override
	public String toString() {
		TextBuffer builder = new TextBuffer();

		builder.append(COMPONENT_START);
		builder.append(':');
		builder.append(getName());
		builder.append(CalendarUtil.LINE_SEPARATOR);
		builder.append(getProperties());
		builder.append(getAlarms());
		builder.append(COMPONENT_END);
		builder.append(':');
		builder.append(getName());
		builder.append(CalendarUtil.LINE_SEPARATOR);

		return builder.toString();
	}

	CalendarPeriodCollection getPeriods(CalendarDate start, CalendarDate end) {
		return this.getPeriods(start, end, true);
	}

	CalendarPeriodCollection getPeriods(CalendarDate start, CalendarDate end, boolean useRecurrenceProperties) {
		CalendarPeriodCollection collection = new CalendarPeriodCollection();

		if (TransparencyProperty.TRANSPARENT.equals(getProperty(CalendarProperty.TRANSP)))
			return collection;

		return collection;
	}

	@Override
	public CalendarComponent copy() {
		EventComponent component = (EventComponent) super.copy();
		component.alarms = new ComponentCollection(this.alarms);
		return component;
	}
}
