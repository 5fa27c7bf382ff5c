/*
 * A MailMessage whose getters read from the inherited context or from base-class fields, and whose
 * overridden setters each throw InvalidOperationException. This lets the message be inspected but
 * not changed through these members, and isReadOnly always returns true. The subject, message id,
 * HTML body and body getters return an empty string in place of null. The attachment and
 * linked-resource getters throw after disposal and otherwise create an empty collection on first
 * call.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Date;

/**
* ReadOnly extension of MailMessage
*/
final class ReadOnlyMailMessage extends MailMessage {

	public ReadOnlyMailMessage() {
		super();
	}

	@Override
	public MailAddress getFrom() {
		return super.context.getFrom();
	}
	@Override
	public void setFrom(MailAddress value) {
		throw new InvalidOperationException();
	}

	@Override
	public MailAddress getSender() {
		return super.context.getSender();
	}
	@Override
	public void setSender(MailAddress value) {
		throw new InvalidOperationException();
	}

	@Override
	public MailAddressCollection getReplyToList() {
		return super.context.getReplyTo();
	}
	@Override
	public void setReplyToList(MailAddressCollection value) {
		throw new InvalidOperationException();
	}

	@Override
	public MailAddressCollection getTo() {
		return super.context.getTo();
	}

	@Override
	public MailAddressCollection getBcc() {
		return super.context.getBcc();
	}

	@Override
	public MailAddressCollection getCC() {
		return super.context.getCc();
	}

	@Override
	public MailPriority getPriority() {
		return super.context.getPriority();
	}
	@Override
	public void setPriority(MailPriority value) {
		throw new InvalidOperationException();
	}

	@Override
	public int getDeliveryNotificationOptions() {
		return count;
	}
	@Override
	public void setDeliveryNotificationOptions(int value) {
		throw new InvalidOperationException();
	}

	/**
	 * A null subject in the context becomes an empty string; any other value is returned
	 * unchanged.
	 */
	@Override
	public String getSubject() {
		return super.context.getSubject() != null ? super.context.getSubject() : StringHelper.EMPTY;
	}
	@Override
	public void setSubject(String value) {
		throw new InvalidOperationException();
	}

	/**
	 * Converts the DateTime from getDateTime, so both date getters read the same context value.
	 */
	@Override
	public Date getDate() {
		return DateTime.toJava(getDateTime());
	}

	@Override
	DateTime getDateTime() {
		return super.context.getDate();
	}

	@Override
	public String getMessageId() {
		return super.context.getMessageId() != null ? super.context.getMessageId() : StringHelper.EMPTY;
	}
	@Override
	public void setMessageId(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public TextEncoding getSubjectCharset() {
		return super.context.getSubjectEncoding();
	}
	@Override
	public void setSubjectCharset(TextEncoding value) {
		throw new InvalidOperationException();
	}

	@Override
	public HeaderCollection getHeaders() {
		return super.context.getHeaders();
	}

	@Override
	public String getHtmlBody() {
		return htmlBody != null ? htmlBody : StringHelper.EMPTY;
	}
	@Override
	public void setHtmlBody(String value) {
		throw new InvalidOperationException();
	}

	/**
	 * The body is chosen in order: the plain text if it is non-empty, else the HTML body passed
	 * through TextCodec.encodeWith with getValue(), else an empty string. For example, an empty
	 * bodyText with htmlBody "<p>Hi</p>" returns the converted HTML.
	 */
	@Override
	public String getBody() {
		return !StringHelper.isNullOrEmpty(bodyText) ? bodyText 
				: (!StringHelper.isNullOrEmpty(htmlBody) ? TextCodec.encodeWith(htmlBody, getValue()) 
						: StringHelper.EMPTY);
	}
	@Override
	public void setBody(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public TextEncoding getBodyCharset() {
		return bodyEncoding;
	}
	@Override
	public void setBodyCharset(TextEncoding value) {
		throw new InvalidOperationException();
	}

	/**
	 * Reports the hasHtmlBody field as it stands; it is not worked out from whether htmlBody is
	 * set.
	 */
	@Override
	public boolean isBodyHtml() {
		return hasHtmlBody;
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public AttachmentCollection getAttachments() {
		// The disposal check comes before lazy creation, so a disposed message never allocates a
		// new collection.
		if (disposed)
			throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
		if (attachments == null)
			attachments = new AttachmentCollection();
		return attachments;
	}

	@Override
	public LinkedResourceCollection getLinkedResources() {
		if (disposed)
			throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
		if (linkedResources == null)
			linkedResources = new LinkedResourceCollection();
		return linkedResources;
	}

	@Override
	public AlternateViewCollection getAlternateViews() {
		// Returned as the field holds it, without the lazy creation or disposal check the two
		// getters above use.
		return alternateViews;
	}
}
