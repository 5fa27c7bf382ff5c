package com.aspose.email;

/**
 * Represents a message found by a message tracking search.
 */
public class MessageTrackingReportInfo
{
	private String messageTrackingReportId;
	private String subject;
	private MailAddress sender;
	private final MailAddressCollection recipients = new MailAddressCollection();
	private String previousHopServer;

	MessageTrackingReportInfo()
	{
	}

	final void setMessageTrackingReportId(String value)
	{
		messageTrackingReportId = value;
	}

	final void setSubject(String value)
	{
		subject = value;
	}

	final void setSender(MailAddress value)
	{
		sender = value;
	}

	/**
	 * Gets the recipients of the message.
	 */
	public final MailAddressCollection getRecipients()
	{
		return recipients;
	}

	final void setPreviousHopServer(String value)
	{
		previousHopServer = value;
	}
}
