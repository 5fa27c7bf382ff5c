/*
 * Holds a comma-separated list of date or date-time values and prints them back joined by commas.
 * The kind decides how each token is parsed. A DATE kind yields plain DateTimeBase values. Any
 * other kind yields ZonedDateTime values in the list's time zone. Every insertion, including the
 * inherited add, goes through addAddress. addAddress moves zoned values to UTC when strict, or to
 * the list's zone otherwise.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * List of date values.
 *
 *
 */
class AddressList extends List {

    private VCardKeyword kind;

    private boolean strict;

    private TimeZoneData2 encoding;

    public AddressList() {
    }

    public AddressList(VCardKeyword kind) {
        this(kind, null);
    }

    public AddressList(VCardKeyword kind, TimeZoneData2 encoding) {
        this.kind = kind;
        this.encoding = encoding;
    }

    /**
     * @param contents Comma-separated field value
     * @param kind     List type.
     * @param encoding Time zone
     */
    public AddressList(String contents, VCardKeyword kind, TimeZoneData2 encoding) {
        this(kind, encoding);
        // A null contents string fails here, before any token is read.
        ArgumentGuard.requireNonNull(contents, StringDecoder.decode(new byte[]{}));
        Tokenizer scanner = new Tokenizer(contents, ",");
        while (scanner.hasNext()) {
            // Each comma-separated token becomes one value, so a string with two tokens adds two
            // values.
            if (VCardKeyword.DATE.matches(this.kind)) {
                addAddress(new DateTimeBase(ZonedDateTime.parse(scanner.next()).Clone()));
            } else {
                addAddress(new ZonedDateTime(scanner.next(), encoding));
            }
        }
    }

    /**
     * A qualifier for these values.
     *
     */
    public VCardKeyword getKind() {
        return kind;
    }

    public boolean isStrict() {
        return strict;
    }

    /**
     * Time zone for the values
     *
     */
    public TimeZoneData2 getEncoding() {
        return encoding;
    }

    /**
     * String representation
     *
     */
    @Override
    public String toString() {

        TextBuffer text = new TextBuffer();
        Iterator iter2 = iterator();
        while (iter2.hasNext()) {
            DateTimeBase item = (DateTimeBase) iter2.next();
            text.append(item).append(',');
        }
        // Drops the trailing comma the loop leaves. For example, three items produce "a,b,c," and
        // the last character is cut. An empty list returns an empty string.
        if (text.length() > 0) {
            return text.substring(0, text.length() - 1);
        } else {
            return text.toString();

        }
    }

    /**
     * Adds a single value
     *
     */
    public final boolean addAddress(DateTimeBase address) {
        ArgumentGuard.requireNonNull(address, StringDecoder.decode(new byte[]{}));
        // tryCast yields null when the value is not a ZonedDateTime, and that null selects the
        // branches below.
        ZonedDateTime dval = com.aspose.email.internal.types.TypeConverter.tryCast(address, ZonedDateTime.class);
        if (dval != null) {
            if (isStrict()) {
                dval.setUtc(true);
            } else {
                dval.setZone(getEncoding());
            }
        } else if (!VCardKeyword.DATE.matches(getKind())) {
            // A plain date in a non-DATE list is wrapped in a new ZonedDateTime that carries the
            // list's zone. The wrapper is stored instead of the argument.
            ZonedDateTime zdt = new ZonedDateTime(address.getDate().Clone());
            zdt.setZone(getEncoding());
            super.addItem(zdt);
            return true;
        }
        // Reached for zoned values after their zone is adjusted, and for plain dates in a DATE
        // list, which are stored unchanged.
        super.addItem(address);
        return true;
    }

    @Override
    public boolean add(Object address) {
        // The cast means any argument that is not a DateTimeBase fails with ClassCastException
        // before it reaches the list.
        return addAddress((DateTimeBase) address);
    }
}
