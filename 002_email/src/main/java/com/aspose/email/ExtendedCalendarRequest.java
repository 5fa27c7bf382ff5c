package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.web.ParameterCollection;
import com.aspose.email.system.io.StreamReader;

/**
 * Sends the settings of a calendar in the user's calendar list to the Google Calendar service
 * (adds the calendar to the list; subclasses update it) and reads the entry the service answers.
 */
class ExtendedCalendarRequest extends GmailResponseReader
{
    /**
     * The calendar to send.
     */
    protected ExtendedCalendar newCalendar;

    /**
     * Whether the colors of the calendar are given as RGB values.
     */
    protected boolean sendUpdates;

    private ExtendedCalendar calendar;

    protected ExtendedCalendarRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public ExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar calendar, boolean useColorRgbFormat)
    {
        super(client);
        this.baseUrl = StringDecoder.decode(new byte[]{});
        this.httpMethod = "POST";
        this.newCalendar = calendar;
        this.sendUpdates = useColorRgbFormat;
    }

    @Override
    protected void addParameters(ParameterCollection parameters)
    {
        if (sendUpdates)
        {
            parameters.add("colorRgbFormat", "true");
        }
    }

    @Override
    protected byte[] getBody()
    {
        return TextEncoding.getInstance().getBytes(new CalendarWriter().serializeExtendedCalendar(newCalendar));
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuffer text)
    {
        ExtendedCalendar[] result = new ExtendedCalendar[] { calendar };
        new CalendarJsonReader().readExtendedCalendar(reader, result);
        calendar = result[0];
    }

    /**
     * Gets the calendar the service answered.
     */
    public final ExtendedCalendar getCalendar()
    {
        return calendar;
    }

    public final ExtendedCalendar execute2()
    {
        return calendar;
    }
}
