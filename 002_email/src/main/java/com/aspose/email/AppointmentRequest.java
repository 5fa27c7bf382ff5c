/*
 * Sends an appointment to a folder endpoint and reads back the appointment that the reply carries.
 * The public constructor builds the URL from the folder id, sets the HTTP method and stores the
 * appointment. getBody serializes that stored appointment, and parseResponse fills result from the
 * reply. execute2 only hands back what parseResponse stored, so it returns null until a response
 * has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends GmailResponseReader
{
    protected Appointment result;
    protected Appointment appointment;

    protected AppointmentRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public AppointmentRequest(IBaseGmailClient client, String folderId, Appointment appointment)
    {
        super(client);
        baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{folderId});
        httpMethod = StringDecoder.decode(new byte[]{});
        this.appointment = appointment;
    }

    @Override
    protected byte[] getBody()
    {

        AppointmentSerializer2 serializer = new AppointmentSerializer2();
        String body = serializer.format(appointment);
        // The bytes follow the default text encoding, not a fixed charset.
        return TextEncoding.getDefault().getBytes(body);
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuffer textPart)
    {

        // The one-element array acts as an out parameter: the current result goes in, and whatever
        // readAppointment leaves in slot 0 replaces it.
        Appointment[] outResult = new Appointment[] { result };
        new CalendarReader().readAppointment(reader, outResult);
        result = outResult[0];
    }

    public final Appointment execute2()
    {
        return result;
    }
}
