package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

class Pop3TopCommand extends ProtocolCommand
{
	/**
	 * The parsed message.
	 */
	private volatile MailMessage parsedMessage;

	/**
	 * Initializes a new instance of the Pop3TopCommand class.
	 * 
	 * @param session The <see cref="ImapSession"/>.
	 * @param messageNumber The message number.
	 * @param lines The lines count.
	 */
	public Pop3TopCommand(ImapSession session, int messageNumber, int lines)
	{
		this(session, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(messageNumber), Integer.valueOf(lines) }));
	}

	public Pop3TopCommand(ImapSession session, String request)
	{
		super(StringDecoder.decode(new byte[]{}), false, session, request);
	}

	public Pop3TopCommand(IConnection connection, int messageNumber, int lines)
	{
		this(connection, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(messageNumber), Integer.valueOf(lines) }));
	}

	/**
	 * Initializes a new instance of the Pop3TopCommand class.
	 * 
	 * @param connection The <see cref="Connection"/>.
	 * @param request Request.
	 */
	public Pop3TopCommand(IConnection connection, String request)
	{
		super(StringDecoder.decode(new byte[]{}), false, connection, request);
	}

	/**
	 * Gets the parsed message.
	 * 
	 * @return The <see cref="MailMessage"/>.
	 */
	public MailMessage getMessage()
	{
		return parsedMessage;
	}

	/**
	 * This method should implement any logic relative to command response parsing.
	 */
	@Override
	public void parseResponse()
	{
		if (getResponse() == null || getResponse().length == 0)
		{
			throw new Pop3Exception("The server returned an invalid response to the TOP command.");
		}

		if (getResponse().length <= 1 || getResponse()[0].getStatus() != 1)
		{
			throw new Pop3Exception(StringHelper.concat(new String[] { "The server returned an invalid response to the TOP command.", getResponse()[0].toString() }));
		}

		try
		{
			TextBuffer buffer = new TextBuffer();
			for (int i = 1; i < getResponse().length; i++)
			{
				buffer.appendLine(getResponse()[i].getText());
			}

			parsedMessage = MailMessage.loadStream(new BufferStream(buffer));
		}
		catch (RuntimeException exc)
		{
			throw new Pop3Exception("The server returned an invalid response to the TOP command.", exc);
		}
	}
}
