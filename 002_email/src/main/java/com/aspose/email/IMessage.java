package com.aspose.email;

import java.io.OutputStream;
import java.util.Date;

/**
 * A message whose sender can be set from any mail address.
 */
interface IMessage
{
	/** Sets the sender. */
	void setFrom(IMailAddress address);

	/** Gets the sender. */
	MailAddress getFrom();

	/** Gets the recipients. */
	MailAddressCollection getTo();

	/** Gets the blind carbon copy recipients. */
	MailAddressCollection getBcc();

	/** Gets the carbon copy recipients. */
	MailAddressCollection getCC();

	/** Gets the subject. */
	String getSubject();

	/** Sets the subject. */
	void setSubject(String value);

	/** Gets the date. */
	Date getDate();

	/** Gets the HTML body. */
	String getHtmlBody();

	/** Sets the HTML body. */
	void setHtmlBody(String value);

	/** Gets the body. */
	String getBody();

	/** Sets the body. */
	void setBody(String value);

	/** Gets the attachments. */
	AttachmentCollection getAttachments();

	/** Gets the type of the body. */
	int getBodyType();

	/** Saves the message to the file. */
	void save(String fileName);

	/** Saves the message to the stream. */
	void save(OutputStream stream);
}
