package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

/**
 * <p>
 * TimeZoneComponent consists of a block of properties and sub components that describe a time zone within a calendar.
 * </p>
 */
public class TimeZoneComponent extends CalendarComponent {
    private ComponentCollection observances;

    /**
     * Gets the observances.
     *
     * @return The ObservanceComponent collection.
     */
    public ComponentCollection getObservances() {
        return observances;
    }

    /**
     * Gets a TimeZoneIdProperty contained within this component.
     *
     * @return The TimeZoneIdProperty.
     */
    public TimeZoneIdProperty getTimeZoneId() {
        return (TimeZoneIdProperty) getProperty(CalendarProperty.TZID);
    }

    public LastModifiedProperty getLastModified() {
        return (LastModifiedProperty) getProperty(CalendarProperty.LAST_MODIFIED);
    }

    public TimeZoneUrlProperty getTimeZoneUrl() {
        return (TimeZoneUrlProperty) getProperty(CalendarProperty.TZURL);
    }

    /**
     * Initializes a new instance of the TimeZoneComponent class.
     */
    public TimeZoneComponent() {
        super(NAME_G);
        observances = new ComponentCollection();
    }

    /**
     * Initializes a new instance of the TimeZoneComponent class with a given set of properties.
     *
     * @param properties The properties to include.
     */
    public TimeZoneComponent(CalendarPropertyCollection properties) {
        super(NAME_G, properties);
        observances = new ComponentCollection();
    }

    /**
     * Initializes a new instance of the TimeZoneComponent class with a given ObservanceComponent collection.
     *
     * @param observances The ObservanceComponent collection to initialize with.
     */
    public TimeZoneComponent(ComponentCollection observances) {
        super(NAME_G);
        this.observances = observances;
    }

    /**
     * Initializes a new instance of the TimeZoneComponent class with given properties and a ObservanceComponent collection.
     *
     * @param properties  The properties to include.
     * @param observances The ObservanceComponent collection to include.
     */
    public TimeZoneComponent(CalendarPropertyCollection properties, ComponentCollection observances) {
        super(NAME_G, properties);
        this.observances = observances;
    }

    /**
     * Returns a String that represents the current TimeZoneComponent.
     *
     * @return The time zone component string.
     */
    public String toString() {
        TextBuffer builder = new TextBuffer();
        builder.append(COMPONENT_START);
        builder.append(':');
        builder.append(getName());
        builder.append(CalendarUtil.LINE_SEPARATOR);
        builder.append(getProperties());

        builder.append(observances);

        builder.append(COMPONENT_END);
        builder.append(':');
        builder.append(getName());
        builder.append(CalendarUtil.LINE_SEPARATOR);
        return builder.toString();
    }

    /**
     * Creates a new TimeZoneComponent that is a copy of the current instance.
     *
     * @return The TimeZoneComponent.
     */
    public CalendarComponent copy() {
        TimeZoneComponent component = (TimeZoneComponent) super.copy();
        component.observances = new ComponentCollection(observances);

        return component;
    }
}
