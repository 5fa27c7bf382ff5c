package com.aspose.email;

/**
 The SMTP HELO command (RFC 5321), the greeting sent when the server does not know EHLO: it names the
 client and expects reply 250.
*/
class SmtpExtendedHelloCommand extends SmtpCommand
{
	public SmtpExtendedHelloCommand(ImapSession session, String helloName)
	{
		super("HELO", session, helloName);
	}

	@Override
	public void validateReply()
	{
		if (getReplyCode() != 250)
		{
			throw new SmtpException(getReplyCode(), getReplyText());
		}
	}
}
