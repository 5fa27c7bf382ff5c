/*
 * Collects every match up front: the constructor starts a ParseResult at index 0 and follows
 * nextMatch until one fails, so the count, indexer and iterator all read one fixed list.
 */
package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Every match of a pattern in a text, left to right (the .NET MatchCollection).
 */
public class ParseResults implements Iterable<ParseResult>
{
	private final ArrayList<ParseResult> items = new ArrayList<ParseResult>();

	public ParseResults(Pattern pattern, CharSequence input)
	{
		ParseResult m = new ParseResult(pattern, input, 0);
		while (m.isSuccess())
		{
			items.add(m);
			// An empty match moves the next search one character on, so this loop always ends.
			m = m.nextMatch();
		}
	}

	public int getCount()
	{
		return items.size();
	}

	public int size()
	{
		return items.size();
	}

	public ParseResult get(int index)
	{
		return items.get(index);
	}

	public ParseResult get_Item(int index)
	{
		return items.get(index);
	}

	public Iterator<ParseResult> iterator()
	{
		return items.iterator();
	}
}
