/*
 * A command that starts enabled and, when executed, completes with true and does nothing else.
 */
package com.aspose.email;

class FlaggedCommand extends ImapCommand2 
{

	public FlaggedCommand(ImapSession session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
		enabled = true;
	}

	@Override
	public void execute() 
	{
		complete(true);
	}
}
