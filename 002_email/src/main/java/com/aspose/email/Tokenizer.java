/*
 * Splits text into tokens separated by any of a set of delimiter characters, optionally returning
 * each delimiter as its own one-character token. next advances a shared position, while hasNext
 * calls next and restores the position, so it never consumes input. With delimiters "," and
 * delimiters returned, "a,,b" yields "a", ",", ",", "b" and then null; without them it yields "a"
 * and "b".
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;

/** @hide */
class Tokenizer
{
	public Tokenizer(String text)
	{
		ArgumentGuard.requireNonNull(text, StringDecoder.decode(new byte[]{}));
		this.input = StringHelper.toCharArray(text);
	}

	public Tokenizer(String text, String delimiters)
	{
		this(text);

		ArgumentGuard.requireNonNull(delimiters, StringDecoder.decode(new byte[]{}));

		this.delimiters = StringHelper.toCharArray(delimiters);
	}

	public Tokenizer(String text, String delimiters, boolean returnTokens)
	{
		this(text, delimiters);

		this.returnDelimiters = returnTokens;
	}

	private char[] delimiters = StringHelper.toCharArray(StringDecoder.decode(new byte[]{}));
	private boolean returnDelimiters;
	private final char[] input;
	private long position;

	/**
	 Reads next token.
	@return Returns <value>null</value> if end of string is reached.*/
	public final String next()
	{
		if (position == input.length)
		{
			return null;
		}

		if (Array.indexOf(
				Array.boxing(delimiters), Character.valueOf(input[(int)position])) != -1 &&
			returnDelimiters)
		{
			return StringHelper.concatObjects(new Object[] { "", Character.valueOf(input[(int)position++]) });
		}
		else
		{
			return readUntil(delimiters);
		}
	}

	/**
	 * Leading delimiters are skipped first; if only delimiters remain, the position is restored
	 * and null returned, so trailing delimiters never produce an empty token.
	 */
	private String readUntil(char[] delimiters)
	{
		TextBuffer sb = new TextBuffer();

		long start = position;

		while (Array.indexOf(
				Array.boxing(delimiters), Character.valueOf(input[(int)position])) != -1)
		{
			if (++this.position == input.length)
			{
				this.position = start;
				return null;
			}
		}

		while (Array.indexOf(
				Array.boxing(delimiters), Character.valueOf(input[(int)position])) == -1)
		{
			sb.appendChar(input[(int)position]);

			if (++this.position == input.length)
			{
				break;
			}
		}

		return sb.toString();
	}

	public final boolean hasNext()
	{
		long start = position;

		try
		{
			return next() != null;
		}
		finally
		{
			position = start;
		}
	}
}
