/*
 * Checks the SMTP greeting after base parsing: 220 passes, 250 throws a protocol-violation error,
 * and 421 or any other code from 400 up throws with the code and reply text.
 */
package com.aspose.email;

class SmtpGreetingResponse extends SmtpCommand
{
	
    public SmtpGreetingResponse(ImapSession session)
	{
        super(StringDecoder.decode(new byte[]{}), session);
	}

	
	@Override
	public void parseResponse()
	{
		super.parseResponse();

		switch (getReplyCode())
		{
			case 220:
				break;
			default:
				if (getReplyCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getReplyText());
				}
				else
				{
					throw new SmtpException(getReplyCode(), getReplyText(), true);
				}
		}
	}
}
