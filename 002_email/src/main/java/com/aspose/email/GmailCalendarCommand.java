/*
 * Prepares a CalendarRequest that carries the given calendar as newCalendar, together with the URL
 * and HTTP method it sets.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class GmailCalendarCommand extends CalendarRequest{
	public GmailCalendarCommand(final IBaseGmailClient client,Calendar calendar){
		super(client);
		this.baseUrl = StringHelper.concat(new String[]{});
		this.httpMethod = StringDecoder.decode(new byte[]{});
		this.newCalendar = calendar;
	}
}
