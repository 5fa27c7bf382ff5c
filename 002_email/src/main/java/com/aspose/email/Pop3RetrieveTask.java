package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Sends the retrieve command with the message number as its argument. readResponse then copies the
 * server's response bodies into the caller's stream, or into a new MemoryStream when none was
 * given, and rewinds it.
 */
class Pop3RetrieveTask extends ConnectionTask
{
	private volatile Stream stream;

	public Pop3RetrieveTask(ImapSession session, int messageNumber, Stream stream)
	{
		super(StringDecoder.decode(new byte[] { }), false, session, IntFormatter.format(messageNumber));

		this.stream = stream;
	}

	@Override
	public void run()
	{
		try
		{
			ByteArrayWriter tw = new ByteArrayWriter();
			tw.append(getCommandName());
			tw.append(' ');
			tw.append(getArgument());
			tw.append(lineEnd);
			String str = tw.build();
			tw = null;

			getTransport().sendLine(str);
		}
		finally
		{
			setCompleted(true);
		}
	}

	@Override
	public void readResponse() 
	{
		if (getResponses() != null && getResponses().length >= 1)
		{
			// The first response is the status line; if it does not pass isUnicode, its text is
			// included in the Pop3Exception. Responses after it carry message data.
			if (!getResponses()[0].isUnicode())
				throw new Pop3Exception(StringHelper.concat(new String[] { "The server returned an invalid response to the RETR command.", getResponses()[0].getText() }));

			if (stream == null)
				stream = new MemoryStream();

			for (int i = 1; i < getResponses().length; i++)
			{
				ResponseBody body = getResponses()[i];
				stream.write(body.getData(), 0, body.getData().length);
				if (i + 1 < getResponses().length)
					stream.write(new byte[] { }, 0, 2);
			}
			// Rewound so the consumer reads the message from its first byte.
			stream.seek(0, 0);
		}
		else
			throw new Pop3Exception("The server returned an invalid response to the RETR command.");
	}
}
