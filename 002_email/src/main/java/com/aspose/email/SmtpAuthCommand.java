package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 The SMTP AUTH command (RFC 4954) and the answers to the server's challenges: the first line names the
 mechanism and may carry the initial answer; each later line is an answer (Base64) to a 334 challenge.
 The reply is left to the caller: 235 accepted, 334 another challenge, 504 mechanism not supported.
*/
class SmtpAuthCommand extends SmtpCommand
{
	private final byte[] data;

	private final boolean continuation;

	/**
	 Initializes the AUTH command for the mechanism, with the initial answer or null.
	*/
	public SmtpAuthCommand(ImapSession session, String mechanism, byte[] initialResponse)
	{
		super("AUTH", session, mechanism);
		this.data = initialResponse;
		this.continuation = false;
	}

	/**
	 Initializes the answer to a challenge of the server.
	*/
	public SmtpAuthCommand(ImapSession session, byte[] response)
	{
		super("AUTH", session);
		this.data = response == null ? new byte[0] : response;
		this.continuation = true;
	}

	@Override
	public String getCommandText()
	{
		String answer = data == null ? null : new String(data, StandardCharsets.US_ASCII);
		if (continuation)
		{
			return answer;
		}

		return answer == null ? super.getCommandText() : super.getCommandText() + " " + answer;
	}

	@Override
	public void send()
	{
		byte[] text = getCommandText().getBytes(StandardCharsets.US_ASCII);
		byte[] line = new byte[text.length + lineTerminator.length];
		System.arraycopy(text, 0, line, 0, text.length);
		System.arraycopy(lineTerminator, 0, line, text.length, lineTerminator.length);
		// the line carries credentials: the log shows the mechanism only
		getConnection().writeLabeled(line, continuation ? getName() : getName() + " " + getArgument());
		setSent(true);
	}

	@Override
	public void validateReply()
	{
		// the caller reads the reply code: 235, 334 or a refusal
	}
}
