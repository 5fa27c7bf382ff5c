/*
 * Parses a comma separated string into integers and writes them back comma separated with no
 * spaces, so " 1, 2" round-trips as "1,2".
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

/**
 * A comma separated list of integers of a recurrence rule part (BYMONTHDAY, BYMONTH, BYSETPOS, ...).
 */
class ListEntityCollection extends List<Integer>
{
	public ListEntityCollection()
	{
	}

	public ListEntityCollection(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			for (String item : value.split(","))
			{
				String trimmed = item.trim();
				// Skips blank items, so "1,,2" yields just 1 and 2.
				if (trimmed.length() > 0)
				{
					// A non-integer item throws NumberFormatException out of the constructor.
					addItem(Integer.parseInt(trimmed));
				}
			}
		}
	}

	@Override
	public String toString()
	{
		TextBuffer buffer = new TextBuffer();
		for (int i = 0; i < size(); i++)
		{
			if (i > 0)
			{
				buffer.append(',');
			}
			buffer.append(get_Item(i).intValue());
		}
		return buffer.toString();
	}
}
