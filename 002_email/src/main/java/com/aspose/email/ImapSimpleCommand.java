package com.aspose.email;

class ImapSimpleCommand extends ImapCommand2
{
	public ImapSimpleCommand(ImapSession state)
	{
		super(zbnn.a(new byte[]{}), state);
	}
}
