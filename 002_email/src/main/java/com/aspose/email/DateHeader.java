/*
 * Content line named by CalendarProperty.DTEND that holds one date value. It can be built empty,
 * from a DateTime, from a raw value with parameters, or from a DateTimeBase.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Date header.
 *
 */
class DateHeader extends DateValueHeader {
    private static final String DATE_HEADER_NAME = CalendarProperty.DTEND;


    /**
     * Constructor.
     *
     */
    public DateHeader() {
        super(DATE_HEADER_NAME);
    }

    public DateHeader(DateTime date) {
        super(DATE_HEADER_NAME);
        // setDate picks UTC or the header's zone according to the DateTime kind.
        setDate(date.Clone());
    }


    public DateHeader(ParameterList params, String value) {
        super(DATE_HEADER_NAME, params);
        setValue(value);
    }

    public DateHeader(DateTimeBase value) {
        super(DATE_HEADER_NAME);
        setValue(value);
    }
}
