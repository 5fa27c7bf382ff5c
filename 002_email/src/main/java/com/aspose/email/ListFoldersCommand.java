/*
 * Builds and sends an IMAP folder-listing command and parses the replies into an
 * ImapFolderInfoCollection. execute writes the tag and the command name, then an optional
 * attribute list, then the encoded reference and pattern from buildCommandArgs, then an optional
 * second list from selectAttributes. Both lists are written only when the server state reports
 * extended listing support. processResponses rebuilds folders from the matching replies, mapping
 * flag tokens through flagLookup. For an empty reference with certain patterns, it also updates
 * the server state's delimiter and mailbox info.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

/**
 * Fetches folders.
 */
class ListFoldersCommand extends ImapCommand2
{
	private final String referenceName;
	private final String mailboxPattern;
	/**
	 * A bitmask in which bits 0x04, 0x02 and 0x01 each add one token to the attribute list. Zero
	 * writes no list.
	 */
	private int attributes;
	private int selectAttributes;
	/**
	 * Final, and cleared at the start of each processResponses, so a reference from getFolders()
	 * always shows the latest parse.
	 */
	private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
	private boolean subscribedOnly;

	public ListFoldersCommand(ImapSession session, String referenceName,
			String mailboxPattern, boolean subscribedOnly)
	{
		this(session, referenceName, mailboxPattern, subscribedOnly, 0, 0);
	}

	public ListFoldersCommand(ImapSession session, String referenceName,
			String mailboxPattern, boolean subscribedOnly, int attributes,
			int selectAttributes)
	{

		super(StringDecoder.decode(new byte[]
		{}
		), session);

		this.referenceName = referenceName;
		this.mailboxPattern = mailboxPattern;
		this.attributes = attributes;
		this.selectAttributes = selectAttributes;
		this.subscribedOnly = subscribedOnly;
	}

	public final int getAttributes()
	{
		return attributes;
	}

	public final int getSelectAttributes()
	{
		return selectAttributes;
	}

	public final ImapFolderInfoCollection getFolders()
	{
		return folders;
	}

	/**
	 * The position of a token in this lookup selects the case in processResponses. Reordering
	 * entries changes which property each token sets.
	 */
	private static final CaseMapper flagLookup = new CaseMapper(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	/**
	 * Writes a command to the server.
	 */
	@Override
	public void execute()
	{
		try
		{
			ByteArrayWriter wrt = new ByteArrayWriter();

			wrt.writeString(getTag());
			wrt.writeChar(' ');
			wrt.writeString(getName());

			// write attributes.
			if (getAttributes() != 0
					&& getServerState().isExtendedListSupported() != null && getServerState().isExtendedListSupported())
			{
				wrt.writeChar(' ');
				wrt.writeChar('(');

				// len counts the tokens already written so that later tokens get a separating
				// space. For example, 0x05 writes the 0x04 token, a space, and then the 0x01 token
				// inside the parentheses.
				int len = 0;

				if ((getAttributes() & 0x04) == 4)
				{
					len++;
					wrt.writeString(StringDecoder.decode(new byte[]
					{}));
				}

				if ((getAttributes() & 0x02) == 2)
				{
					if (len > 0)
						wrt.writeChar(' ');

					len++;
					wrt.writeString(StringDecoder.decode(new byte[]
					{}));
				}

				if ((getAttributes() & 0x01) == 1)
				{
					if (len > 0)
						wrt.writeChar(' ');

					wrt.writeString(StringDecoder.decode(new byte[]
					{}));
				}

				wrt.writeChar(')');
			}

			wrt.writeChar(' ');
			wrt.writeString(buildCommandArgs());

			if (getSelectAttributes() != 0
					&& getServerState().isExtendedListSupported() != null && getServerState().isExtendedListSupported())
			{
				wrt.writeString(StringDecoder.decode(new byte[]
				{}));

				int len = 0;

				// Bits 0x02 and 0x01 each add one token, separated by a space when both are set,
				// and the list is closed with ')'.
				if ((getSelectAttributes() & 0x02) == 2)
				{
					len++;
					wrt.writeString(StringDecoder.decode(new byte[]
					{}));
				}

				if ((getSelectAttributes() & 0x01) == 1)
				{
					if (len > 0)
						wrt.writeChar(' ');

					wrt.writeString(StringDecoder.decode(new byte[]
					{}));
				}

				wrt.writeChar(')');
			}

			wrt.writeString(lineEnd);

			getClientSession().write(wrt.toByteArray());
		}
		catch (RuntimeException ex)
		{
			throw new ImapException(
					"An error has arisen while command is sent.", ex);
		}
		finally
		{
			// The command is marked sent even when the write failed and ImapException was thrown.
			setSent(true);
		}
	}

	/**
	 * Builds the command arguments.
	 * 
	 * @return Command arguments.
	 */
	@Override
	public String buildCommandArgs()
	{
		String refEncoded = MailboxNameCodec.encodeMailboxName(referenceName);

		String mail = null;

		// A null-safe copy for the endsWith checks. A null pattern is already caught by
		// isNullOrEmpty, so it still reaches encodeMailboxName as null.
		String mailbox = mailboxPattern == null ? "" : mailboxPattern;

		if (StringHelper.isNullOrEmpty(mailboxPattern)
				|| StringHelper.endsWith(mailbox, "%")
				|| StringHelper.endsWith(mailbox, "*"))
		{
			mail = MailboxNameCodec.encodeMailboxName(mailboxPattern);
		}
		else
		{
			if (StringHelper.endsWith(mailboxPattern, getServerState().getDelimiter()))
			{
				mail = subscribedOnly ? MailboxNameCodec
						.encodeMailboxName(StringHelper.concat(new String[]
						{ mailboxPattern, "*" }))
						: MailboxNameCodec.encodeMailboxName(StringHelper.concat(
								new String[]
								{ mailboxPattern, "%" }));
			}
			else
			{
				mail = subscribedOnly ? MailboxNameCodec
						.encodeMailboxName(StringHelper.concat(new String[]
						{ mailboxPattern, getServerState().getDelimiter(), "*" }))
						: MailboxNameCodec.encodeMailboxName(StringHelper.concat(
								new String[]
								{ mailboxPattern, getServerState().getDelimiter(), "%" }));
			}
		}
		return StringHelper.format(StringDecoder.decode(new byte[]
		{}),
				new Object[] { refEncoded, mail });
	}

	/**
	 * Processes the responses.
	 */
	@Override
	public void processResponses()
	{
		super.processResponses();

		// Clearing first means repeated processing does not duplicate folders.
		folders.clear();

		for (int i = 0; i < getResponses().length; i++)
		{
			ImapFetchItem resp = getResponses()[i];

			// Entries with count 1 are parsed as folder lines. Entries with count 2 throw only
			// when their offset is 4, and all others are ignored.
			switch (resp.getCount())
			{
				case 1:
				{
					ResponseTokenizer t = resp.createTokenizer();

					// Skips the leading token. The next token must match the command name,
					// compared ignoring case, or the entry is skipped without adding a folder.
					t.hasNext(); // * token

					if (!t.hasNext()
							|| StringHelper.compare(t.currentToken(), getName(), true) != 0)
					{
						break;
					}

					ImapFolderInfo fi = new ImapFolderInfo("");

					// attr

					if (t.readList() && !t.isNil())
					{
						ResponseTokenizer t2 = new ResponseTokenizer(
								t.currentToken());

						while (t2.hasNext())
						{
							// Nil tokens, and tokens that flagLookup does not match (default),
							// move on to the next token without changing the folder.
							if (t2.isNil())
								continue;

							// Indexes 4 to 11 map to folder types 1 to 8, which the mailbox-info
							// pass below reads back. Indexes 0 to 3 and 12 to 16 set individual
							// flags, and the later of 2 or 3 wins.
							switch (flagLookup.indexOf(t2.currentToken()))
							{
								case 0:
									fi.setPresenceFlag(true);
									break;
								case 1:
									fi.setAvailabilityFlag(false);
									break;

								case 2:
									fi.setToggleFlag(true);
									break;
									
								case 3:
									fi.setToggleFlag(false);
									break;
								case 4:
									fi.setFolderType(1);
									break;
								case 5:
									fi.setFolderType(2);
									break;
								case 6:
									fi.setFolderType(3);
									break;
								case 7:
									fi.setFolderType(4);
									break;
								case 8:
									fi.setFolderType(5);
									break;
								case 9:
									fi.setFolderType(6);
									break;
								case 10:
									fi.setFolderType(7);
									break;
								case 11:
									fi.setFolderType(8);
									break;
								case 12:
									fi.setPairedFlag(false);
									break;
								case 13:
									fi.setPairedFlag(true);
									break;
								case 14:
									fi.setExtraFlag(true);
									break;
								case 15:
									fi.setAuxiliaryFlag(true);
									break;
								case 16:
									fi.setSupplementaryFlag(true);
									break;
								default:
									continue;
							}
						}
					}

					// delimiter

					t.hasNext();

					// A delimiter already stored in the server state takes precedence. The reply's
					// own token is used only when none is stored.
					String delim = getServerState().getDelimiter();

					if (delim == null)
						delim = t.currentToken();

					fi.setDelimiter(delim);

					// name

					t.hasNext();

					// When the name token matches this pattern, the name is read from the reply's
					// first literal chunk instead of the token, or from empty bytes if there is no
					// chunk.
					StringCipher sc = new StringCipher(StringDecoder.decode(new byte[]
					{}), 0);
					ParseResult res = sc.match(t.currentToken());

					byte[] meta = resp.getChunks().size() > 0 ? (byte[]) resp.getChunks()
							.get_Item(0) : new byte[0];

					String name = MailboxNameCodec
							.decodeMailboxName((res.isSuccess() ? TextEncoding.getLiteralEncoding()
									.getString(meta) : t.currentToken()));
					fi.setName(name);

					folders.add(fi);
					break;
				}

				case 2:
					if (resp.getOffset() == 4)
						throw new ImapException(getResponses()[i].getOffset(),
								getResponses()[i].getSource());
					break;
			}
		}

		// update session's delimiter, if available
		String refName = referenceName == null ? "" : referenceName;
		String mbox = mailboxPattern == null ? "" : mailboxPattern;
		// Only a listing with an empty reference and an empty pattern teaches the session its
		// delimiter, taken from the first folder returned.
		if ("".equals(StringHelper.trim(refName))
				&& ("".equals(StringHelper.trim(mbox)))
				&& folders.size() > 0)
		{
			getServerState().setDelimiter(folders.get_Item(0).getDelimiter());
		}
		// update session's mailboxinfo, if available
		if ("".equals(StringHelper.trim(refName))
				&& ("*".equals(mailboxPattern) || "%"
						.equals(mailboxPattern)))
		{
			// Runs only for an empty reference with pattern "*" or "%". For each folder type the
			// last matching folder wins. A folder with no type whose name matches
			// ImapFolderInfo.IN_BOX is stored in important.
			ImapFolderInfo inbox = null, drafts = null, archive = null, sent = null, trash = null, spam = null, starred = null, all = null, important = null;
			for (ImapFolderInfo fi : folders)
			{
				switch (fi.getFolderType())
				{
					case 1:
						inbox = fi;
						break;
					case 2:
						drafts = fi;
						break;
					case 3:
						archive = fi;
						break;
					case 4:
						sent = fi;
						break;
					case 5:
						trash = fi;
						break;
					case 6:
						spam = fi;
						break;
					case 7:
						starred = fi;
						break;
					case 8:
						all = fi;
						break;
					default:
						if (StringHelper.areEqual(ImapFolderInfo.IN_BOX, fi.getName(), (short) 3))
						{
							important = fi;
						}
						break;
				}
			}
			getServerState().setMailboxInfo(new ImapMailboxInfo(inbox, drafts, archive, sent, trash, spam, starred, all, important));
		}
	}
}
