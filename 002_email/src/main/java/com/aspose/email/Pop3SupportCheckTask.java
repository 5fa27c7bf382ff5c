/*
 * Reports whether a Pop3 session can be brought up. It runs a Pop3SessionTask, discards any
 * runtime failure and returns getSession().isReady() as the result.
 */
package com.aspose.email;

class Pop3SupportCheckTask extends Pop3BaseSession
{
	public Pop3SupportCheckTask(IConnection connection)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), connection);
	}
	
	public Pop3SupportCheckTask(EmailClient client)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), client);
	}
	
	@Override
	void execute()
	{
		try
		{
			new Pop3SessionTask(this).start();
		}
		catch (RuntimeException ex)
		{
			// failures are ignored; the session's state gives the result
		}

		setResult(getSession().isReady());
	}
	
};
