/*
 * Base for content lines that hold one date or date-time value and keep its time zone in step with
 * the line's parameters. Setting a zoned value marks the value type as date-time and adopts that
 * value's zone. Setting a plain date marks it as date and drops the zone. updateEncoding is the
 * one place that stores the zone, pushes it into a zoned value and adds or removes the zone
 * parameter. setValue(String) reads the value-type parameter, so that parameter must already be
 * present when text is parsed.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;

abstract class DateValueHeader extends ContentLine {

    private DateTimeBase value;
    protected TimeZoneData2 encoding;

    /**
     * Date value field
     *
     */

    public final DateTimeBase getValue2() {
        return value;
    }

    public final void setValue(DateTimeBase value) {
        this.value = value;
        ZonedDateTime dval = com.aspose.email.internal.types.TypeConverter.tryCast(value, ZonedDateTime.class);
        if (dval != null) {
            // For zoned values, the value-type parameter is replaced only when one already exists.
            if (getParameter(HeaderItem.token21) != null) {
                getParameters().replaceItem(VCardKeyword.DATE_TIME);
            }
            updateEncoding(dval.getZone());
        } else {
            if (value != null) {
                // For plain dates, the value-type parameter is replaced whenever the value is
                // non-null, present or not.
                getParameters().replaceItem(VCardKeyword.DATE);
            }
            // A null value also lands here, so it clears the zone and removes its parameter.
            updateEncoding((TimeZoneData2) null);
        }
    }

    /**
     * Time zone of the value, taken from the time zone parameter if none was set.
     *
     * @return The time zone. Can be null.
     */

    public TimeZoneData2 getEncoding() {
        // An explicit zone wins. Otherwise the zone is looked up from the zone parameter on every
        // call, and the result is not stored.
        if (encoding != null) {
            return encoding;
        }
        HeaderItem p = getParameter(HeaderItem.token20);
        if (p != null && !StringHelper.isNullOrEmpty(p.getValue())) {
            CharsetInfo enc = TimeZoneLookup.findZone(p.getValue());
            if (enc == null) {
                // A second lookup runs only when the first finds nothing. Null is returned only if
                // both fail.
                enc = TimeZoneLookup.findZoneOrDefault(p.getValue());
            }
            return enc != null ? new TimeZoneData2(enc) : null;
        }
        return null;
    }

    /**
     * Time zone for the value
     *
     */

    public void setEncoding(TimeZoneData2 value) {
        encoding = value;
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        addParameter(new ValueLabel(value.getId()));
        updateEncoding(value);
    }

    /**
     * Whether the value is in UTC.
     *
     */
    public boolean isUtc() {
        ZonedDateTime zdt = com.aspose.email.internal.types.TypeConverter.tryCast(getValue2(), ZonedDateTime.class);
        return zdt != null ? zdt.isUtc() : false;
    }

    /**
     * @param field Field.
     * @param parms Parameters.
     */
    protected DateValueHeader(String field, ParameterList parms) {
        super(field, parms);
    }

    protected DateValueHeader(String field) {
        super(field);
    }

    protected DateValueHeader(String field, TimeZoneData2 encoding) {
        super(field);
        updateEncoding(encoding);
    }

    public final void setDateWithFlag(DateTime date, boolean isUTC) {
        this.value = new ZonedDateTime(date.Clone(), isUTC);
    }

    public final void setDate(DateTime date) {
        // A UTC DateTime becomes a UTC value only when no zone is set. Otherwise the header's zone
        // is applied, even to UTC input.
        if (date.getKind() == 1L/*UTC*/ && encoding == null) {
            this.value = new ZonedDateTime(date.Clone(), true);
        } else {
            this.value = new ZonedDateTime(date.Clone(), encoding);
        }
    }

    @Override
    protected void setValue(String value) {
        // Date-only text clears the zone before a plain DateTimeBase is stored. Any other value
        // type is parsed with the current zone.
        if (VCardKeyword.DATE.matches(getParameter(HeaderItem.token21))) {
            updateEncoding((TimeZoneData2) null);
            this.value = new DateTimeBase(ZonedDateTime.parse(value).Clone());
        } else {
            this.value = new ZonedDateTime(value, encoding);
        }
    }

    @Override
    protected String getValue() {
        return ParamValues.toStringOrEmpty(getValue2());
    }

    private void updateEncoding(TimeZoneData2 encoding) {
        this.encoding = encoding;
        if (encoding != null) {
            // Only a zoned value takes the new zone; a plain date value is left untouched.
            if (getValue2() != null && com.aspose.email.internal.types.TypeConverter.isInstance(getValue2(), ZonedDateTime.class)) {
                ((ZonedDateTime) getValue2()).setZone(encoding);
            }
            getParameters().replaceItem(new ValueLabel(encoding.getId()));
        } else {
            // Removing the zone parameter keeps the line from naming a zone that its value no
            // longer carries.
            getParameters().removeItem(getParameter(HeaderItem.token20));
        }
    }
}
