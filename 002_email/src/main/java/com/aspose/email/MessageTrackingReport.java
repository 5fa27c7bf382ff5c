package com.aspose.email;

/**
 * Represents the message tracking report of a message: the message and the tracking events of its recipients.
 */
public class MessageTrackingReport
{
	private String subject;
	private MailAddress sender;
	private MailAddressCollection originalRecipients;
	private RecipientTrackingEvent[] recipientTrackingEvents;

	MessageTrackingReport()
	{
	}

	final void setSubject(String value)
	{
		subject = value;
	}

	final void setSender(MailAddress value)
	{
		sender = value;
	}

	final void setOriginalRecipients(MailAddressCollection value)
	{
		originalRecipients = value;
	}

	final void setRecipientTrackingEvents(RecipientTrackingEvent[] value)
	{
		recipientTrackingEvents = value;
	}
}
