package com.aspose.email;

/**
 * Flag date header.
 *
 */
class FlagHeader extends DateValueHeader {
    private static final String FLAG_HEADER_NAME = CalendarProperty.DUE;

    /**
     * Initialize an instance
     *
     */
    public FlagHeader() {
        super(FLAG_HEADER_NAME);
        setValue(new ZonedDateTime(true));
    }

    /**
     * Initialize an instance
     *
     */
    public FlagHeader(TimeZoneData2 charSet) {
        super(FLAG_HEADER_NAME, charSet);
    }

    /**
     * Creates a flag instance
     *
     */
    public FlagHeader(ParameterList params, String value) {
        super(FLAG_HEADER_NAME, params);
        setValue(value);
    }
}
