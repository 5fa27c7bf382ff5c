/*
 * Builds the IMAP SELECT request for one folder and turns the server's replies into an
 * ImapFolderInfo. getCommandText encodes the folder name and appends optional parameters, adding
 * one only when the client settings enable UTF-8. parseResponse walks the collected responses: a
 * count-1 item creates the folder info and fills it from a key/value list, while a count-2 item
 * either clears the result and stops or raises an ImapException. Callers read the outcome through
 * getFolderInfo after parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents the IMAP SELECT command.
*/
class ImapSelectCommand extends ImapCommand2
{
	private final String folderName;
	/**
	 * Volatile, so a read on another thread sees the value parseResponse last stored; it stays
	 * null until a count-1 response arrives.
	 */
	private volatile ImapFolderInfo folderInfo;

	/** 
	 Gets result of the command, #ImapFolderInfo.
	 @return The folder info.
	*/
	public final ImapFolderInfo getFolderInfo()
	{
		return folderInfo;
	}

	/** 
	 Initializes a new instance of the ImapSelectCommand class.
	 @param session IMAP session.
	 @param folderName name of folder.
	*/
	public ImapSelectCommand(ImapSession session, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), session);
		this.folderName = folderName;
	}

	/** 
	 Returns textual representation of the command to send to server.
	 @return The command.
	*/
	@Override
	public String getCommandText()
	{
		List<String> parameters = new List<String>();
		// The base set is empty, so the list holds at most one entry and the joined output below
		// is either nothing or that single parameter.
		parameters.addRange(Array.toGenericList(new String[]{}));

		// isUtf8Enabled returns a Boolean that may be null; the null test keeps unboxing from
		// throwing, so null counts as disabled.
		if (getClient().getSettings().isUtf8Enabled() != null && getClient().getSettings().isUtf8Enabled())
			parameters.addItem(StringDecoder.decode(new byte[]{}));

		TextBuffer command = new TextBuffer();

		command.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encodeMailboxName(folderName)});
		int i = 0;
		// i is 0 for the first parameter, so only later parameters get a leading space; a closing
		// parenthesis then ends the text.
		for (String parameter : parameters)
			command.append(i++ > 0 ? " " : "").append(parameter);
		command.append(")");
		return command.toString();
	}

	
	@Override
	public void parseResponse()
	{
		// Lets the base class check the responses with the value 16 before any item is read.
		checkResponses(16);

		// Reset first, so parsing again never keeps folder info from an earlier reply.
		folderInfo = null;

		for (ImapFetchItem item : getResponses())
		{
			switch (item.getCount())
			{				
				case 1:
				{
					// An offset of 16 in a count-1 item is treated as failure and raised with that
					// offset and the raw source.
					if (item.getOffset() == 16)
					{
						throw new ImapException(item.getOffset(), item.getSource());
					}

					ResponseTokenizer tokenizer = item.createTokenizer();
					// The three hasNext calls step past the leading tokens so the tokenizer stands
					// where the list is read.
					tokenizer.hasNext();
					tokenizer.hasNext();
					tokenizer.hasNext();

					// Created before the list check, so a reply without a list still yields a
					// folder info holding only the name.
					folderInfo = new ImapFolderInfo(folderName);

					// Only a present, non-NIL list is parsed; its current token is tokenized again
					// to walk the entries inside it.
					if (tokenizer.readList() && !tokenizer.isNil())
					{
						ResponseTokenizer toks = new ResponseTokenizer(tokenizer.currentToken());
						while (toks.hasNext())
						{
							// A key's position in responseKeys picks the setter; a key whose index
							// falls outside 0 to 5 matches no case and sets nothing.
							switch (responseKeys.indexOf(toks.currentToken()))
							{
								case 0:
									int[] temp1 = new int[]{0};
									// Each case moves to the value token and stores it only when
									// it parses; a non-numeric value, for example, leaves that
									// field as the new folder info held it.
									boolean couldTryToNumber1 = toks.hasNext() && TokenMatcher.tryMatchInts(toks.currentToken(), temp1) ? true : false;
									int hierarchyDelimiter = temp1[0]; 
									if (couldTryToNumber1)
									{
										folderInfo.setHierarchyDelimiter(hierarchyDelimiter);
									}

									break;
								case 1:
									int[] temp2 = new int[]{0};
									boolean couldTryToNumber2 = toks.hasNext() && TokenMatcher.tryMatchInts(toks.currentToken(), temp2) ? true : false;
									int exists = temp2[0]; 
									if (couldTryToNumber2)
									{
										folderInfo.setExistsCount(exists);
									}

									break;
								case 2:
									long[] temp3 = new long[]{0};
									boolean couldTryToLong3 = toks.hasNext() && TokenMatcher.tryMatchLongs(toks.currentToken(), temp3) ? true : false;
									long uid = temp3[0]; 
									if (couldTryToLong3)
									{
										folderInfo.setUid(uid);
									}

									break;          
								case 3:
									long[] temp4 = new long[]{0};
									boolean couldTryToLong4 = toks.hasNext() && TokenMatcher.tryMatchLongs(toks.currentToken(), temp4) ? true : false;
									long maxuid = temp4[0]; 
									if (couldTryToLong4)
									{
										folderInfo.setMaxUid(maxuid);
									}

									break;          
								case 4:
									int[] temp5 = new int[]{0};
									boolean couldTryToNumber5 = toks.hasNext() && TokenMatcher.tryMatchInts(toks.currentToken(), temp5) ? true : false;
									int count = temp5[0]; 
									if (couldTryToNumber5)
									{
										folderInfo.setCount(count);
									}

									break;
								case 5:
									int[] temp6 = new int[]{0};
									boolean couldTryToNumber6 = toks.hasNext() && TokenMatcher.tryMatchInts(toks.currentToken(), temp6) ? true : false;
									// The size is parsed as an int and widened to long, so only
									// values within int range are stored.
									long temp = temp6[0]; 
									if (couldTryToNumber6)
									{
										folderInfo.setSize(temp);
									}
									
									break;
							}
						}
					}
					break;
				}
				case 2:
					// Offset 2, or offset 4 with a matching label, clears the result and returns
					// at once, ignoring later items; any other offset-4 item throws.
					if (item.getOffset() == 2 ||
						(item.getOffset() == 4 && StringHelper.equalsIgnoreCase(item.getLabel(),
							StringDecoder.decode(new byte[]{}))))
					{
						folderInfo = null;
						return;
					}
					else if (item.getOffset() == 4)
					{
						throw new ImapException(item.getOffset(), item.getSource());
					}
					break;
			}
		}
	}

	

	

	// Keys recognized in the response list
	private final static CaseMapper responseKeys = new CaseMapper(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
		);
}
