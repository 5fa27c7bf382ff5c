/*
 * Case-insensitive string tests: equality, prefix and substring checks. The substring methods
 * return false when either input is null.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;

class StringMatchUtils
{
    public static boolean contains(java.lang.String source, java.lang.String value)
    {
        if ((source == null) || (value == null))
        {
            return false;
        }

        return containsIgnoreCase(source, value);
    }

    public static boolean equalsIgnoreCase(java.lang.String value, java.lang.String pattern)
    {
        boolean result = false;
        result = (StringHelper.compare(value, pattern, true)==0) ? true:false;

        return result;
    }

    public static boolean contains(java.lang.String value, java.lang.String pattern, boolean exactMatch)
    {
        boolean result = false;
        if (exactMatch) {
            result = (StringHelper.compare(value, pattern, true)==0) ? true:false;
        } else {
            // In non-exact mode this tests whether value starts with pattern, passing option value
            // 1 to StringHelper.startsWith.
            result = StringHelper.startsWith(value, pattern, (short) 1) ? true:false;
        }

        return result;
    }

    public static boolean containsIgnoreCase(java.lang.String text, java.lang.String value)
    {
        if ((text == null) || (value == null))
        {
            return false;
        }

        int textLenght = text.length();
        int valueLenght = value.length();

        // An empty value counts as found, even in an empty text.
        if (valueLenght == 0)
        {
            return true;
        }

        // Tries each start from the last possible one down to 0. For example, Hello World and
        // WORLD have lengths 11 and 5, so index starts at 6 and matches at once. A value longer
        // than the text makes the start negative, so the method returns false.
        for (int index = textLenght - valueLenght; index >= 0; index--)
        {
            if (text.regionMatches(true, index, value, 0, valueLenght))
            {
                return true;
            }
        }
        return false;
    }
}
