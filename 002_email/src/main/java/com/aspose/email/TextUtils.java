package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageMap;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class TextUtils
{
    static String removeWhitespace(String text)
    {
        if (text == null)
            return null;

        String result = StringUtils.replace(text, StringDecoder.decode(new byte[]{}), "");
        result = StringUtils.replace(result, StringDecoder.decode(new byte[]{}), "");
        result = StringUtils.replace(result, " ", "");
        result = StringUtils.replace(result, StringDecoder.decode(new byte[]{}), "\n");

        return result;
    }

    static String removeNewlines(String text)
    {
        return text == null ? null : StringUtils.replace(text, "\n", StringDecoder.decode(new byte[]{}));
    }

    static String getValueByKey(String[] parts, String name)
    {
        for (int i = 0; i < parts.length; i++)
        {
            String[] keyValue = StringUtils.split(parts[i], '=');
            if (StringUtils.compareIgnoreCase(keyValue[0], name, true) == 0)
                return keyValue[1];
        }

        return null;
    }

    static DateTime parseDateTime(String dateTime)
    {
        ArgumentValidator.requireNonNull(dateTime, StringDecoder.decode(new byte[]{}));

        long utcAdjustement = 0;
        if (StringUtils.endsWith(dateTime, ""))
        {
            utcAdjustement = 1;
        }
        dateTime = StringUtils.replace(dateTime, "", "");

        if (StringUtils.indexOf(dateTime, "", (short)4) == -1)
            dateTime = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {});

        String digits = StringUtils.replace(dateTime, "", "");
        try
        {
            // Parse the date
            DateTime theDate = DateTime.parse(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.insertSeparator(StringUtils.substring(digits, 4, 4), 2, "-"),
                "-", StringUtils.substring(digits, 0, 4), " ",
                // Insert colons in time
                StringUtils.insertSeparator(StringUtils.insertSeparator(StringUtils.substring(digits, 8, 6), 4, ":"), 2, ":")
            }), 
            CodePageMap.getCulture());
            theDate = DateTime.specifyKind(theDate, utcAdjustement);

            return theDate;
        }
        catch (FormatException ex)
        {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                dateTime
            }));
        }
    }
}
