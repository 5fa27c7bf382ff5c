package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

/**
 * The comma separated week days of a recurrence rule BYDAY part, each with an optional rank (e.g. 1MO,-1FR).
 */
class DigestEntityCollection extends List<WeekdayValue>
{
	public DigestEntityCollection()
	{
	}

	public DigestEntityCollection(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			for (String item : value.split(","))
			{
				String trimmed = item.trim();
				if (trimmed.length() > 0)
				{
					addItem(new WeekdayValue(trimmed));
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
			buffer.append(get_Item(i).toString());
		}
		return buffer.toString();
	}
}
