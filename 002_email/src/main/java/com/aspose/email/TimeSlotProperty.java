package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.DecimalNumber;
import com.aspose.email.internal.helpers.StringHelper;

// Holds two numbers written as "first;second".
class TimeSlotProperty extends ContentLine {
    public DecimalNumber getStart() {
        return start;
    }
    public DecimalNumber hasSeparator() {
        return end;
    }
    private DecimalNumber
            start = new DecimalNumber();
    private DecimalNumber
            end = new DecimalNumber();
    public TimeSlotProperty() {
        super(timeSlotPropertyName);
        start = DecimalNumber.fromInt(0);
        end = DecimalNumber.fromInt(0);
    }
    public TimeSlotProperty(ParameterList parameters, String value) {
        super(timeSlotPropertyName, parameters);
        setValue(value);
    }
    @Override protected void setValue(String value) {
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        DecimalNumber.parse(StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0), 511).copyTo(start);
        DecimalNumber.parse(StringHelper.substringFrom(value, StringHelper.indexOf(value, ';') + 1), 511).copyTo(end);
    }
    @Override protected String getValue() {
        return StringHelper.concat(new String[] {Base64Encoder.format(getStart().getValue()), ";", Base64Encoder.format(hasSeparator().getValue())});
    }
}
