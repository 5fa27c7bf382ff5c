/*
 * Asks the server, through its Xgm extension, for the messages of one conversation and returns
 * them as a flat list of MessageThreadResult entries. The constructor refuses mailboxes without
 * the extension and conditions with no conversation id. execute writes and sends the request.
 * parseResults later turns each id in the reply into a result with no parent and no children.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

class XGMThreadSearchCommand extends ImapCommand2
{
	private final XGMThreadSearchConditions conditions;
	private final List<com.aspose.email.MessageThreadResult> results;
	public XGMThreadSearchCommand(com.aspose.email.ImapSession context, XGMThreadSearchConditions conds)
	{
		super(StringDecoder.decode(new byte[] {}), context);

		this.results = new List<MessageThreadResult>();

		if (getMailbox().supportsXgm() == null || !getMailbox().supportsXgm())
		{
			throw new AsposeNotSupportedException("Operation '{0}' is not supported", this.getCommandName());
		}
		if (conds.getConversationId() == null)
		{
			throw new AsposeArgumentException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}
		this.conditions = conds;
	}

	/** 
	 Executes the command.
	*/
	@Override
	public void execute()
	{

			ByteArrayWriter cmd = new ByteArrayWriter();
			// Sent is cleared while the request is built and set again only after the bytes are
			// written and the completion signal is reset.
			this.setSent(false);
			cmd.writeString((this.getMailboxName()));
			cmd.writeChar((char)' ');
			if (this.conditions.getUseUId())
			{
				cmd.writeString(StringDecoder.decode(new byte[] {}));
			}
			cmd.writeString((this.getCommandName()));
			cmd.writeString(StringDecoder.decode(new byte[] {}));
			cmd.writeString(this.conditions.getConversationId());
			// writing since condition
			if (this.conditions.getSinceDate() != null)
			{
				String dateString = this.conditions.getSinceDate().toString(StringDecoder.decode(new byte[] {}), com.aspose.email.internal.globalization.CultureInfo.defaultCodePage());
				cmd.writeString(StringHelper.concatAll(new String[] {StringDecoder.decode(new byte[] {}), dateString}));
			}
			String tmpText3 = (this.conditions.getText() == null ? "" : this.conditions.getText());
			if (StringHelper.trim(tmpText3).length() > 0)
			{
				cmd
					.writeFormat(StringDecoder.decode(new byte[] {}), this.conditions.getText())
					.writeString(this.lineEnd);
			}
			cmd.writeString(this.lineEnd);
			this.getStream().send(cmd.toByteArray());
			this.completion.reset();
			this.setSent(true);

	}

	/** 
	 Parses results.
	*/
	@Override
	public void parseResults()
	{
		super.parseResults();

		// Clearing first lets a repeated parse replace the earlier results.
		this.results.clear();

		for(ImapFetchItem item : this.getResponses())
		{
			if (
				item.getCount() == 1 && 
				StringHelper.startsWith(
				item.getSource(), 
				StringDecoder.decode(new byte[] {}) ) )
			{
				// Parts from the third onward are message ids; for example, a reply with four
				// space-separated parts yields two results, from its third and fourth parts.
				String[] parts = StringHelper.split(item.getSource(), ' ');
				for (int i = 2, sendersPartsCount = parts.length; i < sendersPartsCount; i++)
				{
					String msgIds = parts[i];
					String str = (msgIds == null ? "" : msgIds);
					msgIds = StringHelper.trim(str);
					MessageThreadResult threadResult = new MessageThreadResult();
					threadResult.setUseUId(this.conditions.getUseUId());
					// With UIDs the id is kept as text; otherwise it is parsed as an integer
					// sequence number.
					if (threadResult.getUseUId())
					{
						threadResult.setUniqueId(msgIds);
					}
					else
					{
						threadResult.setSequenceNumber(com.aspose.email.internal.helpers.IntFormatter.parseInt(msgIds));
					}
					this.results.addItem(threadResult);
				}
			}
		}
	}

	/** 
	 Gets search results.
	*/
	public final List<MessageThreadResult> getResults()
	{
		return this.results;
	}
}
