package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.ByteParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.z.HashProvider;

/**
 * Sends a command made of the label and a digest of the server and account strings, and marks
 * itself completed even if building or sending fails. The digest is computed by HashProvider over
 * the default-encoded concatenation of server then account. Each digest byte is then formatted
 * with ByteParser and appended in order.
 */
class ImapCommandTask extends Pop3ResultTask
{
	private final String label;
	private final String server;
    private final String account;

	public ImapCommandTask(ImapSession session, String label, String account, String server)
		 	
	{
		super(StringDecoder.decode(new byte[] { }), session, null);
		this.label = label;
		this.server = server;
		this.account = account;
	}

	@Override
	public void run()
	{
		try
		{
			String data = StringHelper.concat(new String[] { server, account });
			byte[] buf = TextEncoding.getDefaultEncoding().getBytes(data);

			// The provider is disposed in the finally block, so it is released even when
			// computeHash throws.
			HashProvider al = HashProvider.create();
			try
			{
				buf = al.computeHash(buf);
			}
			finally
			{
				if (al != null)
				{
					al.dispose();
				}
			}

			TextBuffer pd;
			
			pd = new TextBuffer();
			for(int i = 0; i < buf.length; i++) 
			{
				pd.append(ByteParser.format(buf[i], ""));
			}

			String sb = pd.toString();

			String str;
			String cmd;

			ByteArrayWriter tw = new ByteArrayWriter();
			// This is the text actually sent, ending with lineEnd; the second text built below
			// goes to sendCommand alongside it.
			tw.append(getCommandName()).append(' ').append(label).append(' ').append(sb).append(lineEnd);
			str = tw.build();
			tw = null;

			// the second text hides the digest
			pd = new TextBuffer();
			pd.append(getCommandName()).append(' ').append(label).append(' ').append(Formatter.HIDDEN_VALUE).append(StringDecoder.decode(new byte[] { }));
			cmd = pd.toString();
			pd = null;

			getTransport().sendCommand(str, cmd);
		}
		finally
		{
			// Runs in finally so waiters are released even when hashing or sending throws.
			setCompleted(true);
		}
	}
}
