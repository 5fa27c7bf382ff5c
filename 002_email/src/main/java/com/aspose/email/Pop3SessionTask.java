/*
 * Task that runs Pop3ResultTaskA on itself when executed. Its constructors differ only in what
 * backs it.
 */
package com.aspose.email;

class Pop3SessionTask extends Pop3BaseSession
{
	public Pop3SessionTask(ClientSession clientSession)
	{
		// The ClientSession form binds to the client of that session's pool, then attaches the
		// session itself through setSession.
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), clientSession.getPool().getClient());
		setSession(clientSession);
	}
	
	public Pop3SessionTask(IConnection connection)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), connection);
	}
	
	public Pop3SessionTask(EmailClient client)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), client);
	}
	
	public Pop3SessionTask(Pop3BaseSession base)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), base);
	}
	
	@Override
	void execute()
	{
		new Pop3ResultTaskA(this).start();
	}
};
