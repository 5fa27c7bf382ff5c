/*
 * Keeps a list of integers that can be filled from comma-separated text and written back in the
 * same comma-separated form.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.system.collections.generic.List;

class IntegerList extends List<Integer>
{
	public IntegerList()
	{
	}

	/**
	 * Each comma-separated token is parsed by IntFormatter.parseInt and added in order.
	 */
	public IntegerList(String values)
	{
		Tokenizer tokenizer = new Tokenizer(values, ",");
		while (tokenizer.hasNext())
		{
			this.addItem(IntFormatter.parseInt(tokenizer.next()));
		}
	}

	@Override
	public String toString()
	{
		TextBuffer sb = new TextBuffer();
		for(Integer index: this)
		{
			sb.appendInt(index).appendChar(',');
		}

		// Every number is followed by a comma, so the last character is dropped: [3, 7] builds
		// "3,7," and returns "3,7". An empty list skips the trim.
		if (sb.getLength() > 0)
		{
			return sb.toString(0, sb.getLength() - 1);
		}

		return sb.toString();
	}
}
