/*
 * Splits an IMAP-style response string into tokens by moving two cursors, tokenStart and tokenEnd,
 * over the source. hasNext advances to the next token. currentToken and next return the text
 * between the cursors with outer quotes or parentheses stripped, and readTokens and readToken wrap
 * that loop. readList jumps over a whole parenthesized group and leaves the cursors around it.
 * readAtom peeks at the next token without moving either cursor, and reset rewinds both to the
 * start.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.concurrent.atomic.AtomicInteger;

class ResponseTokenizer implements IGenericEnumerator
{
	private final String source;
	/**
	 * Together with tokenEnd, this marks the current token as the range starting at tokenStart and
	 * ending just before tokenEnd.
	 */
	private final AtomicInteger tokenStart = new AtomicInteger(0);
	private final AtomicInteger tokenEnd = new AtomicInteger(0);

	public ResponseTokenizer(String source)
	{
		this.source = source;
	}

	public final String currentToken()
	{
		return extractToken(tokenStart.get(), tokenEnd.get());
	}

	private String extractToken(int start, int end)
	{
		final String token = StringHelper.substring(source, start, end - start);
		// The length check keeps a lone quote from being stripped. For the 4-character token "ab"
		// in quotes, the inner text is taken from index 1 with length 2, giving ab. A decoded
		// sequence inside it is then replaced by a plain quote.
		if (token.length() > 1 && token.charAt(0) == '"' && token.charAt(token.length()- 1) == '"')
		{
			return StringHelper.replace(StringHelper.substring(token, 1,
					token.length() - 2) , StringDecoder.decode(new byte[]{}), "\"");
		}
		// Parentheses are stripped the same way, but with no replacement inside, so (a b) gives a
		// b.
		if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
		{
			return StringHelper.substring(token, 1, token.length()-2);
		}
		return token;
	}

	/**
	 * Compares the raw text between the cursors with a fixed decoded string, before any stripping,
	 * unlike currentToken.
	 */
	public final boolean isNil()
	{
		return StringHelper.areEqual(StringHelper.substring(source, tokenStart.get(), tokenEnd.get() - tokenStart.get()), StringDecoder.decode(new byte[]{}));
	}

    /**
     * Returns null when no token is left, because the slot stays unfilled.
     */
    public final String readToken()
    {
        String[] token = new String[1];
        readTokens(token.length, token);
        return token[0];
    }

	/**
	 * Fills tokens from index 0 and returns how many were read. The count is lower than requested
	 * when the source runs out, and the array must hold at least count entries.
	 */
	public final int readTokens(int count, String[] tokens)
	{
		ArgumentGuard.requireNonNull(tokens, StringDecoder.decode(new byte[]{}));

		int read = 0;
		while (count > 0 && hasNext())
		{
			tokens[read] = currentToken();
			count--;
			read++;
		}

		return read;
	}

	@Override
	public final boolean hasNext()
	{
		// Scanning resumes at the old end. tokenEnd is bumped by one, and that bump only persists
		// when no further token is found.
		tokenStart.set(tokenEnd.getAndIncrement());
		while (tokenStart.get() < source.length() && isDelimiter(source.charAt(tokenStart.get())))
		{
			tokenStart.incrementAndGet();
		}
		if (tokenStart.get() >= source.length())
		{
			return false;
		}
		tokenEnd.set(tokenStart.get());
		// A quoted token runs to the next quote not escaped by backslashes, or to the end of
		// source if it is never closed. The end then moves one past the closing quote so that the
		// quote is included. For the source "a\"b" x, the quote at index 3 is escaped, the one at
		// 5 closes the token, and tokenEnd becomes 6.
		if (source.charAt(tokenStart.get()) == '"')
		{
			do
			{
				tokenEnd.set(StringHelper.indexOf(source, '"', tokenEnd.get() + 1));
			} while (tokenEnd.get() > 0 && isEscapedQuote(source, tokenEnd.get()));
			if (tokenEnd.get() < 0)
			{
				tokenEnd.set(source.length());
			}
			else
			{
				tokenEnd.incrementAndGet();
			}
			return true;
		}
		char[] delimiters = new char[] { };
		// An unquoted token ends where indexOfAny reports a hit, searching from one past its first
		// character. If that search finds nothing, the token ends at the end of source.
		tokenEnd.set(StringHelper.indexOfAny(source, delimiters, tokenEnd.get() + 1));
		if (tokenEnd.get() < 0)
		{
			tokenEnd.set(source.length());
		}
		return true;
	}

	/**
	 * Works only on local indices, so the cursors stay where they are. Returns null when only
	 * delimiters remain; otherwise returns the extracted token normalized.
	 */
	public final String readAtom()
	{
		int start = tokenEnd.get();
		int end = start++;
		while (end < source.length() && isDelimiter(source.charAt(end)))
		{
			end++;
		}
		if (end >= source.length())
		{
			return null;
		}
		int tokenEndIndex = end;
		if (source.charAt(end) == '"')
		{
			do
			{
				tokenEndIndex = StringHelper.indexOf(source, '"', tokenEndIndex + 1);
			} while (tokenEndIndex > 0 && isEscapedQuote(source, tokenEndIndex));
			if (tokenEndIndex < 0)
			{
				tokenEndIndex = source.length();
			}
			else
			{
				tokenEndIndex++;
			}
			return StringHelper.normalize(extractToken(end, tokenEndIndex));
		}
		else
		{
			char[] delimiters = new char[] { };
			int tokenEnd = StringHelper.indexOfAny(source, delimiters, tokenEndIndex+1);
			if (tokenEnd < 0)
			{
				tokenEnd = source.length();
			}
			return StringHelper.normalize(extractToken(end, tokenEnd));
		}
	}

	/**
	 * Skips delimiters other than an opening parenthesis. If a parenthesis is found, it scans to
	 * the matching close. On success the cursors span the whole group, so currentToken yields its
	 * inner text. On an absent or unbalanced group it returns false and the cursors are left
	 * unchanged.
	 */
	public final boolean readList()
	{
        int tokenStart;
        for (tokenStart = tokenEnd.get(); tokenStart < source.length() && isDelimiter(source.charAt(tokenStart)) && source.charAt(tokenStart)!= '('; tokenStart++){}
        if (tokenStart < source.length() && source.charAt(tokenStart)=='(')
        {
            // scan to the matching closing parenthesis, skipping quoted sections
            int newTokenEnd = tokenStart + 1;
			// level counts the open parentheses found outside quotes; the group is complete when
			// it falls back to zero.
			int level = 1;
			boolean unquoted = true;
			char[] delimiters = new char[] { };

			while (level > 0)
			{
				// Reaching the end of source before level reaches zero means the group is
				// unbalanced.
				if (newTokenEnd >= source.length())
				{
					return false;
				}
				// While inside a quoted section, only the next quote is searched for, so
				// parentheses within strings never change level.
				final int delimiterIndex = unquoted ? StringHelper.indexOfAny(source, delimiters, newTokenEnd) : StringHelper.indexOf(source, '"', newTokenEnd);
				if (delimiterIndex < 0)
                    return false;
				switch (source.charAt(delimiterIndex))
				{
                    case '"':
                        if (!isEscapedQuote(source, delimiterIndex))
                        {
                            unquoted = !unquoted;
                        }
                        break;
					case '(':
						level++;
						break;
					case ')':
						level--;
						break;
				}
                newTokenEnd = delimiterIndex+1;
			}
            // The cursors are written only after a full match.
            this.tokenStart.set(tokenStart);
            this.tokenEnd.set(newTokenEnd);
            return true;
		}
        return false;
	}

	@Override
    public final void reset()
    {
		// Rewinds both cursors so that the next hasNext starts from the beginning of source.
		tokenStart.set(0);
		tokenEnd.set(0);
	}

	// IGenericEnumerator
	@Override
    public final void dispose()
    {
	}

	private boolean isDelimiter(char ch)
	{
		switch (ch)
		{
			case ' ':
			case '\r':
			case '\n':
			case '(':
			case ')':
			case '[':
			case ']':
				return true;
			default:
				return false;
		}
	}

	// a quote is escaped when an odd number of backslashes precedes it
	private static boolean isEscapedQuote(String s, int index)
	{
		// Throws if the character at index is not a quote.
		if(s.charAt(index) != '"')
			throw new ImapException("Error in processing.");
		if (s.charAt(index - 1) != '\\')
		{
			return false;
		}
		// For the source a\\" with the quote at 3, the backslashes at 2 and 1 are counted and the
		// scan stops at the a. nX is then 2, which is even, so the quote is real.
		int nX = 1;
		for (int k = index - 2; (s.charAt(k) == '\\') && k > 0; k--)
			nX++;
		return (nX % 2) != 0;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the current token without advancing; hasNext does the advancing and must be called
	 * first.
	 */
	@Override
	public Object next() {
		return currentToken();
	}
}
