/*
 * Content line named by CalendarProperty.CREATED, built on LockedNode. The value constructor sets
 * the given ZonedDateTime object itself to UTC before storing it.
 */
package com.aspose.email;

/**
 * Header holding a UTC date value.
 *
 */
class TextHeader2 extends LockedNode {
    private static final String TEXT_HEADER_NAME = CalendarProperty.CREATED;

    public TextHeader2() {
        super(TEXT_HEADER_NAME);
    }

    public TextHeader2(ParameterList params, String value) {
        super(TEXT_HEADER_NAME, params);
        setValue(value);
    }

    public TextHeader2(ZonedDateTime value) {
        super(TEXT_HEADER_NAME);
        value.setUtc(true);
        setValue((DateTimeBase) value);
    }
}
