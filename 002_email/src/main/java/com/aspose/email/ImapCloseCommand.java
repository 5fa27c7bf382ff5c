package com.aspose.email;

/** 
 Command executed by {@link CloseFolderOperation}.
*/
class ImapCloseCommand extends ImapCommand2
{
	/**
	 Initializes a new instance of the {@link ImapCloseCommand} class.
	 @param session The session.
  */
	public ImapCloseCommand(ImapSession session)
	{
		super( StringDecoder.decode(new byte[]{}),session);
	}
}
