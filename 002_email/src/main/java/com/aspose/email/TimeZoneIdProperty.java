package com.aspose.email;

/**
 * <p>
 * TimeZoneIdProperty defines the time zone identifier property.
 * </p>
 *
 * <p>
 * This property identifies the local time zone component for the calendar component in which it appears. The value of
 * this property should match the identifier for a time zone component in the calendar object stream, and it can be an
 * arbitrary string.
 * </p>
 */
public class TimeZoneIdProperty extends CalendarProperty {
    private String timeZoneId;

    /**
     * Initializes a new instance of the TimeZoneIdProperty class.
     */
    public TimeZoneIdProperty() {
        super(TZID);
    }

    /**
     * Initializes a new instance of the TimeZoneIdProperty class with a given value.
     *
     * @param value The time zone id value.
     */
    public TimeZoneIdProperty(String value) {
        super(TZID);
        setValue(value);
    }

    /**
     * Initializes a new instance of the TimeZoneIdProperty class with a given set of parameters and value.
     *
     * @param parameters The parameters to include.
     * @param value      The time zone identifier.
     */
    public TimeZoneIdProperty(ParameterList parameters, String value) {
        super(TZID, parameters);
        setValue(value);
    }

    protected void setValue(String value) {
        timeZoneId = value;
    }

    /**
     * Returns the property value as a string.
     */
    protected String getValue() {
        return timeZoneId;
    }

    private boolean escapable = true;

    /**
     * Gets or sets a value indicating whether this content will be escaped.
     * <p>
     * Default is <b>true</b>.
     * </p>
     *
     * @return Boolean.
     */
    public boolean isEscapable() {
        return escapable;
    }

    public void setEscapable(boolean Escapable) {
        escapable = Escapable;
    }
}
