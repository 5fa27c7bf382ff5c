package com.aspose.email;

/**
 * <p>
 * TimeZoneOffsetFromProperty defines the time zone offset-from property. This property specifies the offset which this
 * time zone observance is applied to create a local time.
 * </p>
 */
public class TimeZoneOffsetFromProperty extends CalendarProperty {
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
     * Sets time zone offset.
     *
     * @param value
     */
    public void setOffset(UtcOffset value) {
        offset = value;
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetFromProperty class.
     */
    public TimeZoneOffsetFromProperty() {
        super(TZOFFSETFROM);
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetFromProperty class with a given value.
     *
     * @param value The time zone offset value.
     */
    public TimeZoneOffsetFromProperty(String value) {
        super(TZOFFSETFROM);
        setValue(value);
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetFromProperty class with a given set of parameters and value.
     *
     * @param parameters The parameters to include.
     * @param value      The time zone offset value.
     */
    public TimeZoneOffsetFromProperty(ParameterList parameters, String value) {
        super(TZOFFSETFROM, parameters);
        setValue(value);
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetFromProperty class with a given time zone offset.
     *
     * @param offset The time zone offset.
     */
    public TimeZoneOffsetFromProperty(UtcOffset offset) {
        super(TZOFFSETFROM);
        this.offset = offset;
    }

    /**
     * Initializes a new instance of the TimeZoneOffsetFromProperty class with a given set of parameters and time zone
     * offset.
     *
     * @param parameters The parameters to include.
     * @param offset     The time zone offset.
     */
    public TimeZoneOffsetFromProperty(ParameterList parameters, UtcOffset offset) {
        super(TZOFFSETFROM, parameters);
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
