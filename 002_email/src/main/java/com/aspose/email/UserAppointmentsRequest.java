/*
 * An AppointmentsRequest for one event. The scope goes into the template as given, without URL
 * encoding, and meetingId is cut to its first '@'-separated piece.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class UserAppointmentsRequest extends AppointmentsRequest {

	public UserAppointmentsRequest(IBaseGmailClient client, String scope, String meetingId) {
		super(client);
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{scope, StringHelper.split(meetingId, '@')[0]});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}
}
