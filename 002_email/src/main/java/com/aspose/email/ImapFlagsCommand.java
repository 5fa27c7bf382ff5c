/*
 * Runs an IMAP command whose untagged responses list keywords and flags, and applies them to the
 * mailbox and client state. process requires the final response to have offset 1, otherwise it
 * throws ImapException. It then collects the source text of every earlier response and passes it
 * to parseFlags. parseFlags first resets the mailbox's options, values, loaded state and keyword
 * states. It then sets them for each keyword whose flagKeywords index it finds. Finally it stores
 * the collected flag bits on the mailbox and every parsed part as the client's flag names.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapFlagsCommand extends ImapCommand2
{
	public ImapFlagsCommand(ImapSession session)
	{
		super(StringDecoder.decode(new byte[] {}), session);
	}
		
	private volatile String[] lines;
	
	@Override
	public void process()
	{
		// A null or empty response array throws before any mailbox state is touched.
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new ImapException("Empty response was received");
		}
		
		// Get final response
		ImapFetchItem response = getResponses()[getResponses().length - 1];
		if (response.getOffset() != 1)
		{
			throw new ImapException(response.getOffset(), response.getSource());
		}
		
		// Every response except the final one is kept; with a single response the array is empty
		// and parseFlags only resets the state.
		String[] tmpLines = new String[getResponses().length - 1];
		for (int i = 0; i < getResponses().length - 1; i++)
		{
			String tmpLine = getResponses()[i].getSource();
			tmpLines[i] = tmpLine;
		}
		
		this.lines = tmpLines;
		
		parseFlags(lines);
	}
	
	private void parseFlags(String[] lines)
	{
		if (lines == null)
		{
			return;
		}
		
		List<String> flagsList = new List<String>();
		
		// The reset comes first so that keywords missing from this reply end up cleared; the
		// default flag starts enabled.
		getMailbox().setOptions(0);
		getMailbox().clearValues();
		getMailbox().setLoaded(false);
		getMailbox().setHasKeyword0((boolean)false);
		getMailbox().setHasKeyword1((boolean)false);
		getMailbox().setHasKeyword2((boolean)false);
		getMailbox().setHasKeyword3((boolean)false);
		getMailbox().setHasKeyword4((boolean)false);
		getMailbox().setHasKeyword5((boolean)false);
		getMailbox().setHasKeyword6((boolean)false);
		getMailbox().setHasKeyword7((boolean)false);
		getMailbox().setHasKeyword8((boolean)false);
		getMailbox().setHasKeyword9((boolean)false);
		getMailbox().setHasKeyword10((boolean)false);
		getMailbox().setHasKeyword11((boolean)false);
		getMailbox().setHasKeyword12((boolean)false);
		getMailbox().setHasKeyword13((boolean)false);
		getMailbox().setHasKeyword15((boolean)false);
		getMailbox().setHasKeyword16((boolean)false);
		getMailbox().setHasKeyword18((boolean)false);
		getMailbox().setHasKeyword19((boolean)false);
		getMailbox().setHasKeyword20((boolean)false);
		getMailbox().setDefaultFlagEnabled((boolean)true);
		// The value equals 0x10000000, the bit of DefaultMessageFlag.DEFAULT; it starts set and
		// only keyword index 14 clears it.
		long flags = 268435456L;
		
		for (String line : lines)
		{
			// When the line starts with the prefix, the prefix is removed and the rest is trimmed
			// and upper-cased; otherwise the trimmed line keeps its case.
			String copy = StringHelper.trim(line);
			// Strip the prefix if present
			if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}), (short) 1))
			{
				copy = StringHelper.toUpperCase(StringHelper.trim(StringHelper.substring(line, StringDecoder.decode(new byte[] {}).length())));
			}
			
			// Every part goes into flagsList; each part is then split again and only its first
			// word chooses the case.
			String[] flagsParts = StringHelper.split(copy, new char[]{ }, (short)1);
			flagsList.addRange(Array.toGenericList(flagsParts));
			for (String flagsPart : flagsParts)
			{
				String[] parts = StringHelper.split(flagsPart, new char[]{ }, (short)1);
				
				// Get first word
				String keyword = parts[0];
				// lookup gives the keyword's position in flagKeywords; positions with no case here
				// are ignored.
				switch (flagKeywords.lookup(StringHelper.toUpperCase(keyword)))
				{
					case 0:
						getMailbox().setHasKeyword0((boolean)true);
						break;
					case 1:
						getMailbox().setHasKeyword1((boolean)true);
						break;
					case 2:
						getMailbox().setHasKeyword2((boolean)true);
						break;
					case 3:
						getMailbox().setHasKeyword3((boolean)true);
						break;
					case 4:
						getMailbox().setHasKeyword4((boolean)true);
						break;
					case 5:
						getMailbox().setHasKeyword5((boolean)true);
						break;
					case 6:
						getMailbox().setHasKeyword6((boolean)true);
						break;
					case 7:
						getMailbox().setHasKeyword7((boolean)true);
						break;
					case 8:
						getMailbox().setHasKeyword8((boolean)true);
						break;
					case 9:
						getMailbox().setHasKeyword9((boolean)true);
						break;
					case 10:
						getMailbox().setHasKeyword10((boolean)true);
						break;
					case 11:
						getMailbox().setHasKeyword11((boolean)true);
						break;
					case 12:
						getMailbox().setHasKeyword12((boolean)true);
						break;
					case 13:
						getMailbox().setHasKeyword13((boolean)true);
						break;
					case 14:
						getMailbox().setDefaultFlagEnabled((boolean)false);
						// This removes the default bit, for example 0x10000000 & ~0x10000000 = 0.
						flags &= ~0x10000000L;
						break;
					case 15:
						getMailbox().setHasKeyword15((boolean)true);
						// Options are cleared, then bit 1 is set and the mode becomes 1 for any
						// later word that maps to index 21.
						getMailbox().setOptions(0);
						for (int i = 1; i < parts.length; i++)
						{
							String part = StringHelper.toUpperCase(parts[i]);
							switch (flagKeywords.lookup(part))
							{
								case 21:
									getMailbox().setOptions(getMailbox().getOptions() | 1);
									getMailbox().setMode(1);
									break;
								default:
									break;
							}
						}
						break;
					case 16:
						getMailbox().setHasKeyword16((boolean)true);
						break;
					case 17:
						// Get flag
						MessageFlag flag = MessageFlag.fromName(StringHelper.toUpperCase(parts[1]));
						if (flag != null)
						{
							flags |= (int)flag.getValue();
						}
						break;
					case 18:
						getMailbox().setHasKeyword18((boolean)true);
						for (int i = 1; i < parts.length; i++)
						{
							String part = StringHelper.toUpperCase(parts[i]);
							// The words after the keyword are stored upper-cased, added to the
							// values that were cleared at the start.
							getMailbox().addValue(part);
						}
						break;
					case 19:
						getMailbox().setHasKeyword19((boolean)true);
						break;
					case 20:
						getMailbox().setHasKeyword20((boolean)true);
						break;
					default:
						break;
				}
			}
		}
		
		getMailbox().setFlags(flags);
			
		// The client's flag names are every part of every line, keywords included, in the order
		// they were read.
		getClient().setFlagNames(flagsList.toArray(new String[0]));
	}
	
	/**
	 * Each entry's position is the number lookup returns, and the switch in parseFlags depends on
	 * it; reordering entries changes which setter runs.
	 */
	private static final CaseMapper flagKeywords = new CaseMapper(
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		"", 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}), 
		StringDecoder.decode(new byte[] {}));
}
