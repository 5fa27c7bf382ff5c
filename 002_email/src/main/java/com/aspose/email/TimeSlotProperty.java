/*
 * Content line holding two CurrencyValue numbers, start and the one returned by hasSeparator.
 * setValue splits the raw value at the first ';' and parses each side with flag 511. getValue
 * formats both with Base64Encoder.format and joins them with ';'.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.helpers.StringHelper;

// Holds two numbers written as "first;second".
class TimeSlotProperty extends ContentLine {
    public CurrencyValue getStart() {
        return start;
    }
    /**
     * Returns the second number, the part after ';'.
     */
    public CurrencyValue hasSeparator() {
        return end;
    }
    private CurrencyValue
            start = new CurrencyValue();
    private CurrencyValue
            end = new CurrencyValue();
    public TimeSlotProperty() {
        super(timeSlotPropertyName);
        // Sets both numbers to zero, replacing the objects made by the field initializers.
        start = CurrencyValue.fromInt(0);
        end = CurrencyValue.fromInt(0);
    }
    public TimeSlotProperty(ParameterList parameters, String value) {
        super(timeSlotPropertyName, parameters);
        setValue(value);
    }
    @Override protected void setValue(String value) {
        // A null value is rejected before any parsing.
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        // For "12;34" the first ';' is at index 2, so "12" is parsed into start and "34" into end.
        // copyTo writes into the existing objects, and the fields are not reassigned.
        CurrencyValue.parse(StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0), 511).copyTo(start);
        CurrencyValue.parse(StringHelper.substringFrom(value, StringHelper.indexOf(value, ';') + 1), 511).copyTo(end);
    }
    @Override protected String getValue() {
        return StringHelper.concat(new String[] {Base64Encoder.format(getStart().getValue()), ";", Base64Encoder.format(hasSeparator().getValue())});
    }
}
