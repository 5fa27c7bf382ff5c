/*
 * Character tests and conversions built on java.lang.Character: white space, letters, digits,
 * case, display width and the .NET Unicode category number. Each method looks only at its one
 * argument.
 */
package com.aspose.email.internal.helpers;

/**
 * Helpers for System.Char (.NET type).
 */
public final class CharFormatter
{
	private CharFormatter()
	{
	}

	public static boolean isWhiteSpace(char c)
	{
		// Java's isWhitespace leaves out no-break spaces and isSpaceChar leaves out tab and line
		// breaks, so the union covers both. U+0085 is added because neither test includes it.
		return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
	}

	public static boolean isWhitespace(char c)
	{
		return isWhiteSpace(c);
	}

	public static boolean isLetter(char c)
	{
		return Character.isLetter(c);
	}

	public static boolean isDigit(char c)
	{
		return Character.isDigit(c);
	}

	/** A character that ends a word: white space or a control character. */
	/** A printable ASCII character (space to '~'). */
	public static boolean isPrintable(char c)
	{
		return c >= 0x20 && c < 0x7F;
	}

	/**
	 * True for anything isWhiteSpace accepts and for every ISO control character, U+0000 to U+001F
	 * and U+007F to U+009F.
	 */
	public static boolean isDelimiter(char c)
	{
		return isWhiteSpace(c) || Character.isISOControl(c);
	}

	public static char toLower(char c)
	{
		return Character.toLowerCase(c);
	}

	public static char toUpper(char c)
	{
		return Character.toUpperCase(c);
	}

	public static char toUpper(int c)
	{
		// Code points above U+FFFF lose their upper bits in the cast to char.
		return (char)Character.toUpperCase(c);
	}

	public static char foldCase(char c)
	{
		// Going through upper case first maps case variants to one lower form: U+0131 (dotless i)
		// uppercases to 'I' and then lowercases to 'i'.
		return Character.toLowerCase(Character.toUpperCase(c));
	}

	public static String charToString(char c)
	{
		return String.valueOf(c);
	}

	public static String asString(char c)
	{
		return String.valueOf(c);
	}

	public static String toString(char c, Object provider)
	{
		return String.valueOf(c);
	}

	/** A single-width character: ASCII, Latin and the half-width forms. */
	public static boolean isNarrowChar(char c)
	{
		// Everything below U+1100 counts as narrow. A character can be neither narrow nor wide:
		// U+2000 to U+2E7F fail both tests.
		return c < 0x1100 || (c >= 0xFF61 && c <= 0xFFDC) || (c >= 0xFFE8 && c <= 0xFFEE);
	}

	/** A double-width (East Asian wide or full-width) character. */
	public static boolean isWideChar(char c)
	{
		return (c >= 0x1100 && c <= 0x115F) || (c >= 0x2E80 && c <= 0xA4CF) || (c >= 0xAC00 && c <= 0xD7A3)
				|| (c >= 0xF900 && c <= 0xFAFF) || (c >= 0xFE30 && c <= 0xFE4F) || (c >= 0xFF00 && c <= 0xFF60)
				|| (c >= 0xFFE0 && c <= 0xFFE6);
	}

	/**
	 * The .NET UnicodeCategory number of c (0 UppercaseLetter ... 14 Control, 15 Format, ... 29 OtherNotAssigned).
	 */
	public static int getCategory(char c)
	{
		// Java's type constants are mapped to the .NET numbering, which orders the categories
		// differently. 'A' gives 0, '5' gives 8 and a space gives 11, while UNASSIGNED falls to
		// the default 29.
		switch (Character.getType(c))
		{
			case Character.UPPERCASE_LETTER: return 0;
			case Character.LOWERCASE_LETTER: return 1;
			case Character.TITLECASE_LETTER: return 2;
			case Character.MODIFIER_LETTER: return 3;
			case Character.OTHER_LETTER: return 4;
			case Character.NON_SPACING_MARK: return 5;
			case Character.COMBINING_SPACING_MARK: return 6;
			case Character.ENCLOSING_MARK: return 7;
			case Character.DECIMAL_DIGIT_NUMBER: return 8;
			case Character.LETTER_NUMBER: return 9;
			case Character.OTHER_NUMBER: return 10;
			case Character.SPACE_SEPARATOR: return 11;
			case Character.LINE_SEPARATOR: return 12;
			case Character.PARAGRAPH_SEPARATOR: return 13;
			case Character.CONTROL: return 14;
			case Character.FORMAT: return 15;
			case Character.SURROGATE: return 16;
			case Character.PRIVATE_USE: return 17;
			case Character.CONNECTOR_PUNCTUATION: return 18;
			case Character.DASH_PUNCTUATION: return 19;
			case Character.START_PUNCTUATION: return 20;
			case Character.END_PUNCTUATION: return 21;
			case Character.INITIAL_QUOTE_PUNCTUATION: return 22;
			case Character.FINAL_QUOTE_PUNCTUATION: return 23;
			case Character.OTHER_PUNCTUATION: return 24;
			case Character.MATH_SYMBOL: return 25;
			case Character.CURRENCY_SYMBOL: return 26;
			case Character.MODIFIER_SYMBOL: return 27;
			case Character.OTHER_SYMBOL: return 28;
			default: return 29;
		}
	}
}
