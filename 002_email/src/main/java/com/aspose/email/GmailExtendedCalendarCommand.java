/*
 * Prepares an ExtendedCalendarRequest that carries the calendar as newCalendar, and copies the
 * caller's sendNotifications choice into sendUpdates.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class GmailExtendedCalendarCommand extends ExtendedCalendarRequest{
	public GmailExtendedCalendarCommand(final IBaseGmailClient client,ExtendedCalendar calendar, boolean sendNotifications){
		super(client);
		this.baseUrl = StringHelper.concat(new String[]{});
        this.httpMethod = StringDecoder.decode(new byte[]{});
		this.newCalendar = calendar;
		this.sendUpdates = sendNotifications;

	}
}
