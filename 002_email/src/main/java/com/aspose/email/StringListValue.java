package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

/**
 * Holds the strings of a comma-separated value, split by Tokenizer on construction and joined
 * again by toString. For example, items a and b build "a,b," and the last character is cut, giving
 * "a,b"; an empty list gives an empty string.
 */
class StringListValue
{
	private final List<String> items;

	public StringListValue()
	{
		items = new List<String>();
	}

	public StringListValue(String value)
	{
		items = new List<String>();
		for (Tokenizer strings = new Tokenizer(value, ","); strings.hasNext(); )
		{
			items.addItem(strings.next());
		}
	}

	@Override
	public String toString() 
	{
		TextBuffer sb = new TextBuffer();

		for (String item : items)
		{
			sb.append(item).append(',');
		}

		// drop the trailing comma
		return (sb.length() > 0) ? sb.toString(0, sb.length() - 1) : sb.toString();
	}
}
