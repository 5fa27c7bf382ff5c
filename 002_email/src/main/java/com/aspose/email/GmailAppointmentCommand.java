/*
 * Configures an AppointmentRequest2 with a URL built from the folder and the appointment's unique
 * id, plus a method string and the appointment itself.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class GmailAppointmentCommand extends AppointmentRequest2{
	public GmailAppointmentCommand(final IBaseGmailClient client, String folder, Appointment appointment){
		super(client);
		// Only the part of the unique id before the first '@' goes into the URL, so "abc@host"
		// contributes "abc".
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{folder, StringHelper.split(appointment.getUniqueId(), '@')[0]});
		this.httpMethod = StringDecoder.decode(new byte[]{});
		this.newAppointment = appointment;
	}
}
