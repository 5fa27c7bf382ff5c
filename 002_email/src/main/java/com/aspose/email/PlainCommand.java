/*
 * A command that only passes its fixed name and the session on to its base class.
 */
package com.aspose.email;

class PlainCommand extends ImapCommand2 
{

	public PlainCommand(ImapSession session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}
}
