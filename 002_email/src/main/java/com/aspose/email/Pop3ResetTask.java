/*
 * Task with autoReset on, whose execution step is a call to reset(true).
 */
package com.aspose.email;

class Pop3ResetTask extends Pop3ResultTask
{
	public Pop3ResetTask(ImapSession session)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), session);
		autoReset = true;
	}
	
	@Override
	public void execute()
	{
		reset(true);
	}
};
