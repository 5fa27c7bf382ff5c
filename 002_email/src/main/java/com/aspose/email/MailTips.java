/*
 * A holder of a recipient's mail tips. After the empty constructor, the package-private setters
 * fill it, and each one only stores its value, without checks. The booleans for a full mailbox,
 * restricted delivery, moderation and an invalid recipient each have a matching Specified flag
 * with its own setter, so setting one never changes the other.
 */
package com.aspose.email;

/**
 * Represents the mail tips of a recipient: what the sender should know before sending a message to it.
 */
public class MailTips
{
	private MailAddress recipientAddress;
	/**
	 * Stored as a plain int, so any number is accepted, not only the listed values.
	 */
	private int pendingMailTips;
	private OutOfOfficeMailTip outOfOffice;
	private boolean mailboxFull;
	private boolean mailboxFullSpecified;
	private String customMailTip;
	private int totalMemberCount;
	private int externalMemberCount;
	private int maxMessageSize;
	private boolean deliveryRestricted;
	private boolean deliveryRestrictedSpecified;
	private boolean moderated;
	private boolean moderatedSpecified;
	private boolean invalidRecipient;
	private boolean invalidRecipientSpecified;

	/**
	 * Leaves every field at its Java default until a setter runs: null references, false flags and
	 * zero counts.
	 */
	MailTips()
	{
	}

	final void setRecipientAddress(MailAddress value)
	{
		recipientAddress = value;
	}

	/**
	 * Sets the mail tips that are pending: one of the {@link MailTipsType} values.
	 */
	final void setPendingMailTips(int value)
	{
		pendingMailTips = value;
	}

	final void setOutOfOffice(OutOfOfficeMailTip value)
	{
		outOfOffice = value;
	}

	final void setMailboxFull(boolean value)
	{
		mailboxFull = value;
	}

	final void setMailboxFullSpecified(boolean value)
	{
		mailboxFullSpecified = value;
	}

	final void setCustomMailTip(String value)
	{
		customMailTip = value;
	}

	final void setTotalMemberCount(int value)
	{
		totalMemberCount = value;
	}

	final void setExternalMemberCount(int value)
	{
		externalMemberCount = value;
	}

	final void setMaxMessageSize(int value)
	{
		maxMessageSize = value;
	}

	final void setDeliveryRestricted(boolean value)
	{
		deliveryRestricted = value;
	}

	final void setDeliveryRestrictedSpecified(boolean value)
	{
		deliveryRestrictedSpecified = value;
	}

	final void setModerated(boolean value)
	{
		moderated = value;
	}

	final void setModeratedSpecified(boolean value)
	{
		moderatedSpecified = value;
	}

	final void setInvalidRecipient(boolean value)
	{
		invalidRecipient = value;
	}

	final void setInvalidRecipientSpecified(boolean value)
	{
		invalidRecipientSpecified = value;
	}
}
