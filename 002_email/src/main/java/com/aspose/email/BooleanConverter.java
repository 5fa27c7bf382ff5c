package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageMap;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;

class BooleanConverter {
    private static final Object lock = new Object();

    public static boolean parseBoolean(Object value) {
        if (!TypeCast.isInstance(value, Boolean.class)) {
            if (TypeCast.isInstance(value, String.class)) {
                String s = (String) value;
                if (StringUtils.compareWithCulture(s, StringDecoder.decode(new byte[] {}), true, CodePageMap.getDefault()) == 0) {
                    return true;
                }
                if (StringUtils.compareWithCulture(s, StringDecoder.decode(new byte[] {}), true, CodePageMap.getDefault()) == 0) {
                    return true;
                }
            }
            return false;
        }

        return TypeCast.unbox(value, Boolean.TYPE);
    }
}
