/*
 * Session whose process sends one SmtpExpectOkCommand, so it fails unless the server answers 250;
 * the constructors only choose where the context comes from.
 */
package com.aspose.email;

class SmtpNoopSession extends SmtpSessionBase

{
	public SmtpNoopSession(ClientSession context)
	{
		super(StringDecoder.decode(new byte[] {}), context);
	}

	public SmtpNoopSession(IConnection context)
	{
		super(StringDecoder.decode(new byte[] {}), context);
	}

	public SmtpNoopSession(EmailClient context)
	{
		super(StringDecoder.decode(new byte[] {}), context);
	}

	public SmtpNoopSession(ImapSession context)
	{
		super(StringDecoder.decode(new byte[] {}), context);
	}

	@Override
	void process()

	{
		new SmtpExpectOkCommand(this).execute();
	}
}
