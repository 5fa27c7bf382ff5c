package com.aspose.email.internal.ae;

/**
 * One captured group of a regular expression match (the .NET System.Text.RegularExpressions.Group).
 */
public class MatchGroup
{
	private final String value;
	private final int index;
	private final boolean success;

	public MatchGroup(String value, int index, boolean success)
	{
		this.value = value == null ? "" : value;
		this.index = index;
		this.success = success;
	}

	/** The captured text; empty when the group did not take part in the match. */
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

	public boolean isSuccess()
	{
		return success;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
