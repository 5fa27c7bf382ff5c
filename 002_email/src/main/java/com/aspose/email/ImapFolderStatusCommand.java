/*
 * Builds and sends a folder status request and parses the untagged replies into a fresh
 * ImapFolderInfo, which it stores on the client. sendCommand writes the mailbox name, the
 * operation name and the encoded folder name, plus a parenthesised item list when the client
 * settings enable it, then the line terminator. parseResponse reads only responses whose count is
 * 1. When the offset is 1, each keyword is followed by its value. Otherwise each value comes
 * before its keyword. A shared keyword table maps tokens to the case numbers that select which
 * folder-info setter receives each value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

class ImapFolderStatusCommand extends ImapCommand2
{
	private final String folderName;

	public ImapFolderStatusCommand(ImapSession s, String folderName)
	{
		// The public constructor always uses a fixed command name, while the protected one lets
		// subclasses supply a different one.
		this(StringDecoder.decode(new byte[] {}), s, folderName);
	}

	protected ImapFolderStatusCommand(String commandName, ImapSession s, String folderName)
	{
		super(commandName, s);

		this.folderName = folderName;
	}

	/** 
	 Gets a value indicating whether uses extended status.
	*/
	public boolean usesExtendedStatus()
	{
		// Always false here. Subclasses can override it, and the value is passed to the client's
		// setExtendedStatus once parsing finishes.
		return false;
	}

	@Override
	public void sendCommand()
	{
		// Create arguments
		TextBuffer sb = new TextBuffer();
		ByteArrayWriter writer = new ByteArrayWriter();

		// Order matters: the value of getMailboxName, a space, the operation name, a space, then
		// the folder name run through the mailbox-name encoder and formatted by a pattern.
		writer.writeString(getMailboxName()).writeChar(' ');

		// Command name and folder name argument
		writer.writeString(getOperationName()).writeChar(' ');
		writer.writeFormat(
			StringDecoder.decode(new byte[] {}), 
			MailboxNameCodec.encodeMailboxName(folderName));

		// Request the additional status item when enabled
		if ((getClient().getSettings()).getExtraStatusItemEnabled() != null && 
			(boolean)(getClient().getSettings()).getExtraStatusItemEnabled())
		{
			// The item is added only when the setting is non-null and true, so a null setting
			// counts as disabled.
			sb.append(StringDecoder.decode(new byte[] {}));

		}

		// Write status items
		if (sb.length() > 0)
		{
			// The parentheses are written only when an item was added, so with the setting off the
			// line ends right after the folder name.
			writer.writeString(" (").writeString(sb.toString()).writeString(
				")");
		}

		// Terminate the command
		writer.writeString(lineTerminator);

		// Send command to IMAP server
		getChannel().send(writer.toByteArray());
		// Marked as sent only after the channel send returns, so an exception from send leaves the
		// flag unset.
		setCommandSent(true);
	}

	@Override
	public void parseResponse()
	{
		// Base parsing runs first, and the loop below then reads getResponses().
		super.parseResponse();

		// Create folder info
		folderInfo = new ImapFolderInfo(folderName);

		for (int i = 0; i < getResponses().length; i++)
		{
			ImapFetchItem resp = getResponses()[i];
			// Only responses whose count is 1 are examined, and all others are skipped.
			switch (resp.getCount())
			{
				case 1:
				{
					// Create tokenizer
					ResponseTokenizer st = resp.createTokenizer();

					// Skip command keyword and name
					st.hasNext();

					// Parse status information
					if (resp.getOffset() == 1)
					{
						// Skip command keyword
						st.hasNext();
						while (st.hasNext())
						{
							// Get item
							switch (keywordTable.indexOf(st.currentToken()))
							{
								case 0:
									if (st.hasNext())
									{
										{
											int[] maximumUid = { 0 };
											// On a token such as 42 the array slot becomes 42 and
											// the item count is set. An unparsable token leaves
											// the folder info unchanged.
											boolean parsed = NumberParser.tryMatchInts(st.currentToken(), maximumUid);
											if (parsed)
											{
												folderInfo.setItemCount(maximumUid[0]);
											}
										}

									}

									break;

								case 1:
									// The list is read as one token and then split by a second
									// tokenizer. Each non-nil entry becomes a status flag.
									if (st.readList() && !st.isNil())
									{
										ResponseTokenizer ft = new ResponseTokenizer(st.currentToken());
										while (ft.hasNext()) 
										{
											if (!ft.isNil())
											{
												folderInfo.getStatusFlags().addItem(ft.currentToken());
											}
										}

									}

									break;

								case 2:
									if (st.hasNext())
									{
										{
											long[] messageCount = { 0L };
											// Counts are parsed as long, unlike the int values in
											// cases 0, 7 and 8.
											boolean parsed = NumberParser.tryMatchLongs(st.currentToken(), messageCount);
											if (parsed)
											{
												folderInfo.setMessageCount(messageCount[0]);
											}
										}

									}

									break;

								case 3:
									if (st.hasNext())
									{
										{
											long[] messageUnseenCount = { 0L };
											boolean parsed = NumberParser.tryMatchLongs(st.currentToken(), messageUnseenCount);
											if (parsed)
											{
												folderInfo.setUnseenCount(messageUnseenCount[0]);
											}
										}

									}

									break;

								case 4:
									if (st.hasNext())
									{
										{
											long[] messageRecentCount = { 0L };
											boolean parsed = NumberParser.tryMatchLongs(st.currentToken(), messageRecentCount);
											if (parsed)
											{
												folderInfo.setRecentCount(messageRecentCount[0]);
											}
										}

									}

									break;

								case 5:
									// Cases 5 and 6 are bare keywords: they set a flag without
									// consuming a value token.
									folderInfo.setReadOnly(true);

									break;

								case 6:
									folderInfo.setReadWrite(true);

									break;
							}
						}
					}
					else
					{
						// Here values precede their keywords
						String field = StringHelper.EMPTY;
						while (st.hasNext())
						{
							switch (keywordTable.indexOf(st.currentToken()))
							{
								case 7:
									{
										int[] maximumUid = { 0 };
										boolean parsed = NumberParser.tryMatchInts(field, maximumUid);
										if (parsed)
										{
											folderInfo.setMaximumUid(maximumUid[0]);
										}
									}

									break;

								case 8:
									{
										int[] nextUid = { 0 };
										boolean parsed = NumberParser.tryMatchInts(field, nextUid);
										if (parsed)
										{
											folderInfo.setNextUid(nextUid[0]);
										}
									}

									break;

								case 9:
									// Case 9 reads a list after its keyword and fills the general
									// flags, not the status flags that case 1 fills.
									if (st.readList() && !st.isNil())
									{
										ResponseTokenizer ft = new ResponseTokenizer(st.currentToken());
										while (ft.hasNext()) 
										{
											if (!ft.isNil())
											{
												folderInfo.getFlags().addItem(ft.currentToken());
											}
										}

									}

									break;
							}
							// Updated after every token, keywords included, so only the token
							// immediately before a keyword counts as its value.
							field = st.currentToken();
						}
					}

					break;
				}
			}
		}

		// Assign folder to session
		getClient().setFolderInfo(folderInfo);
		getClient().setExtendedStatus(usesExtendedStatus());
	}

	/**
	 * Written in parseResponse and handed to the client there.
	 */
	private volatile ImapFolderInfo folderInfo;

	/**
	 * The ten entries must stay in the order of the case numbers 0 to 9 used above. Reordering
	 * them sends values to the wrong setters.
	 */
	private static final CaseMapper keywordTable = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

}
