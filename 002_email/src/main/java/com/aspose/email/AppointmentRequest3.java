/*
 * Loads one appointment for a user and an event id. The constructor builds the target from both
 * ids, parseResponse reads the reply through CalendarReader, and execute2 returns the appointment,
 * or null before any reply is parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest3 extends GmailResponseReader {

	private Appointment appointment ;

	public AppointmentRequest3(IBaseGmailClient client, String userId, String eventId) {
		super(client);
		// Only the first '@'-separated piece of eventId is used, so "abc@host" becomes "abc".
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{userId, StringHelper.split(eventId, '@')[0]});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer writer) {
		Appointment[] appTmp = new Appointment[]{appointment};
		new CalendarReader().readAppointment(reader, appTmp);
		appointment = appTmp[0];
	}

    final public Appointment execute2()
    {
        return appointment;
    }
}
