/*
 * Fetches one message and loads it as a MailMessage result, taking one of three paths. The
 * mailbox-name constructors set mailboxName, which execute checks first and passes to
 * ImapFetchPartsCommand. The index constructors leave it null, and byUid then picks between
 * FetchMessageCommand2 and an index-based ImapFetchPartsCommand. A loaded message gets an item id
 * built from the name or the index.
 */
package com.aspose.email;

class FetchMessageCommand extends ImapOperation
{
	
	/**
	 * Holds a UID or a sequence index, as byUid says. It stays unused when mailboxName is set.
	 */
	private int messageIndex ;
	private String mailboxName;
	private boolean  byUid;

	public FetchMessageCommand(IConnection connection, int messageIndex, boolean byUid) 
	{
		super(StringDecoder.decode(new byte[]{}) , connection) ;
		this.messageIndex = messageIndex;
		this.byUid = byUid;
	}

	public FetchMessageCommand(EmailClient emailClient, int messageIndex, boolean byUid) 
	{
		super(StringDecoder.decode(new byte[]{}) , emailClient) ;
		this.messageIndex = messageIndex;
		this.byUid = byUid;
	}

	public FetchMessageCommand(IConnection connection, String mailboxName) 
	{
		super(StringDecoder.decode(new byte[]{}) , connection) ;
		this.mailboxName = mailboxName;
	}

	public FetchMessageCommand(EmailClient emailClient, String mailboxName) 
	{
		super(StringDecoder.decode(new byte[]{}) , emailClient) ;
		this.mailboxName = mailboxName;
	}
	
	@Override
	void execute() 
	{	
		// Null only when an index constructor built this instance, so a non-null name always takes
		// priority over messageIndex and byUid.
		if (this.mailboxName != null)
		{
			ImapFetchPartsCommand fpcmd =new  ImapFetchPartsCommand(this, 1, new String[] { this.mailboxName });
			fpcmd.run();
			
			// An empty stream array means the server returned nothing, so the result is null
			// rather than an exception.
			MailMessage message = fpcmd.getStreams().length == 0 ? null : MailMessage.loadStream(fpcmd.getStreams()[0]);
			if (message != null)
			{
				message.setItemId(new MailboxInfo(this.mailboxName));
			}
			setResult(message);
		}
		else
		{
			if (this.byUid)
			{
				FetchMessageCommand2 cmd = new FetchMessageCommand2(this, this.messageIndex);
				cmd.run();
				
				if (cmd.decodeBodyContent() != null)
				{
					cmd.decodeBodyContent().setItemId(new MailboxInfo(this.messageIndex));
				}			
				setResult(cmd.decodeBodyContent());
			}
			else
			{
				ImapFetchPartsCommand fpcmd =new ImapFetchPartsCommand(this, true, new int[] { this.messageIndex });
				fpcmd.run();

				MailMessage message = fpcmd.getStreams().length == 0 ? null : MailMessage.loadStream(fpcmd.getStreams()[0]);
				if (message != null)
				{
					message.setItemId(new MailboxInfo(this.messageIndex));
				}
				setResult(message);
			}
		}
	}
}
