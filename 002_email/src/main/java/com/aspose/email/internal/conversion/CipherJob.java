package com.aspose.email.internal.conversion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.ParseResults;

/**
 * Finding every match of a pattern in a text as a job that can run on another thread; the matches are
 * there once execute() has returned.
 */
public class CipherJob implements Iterable<ParseResult>
{
	private final Pattern pattern;
	private final String source;
	private volatile ArrayList<ParseResult> result = new ArrayList<ParseResult>();

	public CipherJob(Pattern pattern, String source)
	{
		this.pattern = pattern;
		this.source = source;
	}

	public void execute()
	{
		ArrayList<ParseResult> list = new ArrayList<ParseResult>();
		for (ParseResult m : new ParseResults(pattern, source))
		{
			list.add(m);
		}
		result = list;
	}

	public ParseResult getItem(int index)
	{
		return result.get(index);
	}

	public ParseResult get_Item(int index)
	{
		return result.get(index);
	}

	public ParseResult get(int index)
	{
		return result.get(index);
	}

	public int size()
	{
		return result.size();
	}

	public int getCount()
	{
		return result.size();
	}

	public Iterator<ParseResult> iterator()
	{
		return result.iterator();
	}
}
