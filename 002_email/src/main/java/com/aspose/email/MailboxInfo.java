package com.aspose.email;

/** 
 This class represents the mailbox information that specifies a mailbox.
*/
public class MailboxInfo
{

	private int sequenceNumber;
	/** 
	 Gets/Sets the sequence number. It a unique identifier and is assigned by each mail server.
	*/
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}
	public final void setSequenceNumber(int value)
	{
		sequenceNumber = value;
	}

	private String uniqueId;
	/** 
	 Gets/Sets the unique ID for the message. If the POP3 server doesn't support the UIDL command, it should be String.Empty.
	*/
	public final String getUniqueId()
	{
		return uniqueId;
	}
	public final void setUniqueId(String value)
	{
		uniqueId = value;
	}

	MailboxInfo(int sequenceNumber)
	{
		setSequenceNumber(sequenceNumber);
	}

	MailboxInfo(String uniqueId)
	{
		setUniqueId(uniqueId);
	}

	MailboxInfo(int sequenceNumber, String uniqueId)
	{
		setSequenceNumber(sequenceNumber);
		setUniqueId(uniqueId);
	}

}
