package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.UnsignedLongParser;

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
}
