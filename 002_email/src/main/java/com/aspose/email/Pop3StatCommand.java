/*
 * Reads a POP3 status reply into a message count and a mailbox size, both reset to zero on every
 * initializeResult call.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class Pop3StatCommand extends Pop3ResultTask
{
    
	private long mailboxSize;
	private long messageCount;

	
    public Pop3StatCommand(ImapSession session)
	{
        super(StringDecoder.decode(new byte[]{}), session);
	}

	
	public final long getMailboxSize()
	{
		return mailboxSize;
	}

	
	public final long getMessageCount()
	{
		return messageCount;
	}

	
	@Override
	public void initializeResult()
	{
		mailboxSize = 0;
		messageCount = 0;
		// The first state entry is taken as the reply, or an empty ResponseBody when none exists.
		result = getState() != null && getState().length > 0 ? getState()[0] : new ResponseBody();

		if (getResult().getEncodingId() == 1)
		{
			CommandTokenizer tk = new CommandTokenizer(getResult().getText());
			// Skips the leading token; exactly two more must be read, otherwise both values stay
			// zero.
			tk.hasNext();
			String[] tokens = new String[2];
			if (2 ==tk.readTokens(tokens.length,tokens))
			{
				// The arrays are seeded with the zeroes just set; the count comes first and the
				// size second.
				long[] temp = new long[]{messageCount};
				TokenMatcher.tryMatchLongsAlt(tokens[0], temp);
				messageCount = temp[0];
				long[] temp2 = new long[]{mailboxSize};
				TokenMatcher.tryMatchLongsAlt(tokens[1], temp2);
				mailboxSize = temp2[0];
			}
		}
		else
		{
			// Any other encoding id fails with an exception naming the command and the reply text.
			throw new Pop3Exception(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCommandName(), this.getResult()
				.getText()}));
		}
	}
}
