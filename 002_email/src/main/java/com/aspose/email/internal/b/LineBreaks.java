package com.aspose.email.internal.b;

/**
 * The line end of the platform (the .NET Environment.NewLine).
 */
public final class LineBreaks
{
	private LineBreaks()
	{
	}

	public static String newLine()
	{
		return System.lineSeparator();
	}

	public static String getNewLine()
	{
		return System.lineSeparator();
	}

	public static String getDefault()
	{
		return System.lineSeparator();
	}
}
