/*
 * Runs a FetchAttachmentInfoCommand for one message number, with the task itself acting as the
 * command's IMAP session, and stores the command's attachment info collection as the task result.
 */
package com.aspose.email;

/** 
 Represents task used to fetch attachment info.
*/
class FetchAttachmentInfoTask extends EmailClientTask
{
	/** 
	 Message index
	*/
	private final int messageNumber;

	public FetchAttachmentInfoTask(EmailClient gmailClient, int messageNumber)
	{
		super(StringDecoder.decode(new byte[] {}), gmailClient);
		this.messageNumber = messageNumber;
	}

	@Override
	void run()
	{
		FetchAttachmentInfoCommand command = new FetchAttachmentInfoCommand(this, messageNumber);
		command.execute();
		// The result is null when no response carried the expected list token.
		setTaskResult(command.getAttachmentInfos());
	}
}
