/*
 * Sends a THREAD request and turns the server's parenthesized reply into a tree of
 * MessageThreadResult nodes. The constructor requires the mailbox to report THREAD support and
 * substitutes default conditions for null. execute writes the request line from the conditions and
 * the mailbox settings. parseResults runs after the response arrives and rebuilds the results list
 * by recursive descent over the reply text. parseThread and readToken share a single-element
 * cursor array that both advance.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents IMAP THREAD command.
*/
class ThreadSearchCommand extends ImapCommand2
{
	private final List<com.aspose.email.MessageThreadResult> results;
	private final com.aspose.email.ThreadSearchConditions conditions;
	public ThreadSearchCommand(com.aspose.email.ImapSession context, com.aspose.email.ThreadSearchConditions conds)
	{
		super(StringDecoder.decode(new byte[] {}), context);
		this.results = new List<MessageThreadResult>();
		// supportsThread returns a Boolean, and null is treated the same as false.
		if (this.getMailbox().supportsThread() == null || !this.getMailbox().supportsThread())
		{
			throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", StringConstants2.threadCapability);
		}
		ThreadSearchConditions tmpConds = conds == null ? new ThreadSearchConditions() : conds;
		this.conditions = tmpConds;
	}

	/** 
	 Executes the command.
	*/
	@Override
	public void execute()
	{

		ByteArrayWriter cmd = new ByteArrayWriter();
		cmd.writeString((this.getMailboxName()));
		cmd.writeChar((char)' ');
		if (this.conditions.getUseUId())
		{
			cmd.writeString(StringDecoder.decode(new byte[] {}));
		}
		cmd.writeString((this.getCommandName()));
		cmd.writeChar((char)' ');

		List<String> algorithms;
		algorithms = new List<String>(Array.toGenericList(this.getMailbox().getAlgorithms()));
		String tmpAlgorithm1 = (this.conditions.getAlgorithm() == null ? "" : this.conditions.getAlgorithm());
		// The requested algorithm is used only when it is non-blank and the server lists it.
		// Otherwise the server's first algorithm is sent, and an empty server list is an error.
		if (StringHelper.trim(tmpAlgorithm1).length() > 0 && (algorithms.containsItem(this.conditions.getAlgorithm())))
		{
			cmd.writeString(this.conditions.getAlgorithm());
		}
		else if (algorithms.size() == 0)
		{
			throw new AsposeArgumentOutOfRangeException("Value '{0}' cann't be empty.", 
				StringDecoder.decode(new byte[] {}));
		}else{cmd.writeString(this.getMailbox().getAlgorithms()[0]);}
		cmd.writeChar((char)' ');
		String tmpCharseet1 = (this.conditions.getCharset() == null ? "" : this.conditions.getCharset());
		// A blank charset in the conditions falls back to the mailbox configuration's default
		// charset.
		cmd
			.writeString(StringHelper.trim(tmpCharseet1).length() > 0 ? (this.conditions.getCharset()) : this.getMailbox().getConfig().getDefaultCharset())
			.writeChar((char)' ');

		String criteria = "";
		String tmpText2 = (this.conditions.getText() == null ? "" : this.conditions.getText());
		if (StringHelper.trim(tmpText2).length() > 0)
		{
			criteria = StringHelper.concat(criteria, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {conditions.getText()}));
		}
		if (this.conditions.getSince() != null)
		{
			criteria = StringHelper.concat(
				criteria, 
				StringHelper.concatAll(new String[] {StringDecoder.decode(new byte[] {}), 
				conditions.getSinceDate().toString(StringDecoder.decode(new byte[] {}), 
				com.aspose.email.internal.globalization.CultureInfo.defaultCodePage())}));
		}
		String tmpCriteria1 = (criteria == null ? "" : criteria);

		// When neither text nor a since date added anything, a fixed fallback criterion replaces
		// the blank string.
		if (StringHelper.trim(tmpCriteria1).length() == 0)
		{
			criteria = StringDecoder.decode(new byte[] {});
		}
		cmd.writeString(StringHelper.trim(criteria));
		cmd.writeString(this.lineEnd);
		this.getStream().send(cmd.toByteArray());
		this.setSent(true);
	}

	/** 
	 Parses results.
	*/
	@Override
	public void parseResults()
	{
		super.parseResults();
		// Clearing first means a repeated parse replaces the earlier results instead of adding to
		// them.
		this.results.clear();

		for(ImapFetchItem item : this.getResponses())
		{
			if (item.getCount() == 1 && StringHelper.startsWith(item.getSource(), 
				StringDecoder.decode(new byte[] {}) ) )
			{
				String s = StringHelper.substring(item.getSource(), 0, 8);
				
				s = StringHelper.trim(s);
				// One-element array used as a cursor that parseThread and readToken advance in
				// place.
				int[] pos = { 0 };
				//read all threads
				while (isThreadBoundary(s, pos[0]))
					parseThread(s, pos, this.results, null);
			}
		}
	}
	
	/**
	 * Reads one node at pos and links it under ancestor or, at the top level, into list, then
	 * recurses for each child that starts with '(' or a space. Traced on (2 (5)(3)(4)): the
	 * opening '(' is skipped and 2 becomes a top-level node. The space followed by '(' opens child
	 * 5, and (3) and (4) become further children of 2, leaving pos at the end of the string. In (1
	 * 2), the space followed by a number makes 2 a child of 1.
	 */
	private boolean parseThread(String source, int[] pos, List<MessageThreadResult> list, MessageThreadResult ancestor) 
	{
		//numbers are appended after the first space
		//THREAD (2 (5)(3)(4))
		//THREAD (1 2)((3 4)(5 6))(7 8)

		char[] acond = {(char)0};
		String[] newval = {null};
		boolean isnumber = readToken(source, pos, acond, newval);
		char cond = acond[0];
		String value = newval[0];
		// A zero delimiter means readToken reached the end of the text or a NUL character, so no
		// node is made and the charAt calls below are never reached past the end.
		if (cond == 0)
			return false;		
		boolean parsign = source.charAt(pos[0]) == (char)'(';
		boolean spacesign = source.charAt(pos[0]) == (char)' ';
		if (parsign || spacesign)
		{
			pos[0] += 1;
			acond[0] = cond;
			newval[0] = value;
			isnumber = readToken(source, pos, acond, newval);
			cond = acond[0];
			value = newval[0];
			// a space followed by '(' opens a nested branch
			if (spacesign && !isnumber)
				if (cond == '(')
				{
					parsign = true;
					pos[0] += 1;
					acond[0] = cond;
					newval[0] = value;
					isnumber = readToken(source, pos, acond, newval);
					cond = acond[0];
					value = newval[0];
				}
		}
		MessageThreadResult newnode = new MessageThreadResult();
		newnode.setParent(ancestor);
		newnode.setUseUId(this.conditions.getUseUId());
		List<MessageThreadResult> addTarget;
		if (ancestor != null)
			addTarget = ancestor.getChildren();
		else
			addTarget = list;
		addTarget.addItem(newnode);
		if (isnumber)
		{
			if (this.conditions.getUseUId())
				newnode.setUniqueId(value);
			else
				newnode.setSequenceNumber(com.aspose.email.internal.helpers.IntFormatter.parseInt(value));
		}		
		while (isThreadBoundary(source, pos[0]))
			parseThread(source, pos, list, newnode);

		// A node opened by '(' consumes its closing ')' here, so the caller's loop sees the next
		// sibling.
		if (parsign)
			pos[0] += 1;
		return true;
	}
	private boolean isThreadBoundary(String source, int cursor)
	{
		return cursor < source.length() && (source.charAt(cursor) == '(' || source.charAt(cursor) == ' ');
	}

	/**
	 * Collects characters from the cursor up to, but not including, the next NUL, CR, LF, space or
	 * parenthesis. The delimiter goes into asymbol (zero at the end of the text) and the collected
	 * text into avalue. Returns true only for a non-empty token and leaves the cursor on the
	 * delimiter.
	 */
	private boolean readToken(String source, int[] cursor, char[] asymbol, String[] avalue)
	{
		TextBuffer value = new TextBuffer();
		char symbol = 0;
		do
		{
			while (cursor[0] < source.length())
			{
				symbol = source.charAt(cursor[0]);
				switch (symbol)
				{
				case 0:
				case (char)10:
				case (char)13:
				case (char)32:
				case (char)40:
				case (char)41:
					asymbol[0] = symbol;
					avalue[0] = value.toString();
					return value.length() > 0;
				default: value.append(symbol);
					cursor[0] += 1;
					continue;
				}
			}
			asymbol[0] = 0;
			avalue[0] = value.toString();
			return value.length() > 0;
		}
		while (false);
	}

	/** 
	 Gets search results.
	*/
	public final List<MessageThreadResult> getResults()
	{
		return this.results;
	}
}
