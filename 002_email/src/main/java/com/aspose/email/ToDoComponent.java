package com.aspose.email;

/**
 * <p>
 * ToDoComponent represents a task or toDo entity in a calendar.
 * </p>
 *
 * <p>
 * A ToDoComponent created with the default constructor includes a DateTimeStamp property.
 * </p>
 */
public class ToDoComponent extends CalendarComponent {
    private ComponentCollection alarms = new ComponentCollection();

    /**
     * A collection of AlarmComponent types.
     *
     * @return The collection.
     */
    public ComponentCollection getAlarms() {
        return alarms;
    }


    /**
     * Gets a ClassProperty contained within this component.
     *
     * @return The ClassProperty.
     */
    public ClassProperty getClassification() {
        return (ClassProperty) getProperty(CalendarProperty.CLASS);
    }

    /**
     * Gets a CompletedProperty contained within this component.
     *
     * @return The CompletedProperty.
     */
    public CompletedProperty getDateCompleted() {
        return (CompletedProperty) getProperty(CalendarProperty.COMPLETED);
    }

    /**
     * Gets a DateTimeCreatedProperty contained within this component.
     *
     * @return The DateTimeCreatedProperty.
     */
    public DateTimeCreatedProperty getCreated() {
        return (DateTimeCreatedProperty) getProperty(CalendarProperty.CREATED);
    }

    /**
     * Gets a DescriptionProperty contained within this component.
     *
     * @return The DescriptionProperty.
     */
    public DescriptionProperty getDescription() {
        return (DescriptionProperty) getProperty(CalendarProperty.DESCRIPTION);
    }

    /**
     * Gets a DateTimeStartProperty contained within this component.
     *
     * @return The DateTimeStartProperty.
     */
    public DateTimeStartProperty getStartDate() {
        return (DateTimeStartProperty) getProperty(CalendarProperty.DTSTART);
    }

    /**
     * Gets a GeographicPositionProperty contained within this component.
     *
     * @return The GeographicPositionProperty.
     */
    public GeographicPositionProperty getGeographicPos() {
        return (GeographicPositionProperty) getProperty(CalendarProperty.GEO);
    }

    /**
     * Gets a LastModifiedProperty contained within this component.
     *
     * @return The LastModifiedProperty.
     */
    public LastModifiedProperty getLastModified() {
        return (LastModifiedProperty) getProperty(CalendarProperty.LAST_MODIFIED);
    }

    /**
     * Gets a LocationProperty contained within this component.
     *
     * @return The LocationProperty.
     */
    public LocationProperty getLocation() {
        return (LocationProperty) getProperty(CalendarProperty.LOCATION);
    }

    /**
     * Gets a OrganizerProperty contained within this component.
     *
     * @return The OrganizerProperty.
     */
    public OrganizerProperty getOrganizer() {
        return (OrganizerProperty) getProperty(CalendarProperty.ORGANIZER);
    }

    /**
     * Gets a PercentCompleteProperty contained within this component.
     *
     * @return The PercentCompleteProperty.
     */
    public PercentCompleteProperty getPercentComplete() {
        return (PercentCompleteProperty) getProperty(CalendarProperty.PERCENT_COMPLETE);
    }

    /**
     * Gets a PriorityProperty contained within this component.
     *
     * @return The PriorityProperty.
     */
    public PriorityProperty getPriority() {
        return (PriorityProperty) getProperty(CalendarProperty.PRIORITY);
    }

    /**
     * Gets a DateTimeStampProperty contained within this component.
     *
     * @return The DateTimeStampProperty.
     */
    public DateTimeStampProperty getDateStamp() {
        return (DateTimeStampProperty) getProperty(CalendarProperty.DTSTAMP);
    }

    /**
     * Gets a SequenceProperty contained within this component.
     *
     * @return The SequenceProperty.
     */
    public SequenceProperty getSequence() {
        return (SequenceProperty) getProperty(CalendarProperty.SEQUENCE);
    }

    /**
     * Gets a StatusProperty contained within this component.
     *
     * @return The StatusProperty.
     */
    public StatusProperty getStatus() {
        return (StatusProperty) getProperty(CalendarProperty.STATUS);
    }

    /**
     * Gets a SummaryProperty contained within this component.
     *
     * @return The SummaryProperty.
     */
    public SummaryProperty getSummary() {
        return (SummaryProperty) getProperty(CalendarProperty.SUMMARY);
    }

    /**
     * Gets a UrlProperty contained within this component.
     *
     * @return The UrlProperty.
     */
    public UrlProperty getUrl() {
        return (UrlProperty) getProperty(CalendarProperty.URL);
    }

    /**
     * Gets a RecurrenceIdProperty contained within this component.
     *
     * @return The RecurrenceIdProperty.
     */
    public RecurrenceIdProperty getRecurrenceId() {
        return (RecurrenceIdProperty) getProperty(CalendarProperty.RECURRENCE_ID);
    }

    /**
     * Gets a DurationProperty contained within this component.
     *
     * @return The DurationProperty.
     */
    public DurationProperty getDuration() {
        return (DurationProperty) getProperty(CalendarProperty.DURATION);
    }

    /**
     * Gets a DateTimeDueProperty contained within this component.
     *
     * @return The DateTimeDueProperty.
     */
    public DateTimeDueProperty getDue() {
        return (DateTimeDueProperty) getProperty(CalendarProperty.DUE);
    }

    /**
     * Gets a UniqueIdentifierProperty contained within this component.
     *
     * @return The UniqueIdentifierProperty.
     */
    public UniqueIdentifierProperty getUid() {
        return (UniqueIdentifierProperty) getProperty(CalendarProperty.UID);
    }

    /**
     * Class Constructor
     */
    public ToDoComponent() {
        super(NAME_D);
        getProperties().add(new DateTimeStampProperty());
    }

    /**
     * Initializes a new instance of the ToDoComponent class with a given set of properties.
     *
     * @param properties The properties to include with the ToDoComponent.
     */
    public ToDoComponent(CalendarPropertyCollection properties) {
        super(NAME_D, properties);
    }

    /**
     * Initializes a new instance of the ToDoComponent class with a given set of properties and alarms.
     *
     * @param properties The properties to include with the ToDoComponent.
     * @param alarms     The alarms associated with the ToDoComponent.
     */
    public ToDoComponent(CalendarPropertyCollection properties, ComponentCollection alarms) {
        super(NAME_D, properties);

        this.alarms = alarms;
    }

    /**
     * Initializes a new instance of the ToDoComponent class with a given toDo started date and summary.
     *
     * @param start   The toDo started date.
     * @param summary The summary of the toDo component.
     */
    public ToDoComponent(CalendarDate start, String summary) {
        this();

        getProperties().add(new DateTimeStartProperty(start));
        getProperties().add(new SummaryProperty(summary));
    }

    /**
     * Initializes a new instance of the ToDoComponent class with a given toDo started date, toDo due date, and summary.
     *
     * @param start   The toDo started date.
     * @param due     The toDo due date.
     * @param summary The summary of the toDo component.
     */
    public ToDoComponent(CalendarDate start, CalendarDate due, String summary) {
        this();

        getProperties().add(new DateTimeStartProperty(start));
        getProperties().add(new DateTimeDueProperty(due));
        getProperties().add(new SummaryProperty(summary));
    }

    /**
     * Initializes a new instance of the ToDoComponent class from a toDo started date, toDo duration, and summary.
     *
     * @param start    The toDo started date.
     * @param duration The toDo duration.
     * @param summary  The summary of the toDo component.
     */
    public ToDoComponent(CalendarDate start, CalendarDuration duration, String summary) {
        this();

        getProperties().add(new DateTimeStartProperty(start));
        getProperties().add(new DurationProperty(duration));
        getProperties().add(new SummaryProperty(summary));
    }

    /**
     * Returns a String that represents the current ToDoComponent.
     *
     * @return The ToDoComponent string.
     */
    public String toString() {
        com.aspose.email.internal.text.TextBuffer builder = new com.aspose.email.internal.text.TextBuffer();
        builder.append(COMPONENT_START).append(':').append(getName()).append(CalendarUtil.LINE_SEPARATOR);
        builder.append(getProperties());
        builder.append(getAlarms());
        builder.append(COMPONENT_END).append(':').append(getName()).append(CalendarUtil.LINE_SEPARATOR);
        return builder.toString();
    }

    /**
     * Creates a new ToDoComponent that is a copy of the current instance.
     *
     * @return The ToDoComponent.
     */
    public CalendarComponent copy() {
        ToDoComponent component = (ToDoComponent) super.copy();
        component.alarms = new ComponentCollection(alarms);

        return component;
    }
}
