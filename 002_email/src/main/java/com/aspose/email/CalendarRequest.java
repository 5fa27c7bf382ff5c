package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

/**
 * Sends a calendar to the Google Calendar service (creates it; subclasses update it)
 * and reads the calendar the service answers.
 */
class CalendarRequest extends GmailResponseReader
{
    /**
     * The calendar to send.
     */
    protected Calendar newCalendar;

    private Calendar calendar;

    protected CalendarRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public CalendarRequest(IBaseGmailClient client, Calendar calendar)
    {
        super(client);
        this.baseUrl = StringDecoder.decode(new byte[]{});
        this.httpMethod = "POST";
        this.newCalendar = calendar;
    }

    @Override
    protected byte[] getBody()
    {
        return TextEncoding.getInstance().getBytes(new CalendarWriter().serializeCalendar(newCalendar));
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuffer text)
    {
        Calendar[] result = new Calendar[] { calendar };
        new CalendarJsonReader().readCalendar(reader, result);
        calendar = result[0];
    }

    /**
     * Gets the calendar the service answered.
     */
    public final Calendar getCalendar()
    {
        return calendar;
    }

    public final Calendar execute2()
    {
        return calendar;
    }
}
