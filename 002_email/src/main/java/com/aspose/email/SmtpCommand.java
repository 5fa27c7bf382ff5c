package com.aspose.email;

/**
 An SMTP command: it sends its line and keeps the reply lines the server answers with (a three-digit
 reply code and a text each); the last line carries the reply code of the command.
*/
class SmtpCommand extends AsyncCommand
{
	private volatile FormatSpec[] responses = new FormatSpec[0];

	public SmtpCommand(String name, ImapSession session)
	{
		super(name, session);
	}

	public SmtpCommand(String name, ImapSession session, String argument)
	{
		super(name, session, argument);
	}

	/**
	 Gets the reply lines of the server.
	*/
	public final FormatSpec[] getResponses()
	{
		return responses;
	}

	/**
	 Sets the reply lines of the server.
	*/
	public final void setResponses(FormatSpec[] value)
	{
		responses = value == null ? new FormatSpec[0] : value;
	}

	/**
	 Gets the reply lines of the server.
	*/
	public final FormatSpec[] getResponseLines()
	{
		return getResponses();
	}

	/**
	 Gets the reply code of the command (that of the last reply line), or 0 before the reply.
	*/
	public final int getReplyCode()
	{
		FormatSpec[] lines = responses;
		return lines.length == 0 ? 0 : lines[lines.length - 1].getCode();
	}

	/**
	 Gets the reply code of the command.
	*/
	public final int getStatusCode()
	{
		return getReplyCode();
	}

	/**
	 Gets the reply code of the command.
	*/
	public final int getResponseCode()
	{
		return getReplyCode();
	}

	/**
	 Gets the text of the reply (that of the last reply line), or null before the reply.
	*/
	public final String getReplyText()
	{
		FormatSpec[] lines = responses;
		return lines.length == 0 ? null : lines[lines.length - 1].getLabel();
	}

	/**
	 Gets the text of the reply.
	*/
	public final String getResponseText()
	{
		return getReplyText();
	}

	/**
	 Gets the text of the reply.
	*/
	public final String getStatusText()
	{
		return getReplyText();
	}

	/**
	 Handles the reply once it is read; commands check the reply code here.
	*/
	public void processResponse()
	{
		parseResponse();
	}

	/**
	 Handles the reply (see {@link #processResponse()}).
	*/
	public void parseResponse()
	{
		checkResponse();
	}

	/**
	 Handles the reply (see {@link #processResponse()}).
	*/
	public void checkResponse()
	{
		processReply();
	}

	/**
	 Handles the reply (see {@link #processResponse()}).
	*/
	public void processReply()
	{
		validateReply();
	}

	/**
	 Checks the reply: a reply code of 400 or more is the server's refusal and ends the command with an
	 {@link SmtpException}.
	*/
	public void validateReply()
	{
		if (getReplyCode() >= 400)
		{
			throw new SmtpException(getReplyCode(), getReplyText());
		}
	}
}
