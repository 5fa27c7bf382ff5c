package com.aspose.email;

/** 
 Represents base class for IMAP mailbox commands.
*/
class ImapMailboxCommand extends ImapCommand2
{
	/** 
	 Creates new instance.

	 @param session The IMAP session.
	*/
	public ImapMailboxCommand(ImapSession session)
	{
		super(StringDecoder.decode(new byte[] {}), session);
	}
}
