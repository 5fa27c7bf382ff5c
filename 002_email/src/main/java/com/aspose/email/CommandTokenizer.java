package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class CommandTokenizer implements IGenericEnumerator
{
	private int tokenStart = 0;
	private int tokenEnd = 0;
	
	final String text;
	
	/**
	 * Initializes a new instance of the CommandTokenizer class.
	 * 
	 * @param text
	 */
	public CommandTokenizer(String text)
	{
		this.text = text;
	}
	
	/**
	 * Read tokens into buffer.
	 * 
	 * @param capacity Buffer size.
	 * @param buffer Token buffer.
	 * @return Actual number of tokens.
	 */
	public int readTokens(int capacity, String[] buffer)
	{
		int index = 0;
		while(capacity > 0 && this.hasNext())
		{
			buffer[index++] = this.currentToken();
			capacity--;
		}

		return index;
	}
	
	private boolean isDelimiter(char ch)
	{
		switch (ch)
		{
			case '\r':
			case '\n':
			case ' ':
			case '(':
			case ')':
			case '[':
			case ']':
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Moves to the next token.
	 * 
	 * @return true if a token was found
	 */
	@Override
	public boolean hasNext()
	{
		tokenStart = tokenEnd++;
		while (tokenStart < text.length())
		{
			if (isDelimiter(text.charAt(tokenStart)))
			{
				tokenStart++;
				continue;
			}

			tokenEnd = tokenStart + 1;

			// quoted string
			if (text.charAt(tokenStart) == '"')
			{
				while (tokenEnd < text.length())
				{
					if (text.charAt(tokenEnd) == '"')
					{
						tokenEnd++;
						break;
					}

					tokenEnd++;
				}
			}
			else
			{
				while (tokenEnd < text.length() && !isDelimiter(text.charAt(tokenEnd)))
				{
					tokenEnd++;
				}
			}

			return true;
		}

		return false;
	}
	
	/**
	 * Restarts tokenizing from the beginning of the text.
	 */
	@Override
	public void reset()
	{
		tokenStart = 0;
		tokenEnd = 0;
	}
	
	/**
	 * Returns the current token without surrounding quotes.
	 * 
	 * @return String
	 */
	public String currentToken()
	{
		String result = StringHelper.substring(text, tokenStart, tokenEnd - tokenStart);
		if (result.length() > 2 && result.charAt(0) == '"' && result.charAt(result.length() - 1) == '"')
		{
			return StringHelper.substring(result, 1, result.length() - 2);
		}

		return result;
	}
	
	@Override
	public void dispose()
	{
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return this.currentToken();
	}
}
