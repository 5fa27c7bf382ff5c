/*
 * Reads one response's appointments along with its page and sync tokens. parseResponse never asks
 * for a further page, so execute2 returns only what the last parse produced.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AppointmentsRequest extends GmailResponseReader {

	protected Appointment[] appointments ;
	protected String pageToken ;
	private String syncToken ;

	/**
	 * Leaves baseUrl and httpMethod unset for a subclass constructor to fill in.
	 */
	AppointmentsRequest(IBaseGmailClient client)
    {
		super(client);
    }

    public AppointmentsRequest(IBaseGmailClient client, String scope) {
		super(client);
		// The scope is URL-encoded before it goes into the template.
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncode(scope)});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer writer) {
		Appointment[][] appTmp = new Appointment[][]{appointments};
		String[] pageTokenRef = new String[]{ this.pageToken };
		String[] syncTokenRef = new String[]{ this.syncToken };
		new CalendarReader().readAppointments(reader, appTmp, pageTokenRef, syncTokenRef);
		this.appointments = appTmp[0];
		this.pageToken = pageTokenRef[0];
		this.syncToken = syncTokenRef[0];
	}

    final public Appointment[] execute2()
    {
        return appointments;
    }
}
