/*
 * Small text helpers. They remove whitespace and newlines through fixed chains of replacements,
 * find a value by key among key=value parts, and parse a compact date-time text by the positions
 * of its digits.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class TextUtils
{
    /**
     * A null text returns null. The replacements run in order, each on the result of the one
     * before, and the third one removes spaces.
     */
    static String removeWhitespace(String text)
    {
        if (text == null)
            return null;

        String result = StringHelper.replace(text, StringDecoder.decode(new byte[]{}), "");
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), "");
        result = StringHelper.replace(result, " ", "");
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), "\n");

        return result;
    }

    static String removeNewlines(String text)
    {
        return text == null ? null : StringHelper.replace(text, "\n", StringDecoder.decode(new byte[]{}));
    }

    /**
     * Each part is split at '='. The first part whose key matches name, ignoring case, gives its
     * value; null is returned when no part matches.
     */
    static String getValueByKey(String[] parts, String name)
    {
        for (int i = 0; i < parts.length; i++)
        {
            String[] keyValue = StringHelper.split(parts[i], '=');
            if (StringHelper.compareIgnoreCase(keyValue[0], name, true) == 0)
                return keyValue[1];
        }

        return null;
    }

    static DateTime parseDateTime(String dateTime)
    {
        ArgumentGuard.requireNonNull(dateTime, StringDecoder.decode(new byte[]{}));

        // Passed to DateTime.specifyKind as the kind: 0 by default, 1 when the suffix check
        // passes.
        long utcAdjustement = 0;
        if (StringHelper.endsWith(dateTime, ""))
        {
            utcAdjustement = 1;
        }
        dateTime = StringHelper.replace(dateTime, "", "");

        if (StringHelper.indexOf(dateTime, "", (short)4) == -1)
            dateTime = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {});

        // digits is read by position. Characters 0 to 3 give the year, 4 to 7 the month and day
        // split by '-', and 8 to 13 the hours, minutes and seconds joined with two colons. They
        // are passed in the order month-day, '-', year, space, time, and parsed with the current
        // culture.
        String digits = StringHelper.replace(dateTime, "", "");
        try
        {
            // Parse the date
            DateTime theDate = DateTime.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringHelper.insertSeparator(StringHelper.substring(digits, 4, 4), 2, "-"),
                "-", StringHelper.substring(digits, 0, 4), " ",
                // Insert colons in time
                StringHelper.insertSeparator(StringHelper.insertSeparator(StringHelper.substring(digits, 8, 6), 4, ":"), 2, ":")
            }), 
            CultureInfo.getCulture());
            // The parsed value only gets its kind changed here; its fields stay as parsed.
            theDate = DateTime.specifyKind(theDate, utcAdjustement);

            return theDate;
        }
        catch (FormatException ex)
        {
            // A FormatException from parsing becomes a library exception that carries the
            // date-time text after the replacements above.
            throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {
                dateTime
            }));
        }
    }
}
