/*
 * Holds a UTC offset as signed milliseconds, built from text of the form [+|-]hhmm[ss] or from a
 * millisecond count rounded to whole seconds. toString writes it back as a sign followed by hour,
 * minute and optional second fields. toTimeSpan multiplies the milliseconds by 10000 and maps null
 * to TimeSpan.MinValue. equals and hashCode compare only the millisecond value.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class UtcOffset {
    private long offsetMillis;

    public static TimeSpan toTimeSpan(UtcOffset offset) {
        if (offset == null) {
            return TimeSpan.MinValue.Clone();
        } else {
            return new TimeSpan(10000L * offset.getOffset());
        }
    }

    public long getOffset() {
        return this.offsetMillis;
    }

    // Parses an offset of the form [+|-]hhmm[ss]; a value made only of zeros is a zero offset.
    public UtcOffset(String value) {
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        // Zeros are trimmed only for this test, so a value such as 0000 becomes a zero offset.
        // Example: -0530 reads hours 05 and minutes 30, finds no seconds field and gives -19800000
        // ms.
        String trimmed = StringHelper.trim(value, new char[]{'0'});
        if (StringHelper.areEqual(trimmed, StringHelper.EMPTY)) {
            this.offsetMillis = 0L;
        } else {
            boolean negative = StringHelper.startsWith(value, "-");
            if (!negative && !StringHelper.startsWith(value, "+")) {
                // A '+' is added when the sign is missing, so the digits always sit at positions
                // 1-2, 3-4 and 5-6. Fewer than four characters after the sign then throw.
                value = StringHelper.concat(new String[]{"+", value});
            }

            if (value.length() < 5) {
                throw new ArgumentException(StringHelper.concat(new String[]{}));
            }

            this.offsetMillis = 0L;
            this.offsetMillis += parseDigits(value, 1, 3) * 3600000L;
            this.offsetMillis += parseDigits(value, 3, 5) * 60000L;
            this.offsetMillis += parseDigits(value, 5, 7) * 1000L;
            if (negative) {
                this.offsetMillis = -this.offsetMillis;
            }
        }

    }

    public UtcOffset(long milliseconds) {
        // Rounds to whole seconds: 1499 gives 1000 and 1600 gives 2000.
        double seconds = MathHelper.round(milliseconds / 1000.0);
        this.offsetMillis = 1000L * (long) seconds;
    }

    // Reads the decimal digits from start up to end, clamped to the length of the text.
    private static int parseDigits(String text, int start, int end) {
        if (start >= end) {
            return 0;
        } else {
            // Clamping to the length makes a missing seconds field read as 0. Each character adds
            // its code minus 48 as the next decimal digit.
            int limit = MathHelper.min(text.length(), end);
            int result = 0;

            for (int index = start; index < limit; ++index) {
                result = result * 10 + (text.charAt(index) - 48);
            }

            return result;
        }
    }

    @Override
    public String toString() {
        TextBuffer builder = new TextBuffer();
        long absolute = MathHelper.abs(this.offsetMillis);
        if (this.offsetMillis < 0L) {
            builder.appendChar('-');
        } else {
            builder.appendChar('+');
        }

        builder.append(LongFormatter.format(absolute / 3600000L, ""));
        // Hours come first, then minutes from the remainder, then seconds only when any
        // milliseconds remain. Example: 19800000 gives hours 5, minutes 30 and no seconds field.
        long remainder = absolute % 3600000L;
        builder.append(LongFormatter.format(remainder / 60000L, ""));
        long secondsPart = remainder % 60000L;
        if (secondsPart > 0L) {
            builder.append(LongFormatter.format(secondsPart / 1000L, ""));
        }

        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals((Object) null, other)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        } else if (ObjectHelper.getType(other) != ObjectHelper.getType(this)) {
            return false;
        } else {
            UtcOffset offset = (UtcOffset) other;
            return this.equalTo(offset);
        }
    }

    protected boolean equalTo(UtcOffset other) {
        return this.offsetMillis == other.offsetMillis;
    }

    @Override
    public int hashCode() {
        return LongFormatter.getHashCode(this.offsetMillis);
    }
}
