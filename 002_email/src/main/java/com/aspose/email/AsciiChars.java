/*
 * Byte tests for ASCII digits and letters; any other byte, including the negative bytes above
 * 0x7F, gives false.
 */
package com.aspose.email;

/**
 * Classifies ASCII bytes for the header parsers.
 */
final class AsciiChars
{
	private AsciiChars()
	{
	}

	static boolean isDigit(byte c)
	{
		return c >= '0' && c <= '9';
	}

	static boolean isLetter(byte c)
	{
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
	}

	static boolean isAlphaNumeric(byte c)
	{
		return isDigit(c) || isLetter(c);
	}
}
