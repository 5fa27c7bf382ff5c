/*
 * Converts an arbitrary object to a boolean, accepting real Boolean values and a small set of
 * recognised words.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class BooleanConverter {
    private static final Object lock = new Object();

    /**
     * A Boolean argument is unboxed as is. A String is compared case-insensitively, under the
     * default culture, against fixed words, and a match yields true. Any other input yields false
     * rather than throwing.
     */
    public static boolean parseBoolean(Object value) {
        if (!TypeConverter.isInstance(value, Boolean.class)) {
            if (TypeConverter.isInstance(value, String.class)) {
                String s = (String) value;
                if (StringHelper.compareWithCulture(s, StringDecoder.decode(new byte[] {}), true, CultureInfo.getDefault()) == 0) {
                    return true;
                }
                if (StringHelper.compareWithCulture(s, StringDecoder.decode(new byte[] {}), true, CultureInfo.getDefault()) == 0) {
                    return true;
                }
            }
            return false;
        }

        return TypeConverter.unbox(value, Boolean.TYPE);
    }
}
