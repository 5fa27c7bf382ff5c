/*
 * Retrieves one calendar by id. The id is formatted into baseUrl, CalendarJsonReader parses the
 * reply into an ExtendedCalendar, and execute2 returns that calendar, or null before any reply is
 * parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.StreamReader;

class CalendarRequest2 extends GmailResponseReader {

	private ExtendedCalendar calendar ;

	public CalendarRequest2(IBaseGmailClient client, String calendarId) {
		super(client);
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{calendarId});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer text) {
		// The one-slot array carries the reader's output back into the field.
		ExtendedCalendar[] result = new ExtendedCalendar[]{calendar};
		new CalendarJsonReader().readExtendedCalendar(reader, result);
		calendar = result[0];
	}

    final public ExtendedCalendar execute2()
    {
        return calendar;
    }
}
