/*
 * Runs an ImapCommand2 on the given session with a decoded command string.
 */
package com.aspose.email;

class ImapSimpleCommand extends ImapCommand2
{
	public ImapSimpleCommand(ImapSession state)
	{
		super(StringDecoder.decode(new byte[]{}), state);
	}
}
