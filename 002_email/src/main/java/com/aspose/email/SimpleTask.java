package com.aspose.email;

/**
 * Runs an ImapSimpleCommand bound to this operation when executed.
 */
class SimpleTask extends ImapOperation
{
	public SimpleTask(IConnection client)
	{
		super(StringDecoder.decode(new byte[] { }), client);
	}

	public SimpleTask(EmailClient client)
	{
		super(StringDecoder.decode(new byte[] { }), client);
	}

	@Override
	void run()
	{
		 new ImapSimpleCommand(this).execute();
	}
}
