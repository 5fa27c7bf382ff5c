/*
 * Holds a date-time together with the format string that toString uses to render it. areEqual,
 * equals and isEqualTo compare only the date-time values through DateTime.op_Equality, while
 * hashCode is taken from the format string. Subclasses supply both values through the protected
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;

abstract class FormattedDateTime {
    private DateTime time = new DateTime();
    public final DateTime getTime() {
        return time;
    }

    private final String format;

    protected FormattedDateTime(DateTime dateTime, String format) {
        // The argument is cloned into the field's own DateTime instance rather than kept by
        // reference.
        dateTime.CloneTo(time);
        this.format = format;
    }

    public static boolean areEqual(FormattedDateTime value1, FormattedDateTime value2) {
        
        // Two nulls count as equal; exactly one null is unequal.
        if (value1 == null && value2 == null) {
        	return true;
        } else if (value1 == null) {
            return false;
        } else if (value2 == null){	
            return false;
        } 
        return DateTime.op_Equality(value1.time, value2.time);
    }

    @Override
    public boolean equals(Object obj) {
        return isEqualTo(TypeConverter.asType(obj, FormattedDateTime.class));
    }

    @Override
    public int hashCode() {
        return format.hashCode();
    }

    public boolean isEqualTo(FormattedDateTime other) {
        if (other == null) {
            return false;
        } else {
            return DateTime.op_Equality(other.time, time);
        }
    }

    @Override
    public String toString() {
        return time.toString(format);
    }
}
