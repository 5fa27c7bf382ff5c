package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/** 
 Represents IMAP command used for Attachments Info fetching.
*/
class FetchAttachmentInfoCommand extends ImapMailboxCommand
{
	/** 
	 Returns attachment infos
	*/
	private ImapAttachmentInfoCollection privateAttachmentInfos;
	public final ImapAttachmentInfoCollection getAttachmentInfos()
	{
		return privateAttachmentInfos;
	}
	
	/** 
	 Message index
	*/
	private final int messageNumber;

	/** 
	 Creates new instance.
	 
	 @param session The IMAP session.
	 @param uid The message index in IMAP server.
	*/
	public FetchAttachmentInfoCommand(ImapSession session, int uid)
	{
		super(session);
		messageNumber = uid;
	}

	/** 
	 Generates command's text.
	 
	 @return Command's text.
	*/
	@Override
	public String getCommandText()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(messageNumber) });
	}

	/** 
	 Processes the server responses.
	*/
	@Override
	public void processResponses()
	{
		try
		{
			processAttachments();
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}

	/** 
	 Reads attachment infos from the responses.
	*/
	private void processAttachments()
	{
		for (com.aspose.email.ImapFetchItem fetchItem : this.getResponses())
		{
			switch (fetchItem.getCount())
			{
				case 1:
					ResponseTokenizer tokenizer = fetchItem.createTokenizer();
					while (tokenizer.hasNext())
					{
						String token = tokenizer.currentToken();
						String s = ((token == null) ? "" : token);
						if (StringDecoder.decode(new byte[] {}).equals(StringHelper.normalize(s)))
						{
							if (tokenizer.readList())
							{
								privateAttachmentInfos = new ImapAttachmentInfoCollection(tokenizer.currentToken(), "");
							}
						}
					}
					break;
				case 2:
					if (fetchItem.getOffset() == 4)
					{
						throw new ImapException(fetchItem.getOffset(), fetchItem.getLabel());
					}
					break;
			}
		}
	}
}
