package com.aspose.email;

/**
 * <p>
 * TimeZoneOffsetToProperty defines the time zone offset-to property. This property specifies the offset which this
 * time zone observance is applied to to create a local time.
 * </p>
 */
public class TimeZoneOffsetToProperty extends CalendarProperty {
    private UtcOffset offset;

    /**
     * Gets the time zone offset.
     *
     * @return The time zone offset.
     */
    public UtcOffset getOffset() {
        return offset;
    }

    /**
     * Sets the time zone offset.
     *
     * @param value
     */
    public void setOffset(UtcOffset value) {
        offset = value;
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetToProperty class.
     */
    public TimeZoneOffsetToProperty() {
        super(TZOFFSETTO);
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetToProperty class with a given value.
     *
     * @param value The time zone offset value.
     */
    public TimeZoneOffsetToProperty(String value) {
        super(TZOFFSETTO);
        setValue(value);
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetToProperty class with a given set of parameters and value.
     *
     * @param parameters The parameters to include.
     * @param value      The time zone offset value.
     */
    public TimeZoneOffsetToProperty(ParameterList parameters, String value) {
        super(TZOFFSETTO, parameters);
        setValue(value);
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetToProperty class with a given time zone offset.
     *
     * @param offset The time zone offset.
     */
    public TimeZoneOffsetToProperty(UtcOffset offset) {
        super(TZOFFSETTO);
        this.offset = offset;
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetToProperty class with a given parameter set and time zone offset.
     *
     * @param parameters The parameters to include.
     * @param offset     The time zone offset.
     */
    public TimeZoneOffsetToProperty(ParameterList parameters, UtcOffset offset) {
        super(TZOFFSETTO, parameters);
        this.offset = offset;
    }

    /**
     * Sets the property value as a string.
     */
    protected void setValue(String value) {
        offset = new UtcOffset(value);
    }

    /**
     * Returns the property value as a string.
     */
    protected String getValue() {
        if (offset != null) {
            return offset.toString();
        } else {
            return StringDecoder.decode(new byte[0]);
        }
    }
}
