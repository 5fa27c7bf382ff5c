/*
 * Command that accepts only reply 250; after base processing, any other code throws SmtpException
 * with that code and the reply text.
 */
package com.aspose.email;

class SmtpExpectOkCommand extends SmtpCommand

{
	public SmtpExpectOkCommand(ImapSession context)
	{
		super(StringDecoder.decode(new byte[] {}), context);
	}

	@Override
	public void processResponse()

	{
		super.processResponse();

		if (this.getReplyCode() != 250)
		{
			throw new SmtpException(this.getReplyCode(), this.getReplyText());
		}
	}
}
