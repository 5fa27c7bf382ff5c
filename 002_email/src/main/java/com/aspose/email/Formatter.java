package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 The base of the log formatters: header and footer, and cached texts for the parts of a time stamp.
*/
public abstract class Formatter implements IFormatter
{
    /**
     The text logged in place of a password, token or other secret value.
    */
    static final String hiddenText = "********";

    static final String hiddenValue = hiddenText;

    static final String HIDDEN_VALUE = hiddenText;

    static final String defaultToken = hiddenText;

    static final String EMPTY = "";

    /**
     Separates the parts of a formatted entry.
    */
    static final String separator = " ";

    private static final String[] yearNames = names(3000, 4);

    private static final String[] twoDigitNames = names(100, 2);

    private static final String[] millisecondNames = names(1000, 3);

    private final String format;

    private String header = "";

    private String footer = "";

    protected Formatter()
    {
        this(null);
    }

    protected Formatter(String format)
    {
        this.format = format;
    }

    public abstract String format(LogEntry entry);

    /**
     Formats a time stamp for the log.
    */
    public String format(Date timestamp)
    {
        return formatTime(DateTime.fromJava(timestamp));
    }

    String formatTime(DateTime timestamp)
    {
        return timestamp.toString();
    }

    public String getHeader()
    {
        return header;
    }

    public final void setHeader(String value)
    {
        header = value == null ? "" : value;
    }

    public String getFooter()
    {
        return footer;
    }

    public final void setFooter(String value)
    {
        footer = value == null ? "" : value;
    }

    /**
     Gets the texts of the years 0 to 2999, four digits each.
    */
    static String[] getYearNames()
    {
        return yearNames;
    }

    /**
     Gets the texts of the numbers 0 to 99, two digits each.
    */
    static String[] getTwoDigitNames()
    {
        return twoDigitNames;
    }

    /**
     Gets the texts of the numbers 0 to 999, three digits each.
    */
    static String[] getMillisecondNames()
    {
        return millisecondNames;
    }

    private static String[] names(int count, int digits)
    {
        String[] result = new String[count];
        for (int i = 0; i < count; i++)
        {
            String text = Integer.toString(i);
            StringBuilder padded = new StringBuilder(digits);
            for (int j = text.length(); j < digits; j++)
            {
                padded.append('0');
            }
            result[i] = padded.append(text).toString();
        }
        return result;
    }
}
