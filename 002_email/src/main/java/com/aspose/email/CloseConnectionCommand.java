/*
 * Close command whose send step writes no bytes to the connection and only marks itself as sent.
 */
package com.aspose.email;

class CloseConnectionCommand extends SmtpCommand
{
    
    
	public CloseConnectionCommand(ImapSession session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}

    @Override
	public void sendCommand()
	{
		markSent(true);
	}
}
