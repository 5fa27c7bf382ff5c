/*
 * A list of MediaType items, filled from comma-separated text or by add, which routes every
 * insertion through addEntry, and written back as comma-joined text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class MediaTypeList extends List
{
	private TimeZoneData2 defaultOption;
	private boolean ignoreDuplicates;

	public boolean isIgnoreDuplicates()
	{
		return ignoreDuplicates;
	}

	public MediaTypeList()
	{
		this(true);
	}

	public MediaTypeList(boolean ignoreDateFlag)
	{
		super();
		ignoreDuplicates = ignoreDateFlag;
	}

	public MediaTypeList(String value)
	{
		this();
		Tokenizer tokenizer = new Tokenizer(value, ",");
		while (tokenizer.hasNext())
		{
			addEntry(new MediaType(tokenizer.next()));
		}
	}

	@Override
	public String toString()
	{
		TextBuffer builder = new TextBuffer();
		Iterator collectionEnum = iterator();
		while (collectionEnum.hasNext())
		{
			builder.append(((MediaType) collectionEnum.next()).toString()).append(',');
		}
		// Drops the trailing comma, so two items give "a,b," and then "a,b"; an empty list yields
		// empty text.
		if (builder.length() > 0)
		{
			return builder.substring(0, builder.length() - 1);
		}
		return builder.toString();
	}

	public final boolean addEntry(MediaType item)
	{
		// With ignoreDuplicates set, which is the default, each added item gets setFlag(true);
		// otherwise it receives defaultOption through setOption.
		if (isIgnoreDuplicates())
		{
			item.setFlag(true);
		}
		else
		{
			item.setOption(defaultOption);
		}
		super.addItem(item);
		return true;
	}

	@Override
	public boolean add(Object item)
	{
		return addEntry((MediaType)item);
	}
}
