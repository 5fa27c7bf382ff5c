/*
 * Builds an IMAP command whose arguments are the given values joined by single spaces. After it
 * runs, collectItems gathers the third space-separated word of each single-item response whose
 * source starts with a fixed prefix, and stores those words as the command's items.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class JoinedArgumentsCommand extends ImapCommand2
{
	public JoinedArgumentsCommand(ImapSession session, IGenericEnumerable<String> values)
	{
		super(StringDecoder.decode(new byte[] {}), session);
		this.values = values;
	}
	
	@Override
	public String joinValues()
	{
		TextBuffer text = new TextBuffer();
		
		for (String value : values)
		{
			// A separator is added only once text exists, so the values "a" and "b" give "a b"
			// with no leading space, and an empty sequence gives "".
			text.append(text.length() > 0 ? " " : "").append(value);
		}
		
		return text.toString();
	}
	
	@Override
	public void collectItems()
	{
		// The base collection runs first, so getResponses sees the responses the command received.
		super.collectItems();
		
		IGenericList<String> items = new List<String>();
		
		for (ImapFetchItem i : getResponses())
		{
			ImapFetchItem item = i;
			if (item.getCount() == 1 && StringHelper.startsWith(item.getSource(), StringDecoder.decode(new byte[] {})))
			{
				String[] parts = StringHelper.split(item.getSource(), ' ');
				// Shorter lines are skipped instead of failing on the index; "x y z" yields "z".
				if (parts.length >= 3)
				{
					items.addItem(parts[2]);
				}
			}
		}
		
		setItems(items.toArray(new String[0]));
	}
	
	private final IGenericEnumerable<String> values;
}
