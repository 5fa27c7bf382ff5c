/*
 * Static wrappers that route number parsing to the internal helper parsers. The int and long
 * try-parse methods fill the first slot of a caller array and return success. parse and tryParse
 * produce unsigned 32-bit values held in a long.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.UnsignedLongParser;
import com.aspose.email.internal.helpers.UInt32Helper;
import com.aspose.email.internal.helpers.DoubleFormatter;

class NumberParser {
    public static boolean tryMatchInts(String input, int[] intValue) {
        return IntFormatter.tryParse(input, intValue);
    }

    public static boolean tryMatchLongs(String input, long[] longValue) {
        return UnsignedLongParser.tryParse(input, longValue);
    }

    public static boolean tryMatchLongsAlt(String input, long[] longValue) {
        return LongFormatter.tryParse(input, longValue);
    }

    /** An unsigned 32-bit number in the given NumberStyles (512: hexadecimal). */
    public static long parse(String input, int style) {
        return UInt32Helper.parse(input, style);
    }

    public static long parse(String input) {
        return UInt32Helper.parse(input);
    }

    /**
     * The provider is ignored. Any RuntimeException from parsing becomes a false return with
     * result[0] set to 0, so a failed call never leaves an earlier value in the slot. The array
     * needs at least one element.
     */
    public static boolean tryParse(String input, int style, Object provider, long[] result) {
        try {
            result[0] = UInt32Helper.parse(input, style);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static int parseInt(String input) {
        return IntFormatter.parse(input);
    }

    /**
     * The provider argument is not used; parsing is left to DoubleFormatter.
     */
    public static double parseDouble(String input, Object provider) {
        return DoubleFormatter.parse(input);
    }
}
