/*
 * Reproduces .NET string operations on Java strings. Every comparison code passes through
 * ignoresCase, so the code only chooses between case-sensitive and case-insensitive ordinal work.
 * format parses composite placeholders and hands numbers with a format to NumberFormatter. The
 * searches that take a start index check it with checkStart before searching. Most of the
 * remaining names are aliases that delegate to a few core methods, so a change to a core method
 * changes all of its aliases.
 */
package com.aspose.email.internal.helpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.UUID;

/**
 * <p>Helper class for System.String (.NET type) methods.</p>
 * <p>A {@code short} comparison argument is a StringComparison value: 0 CurrentCulture, 1 CurrentCultureIgnoreCase,
 * 2 InvariantCulture, 3 InvariantCultureIgnoreCase, 4 Ordinal, 5 OrdinalIgnoreCase (odd values ignore case).
 * A split option of 1 is RemoveEmptyEntries.</p>
 */
public final class StringHelper
{
	private StringHelper()
	{
	}

	public static final String EMPTY = "";
	public static final String Empty = EMPTY;
	public static final String empty = EMPTY;
	/**
	 * This is the platform line separator, which differs from LINE_FEED on systems that end lines
	 * with CR LF.
	 */
	public static final String NewLine = System.lineSeparator();
	public static final String LINE_FEED = "\n";
	public static final String DEFAULT_CANONICAL_NAME = EMPTY;
	public static final short IGNORE_CASE = 5;
	public static final short compareOrdinalCI = 5;

	private static boolean ignoresCase(int comparison)
	{
		// Only the low bit matters: 5 and 1 ignore case, while 4 and 0 do not.
		return (comparison & 1) == 1;
	}

	// ---------------------------------------------------------------- emptiness

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	public static boolean a(String value)
	{
		return isNullOrEmpty(value);
	}

	public static boolean isEmpty(String value)
	{
		return isNullOrEmpty(value);
	}

	public static boolean isNullOrWhiteSpace(String value)
	{
		// The empty string also gives true because the loop below never runs;
		// Character.isWhitespace does not count the no-break space as white space.
		if (value == null)
		{
			return true;
		}
		for (int i = 0; i < value.length(); i++)
		{
			if (!Character.isWhitespace(value.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	// ---------------------------------------------------------------- formatting

	/**
	 * Composite formatting: {index[,alignment][:format]}, with {{ and }} standing for braces.
	 */
	public static String format(String format, Object... args)
	{
		if (format == null)
		{
			throw new IllegalArgumentException("format");
		}
		if (args == null)
		{
			// A null argument array is treated as one null argument, so "{0}" then renders as "".
			args = new Object[] { null };
		}
		StringBuilder sb = new StringBuilder(format.length() + 16);
		int i = 0;
		int n = format.length();
		while (i < n)
		{
			char c = format.charAt(i);
			if (c == '{')
			{
				// A doubled "{{" is an escaped brace; a single "{" opens a placeholder.
				if (i + 1 < n && format.charAt(i + 1) == '{')
				{
					sb.append('{');
					i += 2;
					continue;
				}
				// The placeholder ends at the first "}" after it, so a format part cannot contain
				// "}" and placeholders do not nest.
				int close = format.indexOf('}', i);
				if (close < 0)
				{
					throw new IllegalArgumentException("Input string was not in a correct format.");
				}
				String spec = format.substring(i + 1, close);
				String fmt = null;
				// The format is cut off before the alignment is looked for: "{0,5:N2}" gives fmt
				// "N2", alignment 5 and index 0.
				int colon = spec.indexOf(':');
				if (colon >= 0)
				{
					fmt = spec.substring(colon + 1);
					spec = spec.substring(0, colon);
				}
				int align = 0;
				int comma = spec.indexOf(',');
				if (comma >= 0)
				{
					align = Integer.parseInt(spec.substring(comma + 1).trim());
					spec = spec.substring(0, comma);
				}
				// A non-numeric index such as "{x}" makes parseInt throw NumberFormatException,
				// which is itself an IllegalArgumentException.
				int index = Integer.parseInt(spec.trim());
				if (index < 0 || index >= args.length)
				{
					throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
				}
				String text = formatValue(args[index], fmt);
				// A positive width pads on the left and a negative one on the right, so "{0,-4}"
				// with "ab" gives "ab  "; text longer than the width is never cut.
				if (align > 0 && text.length() < align)
				{
					sb.append(repeat(' ', align - text.length()));
					sb.append(text);
				}
				else if (align < 0 && text.length() < -align)
				{
					sb.append(text);
					sb.append(repeat(' ', -align - text.length()));
				}
				else
				{
					sb.append(text);
				}
				i = close + 1;
			}
			else if (c == '}')
			{
				sb.append('}');
				// A doubled "}}" gives one brace; a lone "}" is copied as it is, without an error.
				i += (i + 1 < n && format.charAt(i + 1) == '}') ? 2 : 1;
			}
			else
			{
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	public static String a(String format, Object... args)
	{
		return format(format, args);
	}

	// Formats one argument; numbers take a .NET numeric format (see NumberFormatter).
	private static String formatValue(Object value, String fmt)
	{
		if (value == null)
		{
			// Null arguments print as "", booleans as "True" or "False", and a format is applied
			// only to numbers: "{0:X2}" with 10 gives "0A".
			return EMPTY;
		}
		if (fmt == null || fmt.length() == 0 || !(value instanceof Number))
		{
			if (value instanceof Boolean)
			{
				return ((Boolean)value).booleanValue() ? "True" : "False";
			}
			return value.toString();
		}
		return NumberFormatter.format((Number)value, fmt);
	}

	private static String repeat(char c, int count)
	{
		// A count of zero or less gives "".
		StringBuilder sb = new StringBuilder(Math.max(count, 0));
		for (int i = 0; i < count; i++)
		{
			sb.append(c);
		}
		return sb.toString();
	}

	public static String padRight(String value, int totalWidth)
	{
		return padRight(value, totalWidth, ' ');
	}

	public static String padRight(String value, int totalWidth, char paddingChar)
	{
		// The value is never cut, and it must not be null because its length is read.
		if (value.length() >= totalWidth)
		{
			return value;
		}
		return value + repeat(paddingChar, totalWidth - value.length());
	}

	public static String padLeft(String value, int totalWidth, char paddingChar)
	{
		if (value.length() >= totalWidth)
		{
			return value;
		}
		return repeat(paddingChar, totalWidth - value.length()) + value;
	}

	// ---------------------------------------------------------------- concatenation

	public static String concat(String... values)
	{
		StringBuilder sb = new StringBuilder();
		// Null array elements are skipped, and a null array gives "".
		if (values != null)
		{
			for (String s : values)
			{
				if (s != null)
				{
					sb.append(s);
				}
			}
		}
		return sb.toString();
	}

	public static String concat(Object... values)
	{
		StringBuilder sb = new StringBuilder();
		if (values != null)
		{
			for (Object o : values)
			{
				if (o != null)
				{
					sb.append(o);
				}
			}
		}
		return sb.toString();
	}

	public static String concatAll(String... values)
	{
		return concat(values);
	}

	public static String concatAll(Object... values)
	{
		return concat(values);
	}

	public static String concatObjects(Object... values)
	{
		return concat(values);
	}

	public static String concatStrings(String... values)
	{
		return concat(values);
	}

	public static String join(String[] values)
	{
		// No separator is used, so this is the same as concat.
		return concat(values);
	}

	public static String join(String separator, String[] values)
	{
		return joinWith(separator, values);
	}

	public static String joinWith(String separator, String[] values)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			// Separators go between all neighbours, even when an element is null: {"a", null, "b"}
			// with "," gives "a,,b"; a null separator gives plain concatenation.
			if (i > 0 && separator != null)
			{
				sb.append(separator);
			}
			if (values[i] != null)
			{
				sb.append(values[i]);
			}
		}
		return sb.toString();
	}

	public static String join(String separator, Iterable<?> values)
	{
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Object o : values)
		{
			if (!first && separator != null)
			{
				sb.append(separator);
			}
			first = false;
			if (o != null)
			{
				sb.append(o);
			}
		}
		return sb.toString();
	}

	public static String valueOf(Object value)
	{
		// Null gives "", where String.valueOf would give "null".
		return value == null ? EMPTY : value.toString();
	}

	// ---------------------------------------------------------------- equality and comparison

	public static boolean areEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areEqual(String a, String b, short comparison)
	{
		// Null is equal only to null, whatever comparison says.
		if (a == null || b == null)
		{
			return a == b;
		}
		// For example "ABC" against "abc" is true with code 5 and false with code 4.
		return ignoresCase(comparison) ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	public static boolean equals(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean equals(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equal(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean isEqual(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean isEqual(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean opEquality(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean textEquals(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean textMatches(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean equalsValue(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean equalsOrdinal(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean areEqualOrdinal(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean matches(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean matches(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean matchesWithOptions(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean isMatch(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean isMatch(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean areEqualWithComparison(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsWithComparison(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsLimited(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsWithFlags(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsWithMode(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean equalsWith(String a, String b, int comparison)
	{
		return areEqual(a, b, (short)comparison);
	}

	public static boolean compareEquals(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean regionMatch(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static boolean regionEquals(String a, String b, short comparison)
	{
		return areEqual(a, b, comparison);
	}

	// culture-aware equality ignoring case; the culture argument does not change the result for these texts
	public static boolean equalsWithCodePage(String a, String b, Object culture)
	{
		return areEqual(a, b, (short)1);
	}

	public static boolean equalsInCulture(String a, String b, Object culture)
	{
		return areEqual(a, b, (short)1);
	}

	public static boolean equalsInCulture(String a, String b, boolean ignoreCase, Object culture)
	{
		return areEqual(a, b, (short)(ignoreCase ? 1 : 0));
	}

	public static boolean equalsIgnoreCase(String a, String b)
	{
		return areEqual(a, b, (short)5);
	}

	public static boolean equalsIgnoreCase(String a, String b, short comparison)
	{
		// The comparison argument is not read; case is always ignored.
		return areEqual(a, b, (short)5);
	}

	public static boolean sameText(String a, String b)
	{
		return equalsIgnoreCase(a, b);
	}

	public static boolean isMinValueText(String a, String b)
	{
		// This is ordinal equality ignoring case, and nothing more.
		return areEqual(a, b, (short)5);
	}

	public static int compare(String a, String b)
	{
		return compare(a, b, false);
	}

	public static int compare(String a, String b, boolean ignoreCase)
	{
		// Null sorts first and two nulls compare equal.
		if (a == null)
		{
			return b == null ? 0 : -1;
		}
		if (b == null)
		{
			return 1;
		}
		int r = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
		// The result is reduced to -1, 0 or 1: "a" against "c" gives -2 from compareTo, which
		// becomes -1.
		return Integer.signum(r);
	}

	public static int compare(String a, String b, short comparison)
	{
		// The code only chooses case sensitivity, so the culture codes 0 to 3 compare by character
		// code just as 4 and 5 do.
		return compare(a, b, ignoresCase(comparison));
	}

	public static int compareIgnoreCase(String a, String b)
	{
		return compare(a, b, true);
	}

	public static int compareLimited(String a, String b, short comparison)
	{
		return compare(a, b, comparison);
	}

	public static int compareIgnoreCase(String a, String b, boolean ignoreCase)
	{
		return compare(a, b, ignoreCase);
	}

	public static int compareNames(String a, String b, short comparison)
	{
		return compare(a, b, comparison);
	}

	public static int compareWithOptions(String a, String b, short comparison)
	{
		return compare(a, b, comparison);
	}

	public static int compareCulture(String a, String b, boolean ignoreCase, Object culture)
	{
		// The culture is not consulted.
		return compare(a, b, ignoreCase);
	}

	public static int compareWithCulture(String a, String b, boolean ignoreCase, Object culture)
	{
		return compare(a, b, ignoreCase);
	}

	public static int compareTo(String a, String b)
	{
		return compare(a, b, false);
	}

	/**
	 * Compares length characters of a from indexA with b from indexB.
	 */
	public static int compare(String a, int indexA, String b, int indexB, int length, boolean ignoreCase)
	{
		if (a == null)
		{
			return b == null ? 0 : -1;
		}
		if (b == null)
		{
			return 1;
		}
		// Each end is clipped to its string, so compare("hello", 3, "lo", 0, 5, false) compares
		// "lo" with "lo" and gives 0; a start beyond the string throws from substring.
		String sa = a.substring(indexA, Math.min(a.length(), indexA + length));
		String sb = b.substring(indexB, Math.min(b.length(), indexB + length));
		return compare(sa, sb, ignoreCase);
	}

	public static int compareRegion(String a, int indexA, String b, int indexB, int length, boolean ignoreCase)
	{
		return compare(a, indexA, b, indexB, length, ignoreCase);
	}

	public static boolean regionMatches(String a, int indexA, String b, int indexB, int length, boolean ignoreCase)
	{
		// String.regionMatches returns false, without throwing, when the region runs past either
		// string.
		return a.regionMatches(ignoreCase, indexA, b, indexB, length);
	}

	public static Comparator<String> getComparer()
	{
		// A new case-sensitive comparator is built on each call; it sorts nulls first.
		return new Comparator<String>()
		{
			public int compare(String a, String b)
			{
				return StringHelper.compare(a, b, false);
			}
		};
	}

	// ---------------------------------------------------------------- searching

	public static boolean contains(String value, String part)
	{
		return value.contains(part);
	}

	public static boolean containsText(String value, String part)
	{
		return value.contains(part);
	}

	public static boolean containsIgnoreCase(String value, String part)
	{
		// An empty part is found at index 0, so it is contained in every string.
		return indexOf(value, part, (short)5) >= 0;
	}

	public static boolean containsWithCharset(String value, String part, boolean ignoreCase, Object culture)
	{
		// The culture is not consulted, only ignoreCase.
		return ignoreCase ? containsIgnoreCase(value, part) : value.contains(part);
	}

	public static boolean containsWithCharset(String value, String part, Object culture)
	{
		return containsIgnoreCase(value, part);
	}

	public static boolean startsWith(String value, String prefix)
	{
		return value.startsWith(prefix);
	}

	public static boolean startsWith(String value, String prefix, short comparison)
	{
		if (!ignoresCase(comparison))
		{
			return value.startsWith(prefix);
		}
		// regionMatches gives false when the prefix is longer than the value.
		return value.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	public static boolean startsWithComparison(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	public static boolean startsWithLimited(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	public static boolean startsWithOrdinal(String value, String prefix)
	{
		return value.startsWith(prefix);
	}

	public static boolean beginsWith(String value, String prefix)
	{
		return value.startsWith(prefix);
	}

	public static boolean beginsWith(String value, String prefix, short comparison)
	{
		return startsWith(value, prefix, comparison);
	}

	public static boolean hasPrefix(String value, String prefix)
	{
		return value.startsWith(prefix);
	}

	public static boolean endsWith(String value, String suffix)
	{
		return value.endsWith(suffix);
	}

	public static boolean endsWith(String value, String suffix, short comparison)
	{
		if (!ignoresCase(comparison))
		{
			return value.endsWith(suffix);
		}
		int start = value.length() - suffix.length();
		// A suffix longer than the value gives a negative start, which fails the test before
		// regionMatches runs.
		return start >= 0 && value.regionMatches(true, start, suffix, 0, suffix.length());
	}

	public static boolean endsWithComparison(String value, String suffix, short comparison)
	{
		return endsWith(value, suffix, comparison);
	}

	public static boolean endsWithLimited(String value, String suffix, short comparison)
	{
		return endsWith(value, suffix, comparison);
	}

	public static boolean hasSuffix(String value, String suffix)
	{
		return value.endsWith(suffix);
	}

	public static int indexOf(String value, char c)
	{
		return value.indexOf(c);
	}

	public static int indexOf(String value, char c, int startIndex)
	{
		// startIndex may equal the length, so a search from the very end is allowed and finds only
		// an empty part.
		checkStart(value, startIndex);
		return value.indexOf(c, startIndex);
	}

	public static int indexOf(String value, char c, int startIndex, int count)
	{
		checkStart(value, startIndex);
		// The value is cut at startIndex + count before the search, so 'c' in "abcabc" from 1 with
		// count 2 searches "abc" from 1 and gives 2.
		int r = value.substring(0, Math.min(value.length(), startIndex + count)).indexOf(c, startIndex);
		return r;
	}

	public static int indexOf(String value, String part)
	{
		return value.indexOf(part);
	}

	public static int indexOf(String value, String part, int startIndex)
	{
		checkStart(value, startIndex);
		return value.indexOf(part, startIndex);
	}

	public static int indexOf(String value, String part, short comparison)
	{
		return indexOf(value, part, 0, comparison);
	}

	public static int indexOf(String value, String part, int startIndex, short comparison)
	{
		checkStart(value, startIndex);
		if (!ignoresCase(comparison))
		{
			return value.indexOf(part, startIndex);
		}
		// When the part is longer than the value, last is negative, the loop does not run and the
		// result is -1; an empty part is found at startIndex.
		int last = value.length() - part.length();
		for (int i = startIndex; i <= last; i++)
		{
			if (value.regionMatches(true, i, part, 0, part.length()))
			{
				return i;
			}
		}
		return -1;
	}

	public static int indexOf(String value, String part, int startIndex, int count)
	{
		return indexOfInRange(value, part, startIndex, count);
	}

	private static void checkStart(String value, int startIndex)
	{
		if (startIndex < 0 || startIndex > value.length())
		{
			// Indexes from 0 to the length, inclusive, pass; any other index throws.
			throw new StringIndexOutOfBoundsException("startIndex");
		}
	}

	public static int indexOfChar(String value, char c)
	{
		return value.indexOf(c);
	}

	public static int indexOfChar(String value, char c, int startIndex)
	{
		return indexOf(value, c, startIndex);
	}

	public static int indexOfFrom(String value, char c, int startIndex)
	{
		return indexOf(value, c, startIndex);
	}

	public static int indexOfFrom(String value, String part, int startIndex)
	{
		return indexOf(value, part, startIndex);
	}

	public static int indexOfFrom(String value, String part, int startIndex, short comparison)
	{
		return indexOf(value, part, startIndex, comparison);
	}

	public static int indexOfString(String value, String part)
	{
		return value.indexOf(part);
	}

	public static int indexOfString(String value, String part, int startIndex)
	{
		return indexOf(value, part, startIndex);
	}

	public static int find(String value, String part, int startIndex)
	{
		return indexOf(value, part, startIndex);
	}

	public static int findFrom(String value, String part, int startIndex)
	{
		return indexOf(value, part, startIndex);
	}

	public static int findIndex(String value, String part)
	{
		return value.indexOf(part);
	}

	public static int indexOfText(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOfIgnoreCase(String value, String part)
	{
		return indexOf(value, part, (short)5);
	}

	public static int indexOfIgnoreCase(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOfWithComparison(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOfComparison(String value, String part, int startIndex, short comparison)
	{
		return indexOf(value, part, startIndex, comparison);
	}

	public static int indexOfRange(String value, String part, int startIndex, short comparison)
	{
		return indexOf(value, part, startIndex, comparison);
	}

	public static int indexOfCompare(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOfInRange(String value, String part, int startIndex, int count)
	{
		checkStart(value, startIndex);
		// Only the first match from startIndex is checked, which is enough because any later match
		// ends even further right: "ab" in "abcab" from 1 is found at 3, which is kept with count
		// 4 (3 + 2 <= 5) and rejected with count 3.
		int r = value.indexOf(part, startIndex);
		return (r >= 0 && r + part.length() <= startIndex + count) ? r : -1;
	}

	public static int indexOfAny(String value, char[] anyOf)
	{
		return indexOfAny(value, anyOf, 0);
	}

	public static int indexOfAny(String value, char[] anyOf, int startIndex)
	{
		// startIndex is not checked: past the end the result is -1, and a negative start throws
		// from charAt.
		for (int i = startIndex; i < value.length(); i++)
		{
			char c = value.charAt(i);
			for (char a : anyOf)
			{
				if (c == a)
				{
					return i;
				}
			}
		}
		return -1;
	}

	public static int lastIndexOf(String value, char c)
	{
		return value.lastIndexOf(c);
	}

	public static int lastIndexOf(String value, char c, int startIndex)
	{
		// Java searches backwards from startIndex, and a startIndex at or past the end searches
		// the whole string.
		return value.lastIndexOf(c, startIndex);
	}

	/**
	 * Searches backwards from startIndex over count characters.
	 */
	public static int lastIndexOf(String value, char c, int startIndex, int count)
	{
		// end is the lowest index examined: startIndex 5 with count 3 looks at 5, 4 and 3. The i
		// >= 0 guard stops the loop when count runs beyond the start of the string.
		int end = startIndex - count + 1;
		for (int i = startIndex; i >= end && i >= 0; i--)
		{
			if (value.charAt(i) == c)
			{
				return i;
			}
		}
		return -1;
	}

	public static int lastIndexOf(String value, String part)
	{
		return value.lastIndexOf(part);
	}

	public static int lastIndexOf(String value, String part, short comparison)
	{
		if (!ignoresCase(comparison))
		{
			return value.lastIndexOf(part);
		}
		// Each possible start is tried from the last one down, so the rightmost match wins; a part
		// longer than the value gives -1.
		for (int i = value.length() - part.length(); i >= 0; i--)
		{
			if (value.regionMatches(true, i, part, 0, part.length()))
			{
				return i;
			}
		}
		return -1;
	}

	public static int lastIndexOfText(String value, String part, short comparison)
	{
		return lastIndexOf(value, part, comparison);
	}

	// ---------------------------------------------------------------- pieces

	public static String substring(String value, int startIndex)
	{
		return value.substring(startIndex);
	}

	/**
	 * .NET Substring: a start index and a length.
	 */
	public static String substring(String value, int startIndex, int length)
	{
		// The second number is a length, not an end index: ("hello", 1, 3) gives "ell".
		if (length < 0 || startIndex < 0 || startIndex + length > value.length())
		{
			throw new StringIndexOutOfBoundsException("startIndex/length");
		}
		return value.substring(startIndex, startIndex + length);
	}

	public static String substringFrom(String value, int startIndex)
	{
		return value.substring(startIndex);
	}

	public static String middle(String value, int startIndex, int length)
	{
		return substring(value, startIndex, length);
	}

	public static String insert(String value, int startIndex, String part)
	{
		return value.substring(0, startIndex) + part + value.substring(startIndex);
	}

	public static String insertAt(String value, int startIndex, String part)
	{
		return insert(value, startIndex, part);
	}

	/**
	 * Puts separator after every group of groupSize characters (but not at the end).
	 */
	public static String insertSeparator(String value, int groupSize, String separator)
	{
		StringBuilder sb = new StringBuilder();
		// The loop steps by groupSize, so groupSize must be positive: ("abcdefg", 3, "-") gives
		// "abc-def-g".
		for (int i = 0; i < value.length(); i += groupSize)
		{
			if (i > 0)
			{
				sb.append(separator);
			}
			sb.append(value, i, Math.min(value.length(), i + groupSize));
		}
		return sb.toString();
	}

	public static String remove(String value, int startIndex)
	{
		// Everything from startIndex on is dropped.
		return value.substring(0, startIndex);
	}

	public static String remove(String value, int startIndex, int count)
	{
		// For example ("abcdef", 1, 2) gives "adef".
		return value.substring(0, startIndex) + value.substring(startIndex + count);
	}

	public static String removeRange(String value, int startIndex, int count)
	{
		return remove(value, startIndex, count);
	}

	public static String replace(String value, String oldValue, String newValue)
	{
		// An empty or null oldValue is rejected; a null newValue removes the matches.
		if (oldValue == null || oldValue.length() == 0)
		{
			throw new IllegalArgumentException("oldValue");
		}
		return value.replace(oldValue, newValue == null ? EMPTY : newValue);
	}

	/**
	 * Replaces every occurrence of oldValue, comparing as comparison says.
	 */
	public static String replace(String value, String oldValue, String newValue, short comparison)
	{
		if (!ignoresCase(comparison))
		{
			return replace(value, oldValue, newValue);
		}
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		int found;
		while ((found = indexOf(value, oldValue, pos, comparison)) >= 0)
		{
			sb.append(value, pos, found).append(newValue == null ? EMPTY : newValue);
			// The search goes on after the match, so inserted text is never searched again:
			// ("aXbx", "x", "-", 5) gives "a-b-".
			pos = found + oldValue.length();
		}
		sb.append(value.substring(pos));
		return sb.toString();
	}

	/**
	 * Removes every occurrence of oldValue, comparing as comparison says.
	 */
	public static String replace(String value, String oldValue, short comparison)
	{
		return replace(value, oldValue, EMPTY, comparison);
	}

	public static String replace(String value, char oldChar, char newChar)
	{
		return value.replace(oldChar, newChar);
	}

	public static String replaceChar(String value, char oldChar, char newChar)
	{
		return value.replace(oldChar, newChar);
	}

	public static char[] toCharArray(String value)
	{
		return value.toCharArray();
	}

	public static void copyTo(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		// getChars takes an end index, so count is turned into sourceIndex + count.
		value.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	public static void copyChars(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		copyTo(value, sourceIndex, destination, destinationIndex, count);
	}

	public static String newString(char[] value, int startIndex, int length)
	{
		return new String(value, startIndex, length);
	}

	public static String fromCharArray(char[] value, int startIndex, int length)
	{
		return new String(value, startIndex, length);
	}

	public static String fromChars(char[] value, int startIndex, int length)
	{
		return new String(value, startIndex, length);
	}

	public static String copy(String value)
	{
		// The result is a new String object with equal content.
		return new String(value);
	}

	public static String copyOf(String value)
	{
		return new String(value);
	}

	// ---------------------------------------------------------------- splitting

	public static String[] split(String value, char... separators)
	{
		// Options 0 keep empty parts.
		return split(value, separators, (short)0);
	}

	public static String[] split(String value, char[] separators, short options)
	{
		return split(value, separators, Integer.MAX_VALUE, options);
	}

	/**
	 * Splits at any of separators (white space when none are given) into at most count parts;
	 * option 1 leaves out empty parts.
	 */
	public static String[] split(String value, char[] separators, int count, short options)
	{
		ArrayList<String> parts = new ArrayList<String>();
		boolean removeEmpty = (options & 1) == 1;
		int start = 0;
		// Splitting stops once count - 1 parts are kept, and the rest becomes the last part,
		// separators and all: "a,b,c" on ',' with count 2 gives "a" and "b,c". Dropped empty parts
		// do not count toward the limit, and a count of 1 or less leaves the whole value as one
		// part.
		for (int i = 0; i < value.length() && parts.size() < count - 1; i++)
		{
			char c = value.charAt(i);
			boolean isSeparator = false;
			if (separators == null || separators.length == 0)
			{
				// With no separators given, any Character.isWhitespace character splits.
				isSeparator = Character.isWhitespace(c);
			}
			else
			{
				for (char s : separators)
				{
					if (s == c)
					{
						isSeparator = true;
						break;
					}
				}
			}
			if (isSeparator)
			{
				String part = value.substring(start, i);
				if (!removeEmpty || part.length() > 0)
				{
					parts.add(part);
				}
				start = i + 1;
			}
		}
		// The tail is always added unless it is empty and empties are removed: "a," gives "a" and
		// "" with options 0, and "a" alone with option 1; "" gives one empty part or none.
		String last = value.substring(start);
		if (!removeEmpty || last.length() > 0)
		{
			parts.add(last);
		}
		return parts.toArray(new String[0]);
	}

	public static String[] split(String value, String[] separators, int options)
	{
		ArrayList<String> parts = new ArrayList<String>();
		boolean removeEmpty = (options & 1) == 1;
		int start = 0;
		int i = 0;
		while (i < value.length())
		{
			String hit = null;
			for (String s : separators)
			{
				// Separators are tried in array order and the first match wins: with {"\r",
				// "\r\n"}, "a\r\nb" splits into "a" and "\nb". Null and empty separators are
				// skipped.
				if (s != null && s.length() > 0 && value.startsWith(s, i))
				{
					hit = s;
					break;
				}
			}
			if (hit != null)
			{
				String part = value.substring(start, i);
				if (!removeEmpty || part.length() > 0)
				{
					parts.add(part);
				}
				i += hit.length();
				start = i;
			}
			else
			{
				i++;
			}
		}
		String last = value.substring(start);
		if (!removeEmpty || last.length() > 0)
		{
			parts.add(last);
		}
		return parts.toArray(new String[0]);
	}

	public static String[] splitAny(String value, char[] separators, short options)
	{
		return split(value, separators, options);
	}

	public static String[] splitByChar(String value, char separator)
	{
		return split(value, separator);
	}

	public static String[] splitOn(String value, char separator)
	{
		return split(value, separator);
	}

	public static String[] splitOnChar(String value, char separator)
	{
		return split(value, separator);
	}

	public static String[] splitByStrings(String value, String[] separators, int options)
	{
		return split(value, separators, options);
	}

	// ---------------------------------------------------------------- trimming and case

	private static boolean isTrimChar(char c, char[] chars)
	{
		if (chars == null || chars.length == 0)
		{
			// With no characters given, white space by Character.isWhitespace is trimmed.
			return Character.isWhitespace(c);
		}
		for (char t : chars)
		{
			if (t == c)
			{
				return true;
			}
		}
		return false;
	}

	public static String trim(String value)
	{
		return trim(value, (char[])null);
	}

	public static String trim(String value, char... chars)
	{
		// The start is trimmed first and then the end, both with the same character set.
		return trimEnd(trimStart(value, chars), chars);
	}

	public static String trimChars(String value, char... chars)
	{
		return trim(value, chars);
	}

	public static String trimValue(String value)
	{
		return trim(value);
	}

	public static String trimStart(String value)
	{
		return trimStart(value, (char[])null);
	}

	public static String trimStart(String value, char... chars)
	{
		int i = 0;
		while (i < value.length() && isTrimChar(value.charAt(i), chars))
		{
			i++;
		}
		return value.substring(i);
	}

	public static String trimLeft(String value)
	{
		return trimStart(value);
	}

	public static String trimEnd(String value)
	{
		return trimEnd(value, (char[])null);
	}

	public static String trimEnd(String value, char... chars)
	{
		int i = value.length();
		while (i > 0 && isTrimChar(value.charAt(i - 1), chars))
		{
			i--;
		}
		return value.substring(0, i);
	}

	public static String toLower(String value)
	{
		// The default locale is used, so results can differ by locale, for example for 'I' under a
		// Turkish locale; the Invariant forms use Locale.ROOT.
		return value.toLowerCase();
	}

	public static String toLowerCase(String value)
	{
		return value.toLowerCase();
	}

	public static String toLowerInvariant(String value)
	{
		return value.toLowerCase(Locale.ROOT);
	}

	public static String normalize(String value)
	{
		// These lower-case with Locale.ROOT, so the result does not depend on the default locale.
		return value.toLowerCase(Locale.ROOT);
	}

	public static String normalizeCase(String value)
	{
		return value.toLowerCase(Locale.ROOT);
	}

	public static String normalizeKey(String value)
	{
		return value.toLowerCase(Locale.ROOT);
	}

	public static String foldCase(String value)
	{
		return value.toLowerCase(Locale.ROOT);
	}

	public static String toUpper(String value)
	{
		return value.toUpperCase();
	}

	public static String toUpperCase(String value)
	{
		return value.toUpperCase();
	}

	public static String toUpperInvariant(String value)
	{
		return value.toUpperCase(Locale.ROOT);
	}

	// ---------------------------------------------------------------- misc text helpers

	/**
	 * Removes one pair of surrounding double quotes.
	 */
	public static String unquote(String value)
	{
		// Quotes are removed only when both ends have one, so "\"" stays as it is and "\"\""
		// becomes "".
		if (value != null && value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"')
		{
			return value.substring(1, value.length() - 1);
		}
		return value;
	}

	/**
	 * The key part of a "key=value" or "key: value" text, trimmed.
	 */
	public static String extractKey(String value)
	{
		if (value == null)
		{
			return null;
		}
		int i = 0;
		// The scan stops at whichever of '=' and ':' comes first, so "a:b=c" gives "a"; with
		// neither, the whole text is returned, trimmed.
		while (i < value.length() && value.charAt(i) != '=' && value.charAt(i) != ':')
		{
			i++;
		}
		return value.substring(0, i).trim();
	}

	/**
	 * Parses "true"/"false" (or the given true text) as comparison says; anything else is false.
	 */
	public static boolean parseBoolean(String value, String trueText, short comparison)
	{
		if (value == null)
		{
			return false;
		}
		value = value.trim();
		// The caller's true text is tried first; then "true" under the same comparison (so code 4
		// accepts only lower case) and an exact "1". For example " TRUE " with code 5 gives true.
		if (!isNullOrEmpty(trueText) && areEqual(value, trueText, comparison))
		{
			return true;
		}
		return areEqual(value, "true", comparison) || "1".equals(value);
	}

	/**
	 * A new MIME boundary: "----=_NextPart_" and a random id (upper case when asked).
	 */
	public static String createBoundary(boolean upperCase)
	{
		// The random UUID text has 36 characters, so the boundary is 51 characters long;
		// upper-casing changes its hex letters and the prefix letters.
		String id = UUID.randomUUID().toString();
		String text = "----=_NextPart_" + id;
		return upperCase ? text.toUpperCase(Locale.ROOT) : text;
	}
}
