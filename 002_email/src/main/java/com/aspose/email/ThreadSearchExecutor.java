/*
 * Runs a thread search and stores the resulting thread list through setResults, using either the
 * standard THREAD command or the mailbox's Xgm extension. execute takes the extension path when
 * the client context reports support for it. That path needs XGMThreadSearchConditions and either
 * asks the server for one conversation or builds threads itself from a search followed by a fetch.
 * The standard path needs ThreadSearchConditions and leaves parsing to ThreadSearchCommand.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ThreadSearchExecutor extends SearchOperation
{
	private final com.aspose.email.BaseSearchConditions conditions;
	public ThreadSearchExecutor(com.aspose.email.IConnection connection, com.aspose.email.BaseSearchConditions conditions)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.conditions = conditions;
	}
	public ThreadSearchExecutor(com.aspose.email.EmailClient client, com.aspose.email.BaseSearchConditions conditions)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.conditions = conditions;
	}

	/** 
	 Execute search.
	*/
	@Override
	void execute()
	{
		// A null support flag counts as unsupported.
		if (this.getClientContext().supportsXgm() != null && this.getClientContext().supportsXgm())
		{
			this.searchXGMThreads();
		}
		else
		{
			this.searchThreads();
		}
	}
	private void searchThreads()
	{
		ThreadSearchConditions tsc = TypeConverter.cast(this.conditions, ThreadSearchConditions.class);
		if (tsc == null)
		{
			// The conditions must cast to ThreadSearchConditions; a null cast result is rejected
			// here.
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		ThreadSearchCommand command = new ThreadSearchCommand(this, tsc);
		command.runCommand();

		this.setResults(command.getResults());
	}
	private void searchXGMThreads()
	{
		XGMThreadSearchConditions xtsc = TypeConverter.cast(this.conditions, XGMThreadSearchConditions.class);
		if (xtsc == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// A set conversation id sends the server-side query; otherwise the threads are grouped
		// locally.
		if (xtsc.getConversationId() != null)
		{
			this.searchByConversation(xtsc);
		}
		else
		{
			this.buildThreadsFromMessages(xtsc);
		}
	}
	private void buildThreadsFromMessages(XGMThreadSearchConditions conditions)
	{
		List<TextPart> searchTerms = new List<TextPart>();

		if (!StringHelper.isNullOrEmpty(conditions.getCharset()))
			searchTerms.addItem(new TextPart(StringDecoder.decode(new byte[] {}) + conditions.getCharset()));
		
		if (conditions.getSinceDate() != null)
		{
			String dateString = conditions.getSinceDate().toString(StringDecoder.decode(new byte[] {}), com.aspose.email.internal.globalization.CultureInfo.defaultCodePage());
			searchTerms.addItem(new TextPart(StringDecoder.decode(new byte[] {}) + dateString));
		}
		if (!StringHelper.isNullOrEmpty(conditions.getText()))
		{
			// A CR or LF would end the command line early, so such text is refused.
			if (conditions.getText().indexOf('\r') >= 0 || conditions.getText().indexOf('\n') >= 0)
				throw new AsposeArgumentException("Search text can not contain line breaks.");
			// Backslashes are doubled before quotes are escaped, so the escape characters added
			// for quotes are not doubled again. For example, a"b\ becomes a\"b\\ followed by the
			// closing quote.
			searchTerms.addItem(new TextPart(StringDecoder.decode(new byte[] {}) + conditions.getText().replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
		}

		ImapSearchCommand searchCommand = new ImapSearchCommand(this, searchTerms.toArray(new TextPart[0]));
		searchCommand.runCommand();

		// Fetches information for every id the search returned, which supplies the conversation
		// id, sequence number and unique id used below.
		ImapFetchCommand fetchCommand = new ImapFetchCommand(this, searchCommand.getSearchIds(), 0L, Array.toGenericList(new String[0]), 1);
		fetchCommand.runCommand();

		// messages grouped by conversation id, ordered by sequence number
		java.util.TreeMap<String, java.util.TreeMap<Integer,  ImapMessageInfo>> threads = 
				new java.util.TreeMap<String, java.util.TreeMap<Integer, ImapMessageInfo>>();

		// A second message with the same conversation id and sequence number replaces the first.
		for (ImapMessageInfo item : fetchCommand.getMessageInfos())
		{
			if (!threads.containsKey(item.getConversationId()))
				threads.put(item.getConversationId(), new java.util.TreeMap<Integer, ImapMessageInfo>());

			threads.get(item.getConversationId()).put(item.getSequenceNumber(), item);
		}

		// Iterates conversations in sorted id order. Each thread is rooted at its lowest sequence
		// number, and every other message becomes a direct child, giving a two-level tree. For
		// sequence numbers 4, 7 and 9 in one conversation, 4 is the root with children 7 and 9.
		List<MessageThreadResult> treads = new List<MessageThreadResult>();
		for (String conversationId : threads.keySet())
		{
			java.util.TreeMap<Integer, ImapMessageInfo> items = threads.get(conversationId);
			MessageThreadResult conversationThread = new MessageThreadResult();
			conversationThread.setConversationId(conversationId);
			conversationThread.setUseUId(conditions.getUseUId());

			ImapMessageInfo msgInfo = items.get(items.firstKey());
			conversationThread.setSequenceNumber(items.firstKey());
			conversationThread.setUniqueId(msgInfo.getUniqueId());
			conversationThread.setChildren(new List<MessageThreadResult>());

			for (int sequenceNumber : items.keySet())
			{
				if (sequenceNumber != items.firstKey())
				{
					MessageThreadResult msgThread = new MessageThreadResult();
					msgThread.setParent(conversationThread);
					conversationThread.getChildren().add(msgThread);
					ImapMessageInfo msgInfo2 = items.get(sequenceNumber);
					msgThread.setConversationId(conversationId);
					msgThread.setUseUId(conditions.getUseUId());
					msgThread.setUniqueId(msgInfo2.getUniqueId());
					msgThread.setSequenceNumber(msgInfo2.getSequenceNumber());
				}
			}
			treads.add(conversationThread);
		}
		this.setResults(treads);
	}
	private void searchByConversation(XGMThreadSearchConditions conditions)
	{
		XGMThreadSearchCommand command = new XGMThreadSearchCommand(this, conditions);
		command.runCommand();

		this.setResults(command.getResults());
	}
}
