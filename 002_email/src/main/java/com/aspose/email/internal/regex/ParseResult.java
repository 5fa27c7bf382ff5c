package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.aspose.email.internal.ae.MatchGroup;

/**
 * The result of one regular expression match (the .NET System.Text.RegularExpressions.Match).
 * A failed match has isSuccess() false, an empty value and index 0.
 */
public class ParseResult
{
	/** The groups of a match, group 0 being the whole match. */
	public static class GroupList implements Iterable<MatchGroup>
	{
		private final ArrayList<MatchGroup> groups = new ArrayList<MatchGroup>();
		private final Matcher matcher;

		GroupList(Matcher matcher)
		{
			this.matcher = matcher;
			if (matcher == null)
			{
				groups.add(new MatchGroup("", 0, false));
				return;
			}
			for (int i = 0; i <= matcher.groupCount(); i++)
			{
				String g = matcher.group(i);
				groups.add(new MatchGroup(g, g == null ? 0 : matcher.start(i), g != null));
			}
		}

		public MatchGroup get(int index)
		{
			if (index < 0 || index >= groups.size())
			{
				return new MatchGroup("", 0, false);
			}
			return groups.get(index);
		}

		public MatchGroup getItem(int index)
		{
			return get(index);
		}

		public MatchGroup get_Item(int index)
		{
			return get(index);
		}

		/** The named group; a failed group when the pattern has no such name. */
		public MatchGroup get(String name)
		{
			if (matcher == null)
			{
				return new MatchGroup("", 0, false);
			}
			try
			{
				String v = matcher.group(name);
				return new MatchGroup(v, v == null ? 0 : matcher.start(name), v != null);
			}
			catch (IllegalArgumentException e)
			{
				return new MatchGroup("", 0, false);
			}
		}

		public MatchGroup get_Item(String name)
		{
			return get(name);
		}

		public int getCount()
		{
			return groups.size();
		}

		public int size()
		{
			return groups.size();
		}

		public Iterator<MatchGroup> iterator()
		{
			return groups.iterator();
		}
	}

	private final Pattern pattern;
	private final CharSequence input;
	private final boolean success;
	private final String value;
	private final int index;
	private final GroupList groups;

	/**
	 * The first match of pattern in input at or after start.
	 */
	public ParseResult(Pattern pattern, CharSequence input, int start)
	{
		this.pattern = pattern;
		this.input = input;
		Matcher m = pattern.matcher(input);
		this.success = start >= 0 && start <= input.length() && m.find(start);
		if (success)
		{
			value = m.group();
			index = m.start();
			groups = new GroupList(m);
		}
		else
		{
			value = "";
			index = 0;
			groups = new GroupList(null);
		}
	}

	public boolean isSuccess()
	{
		return success;
	}

	public boolean isMatched()
	{
		return success;
	}

	public String getValue()
	{
		return value;
	}

	public String getText()
	{
		return value;
	}

	public int getIndex()
	{
		return index;
	}

	public int getLength()
	{
		return value.length();
	}

	public GroupList getGroups()
	{
		return groups;
	}

	public GroupList getChildren()
	{
		return groups;
	}

	public MatchGroup getGroup(int index)
	{
		return groups.get(index);
	}

	public ParseResult getMatch()
	{
		return this;
	}

	/**
	 * The next match in the same input (a failed result after the last one).
	 */
	public ParseResult nextMatch()
	{
		if (!success)
		{
			return this;
		}
		int next = value.length() == 0 ? index + 1 : index + value.length();
		return new ParseResult(pattern, input, next);
	}

	@Override
	public String toString()
	{
		return value;
	}
}
