/*
 * Wraps a java.util.regex Pattern compiled from a pattern string and .NET-style option bits, and
 * offers match tests, match results (ParseResult, ParseResults), replacement, splitting and
 * CipherJob creation. The instance methods share the one Pattern compiled in the constructor,
 * while each static method compiles its pattern again on every call through compile. Replacement
 * texts pass through replacement() first, so .NET dollar and backslash rules hold under
 * Matcher.replaceAll. Many methods only forward to another overload and give the same result.
 */
package com.aspose.email.internal.ae;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.aspose.email.internal.conversion.CipherJob;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.ParseResults;

/**
 * <p>A regular expression (the .NET System.Text.RegularExpressions.Regex): instance and static forms.</p>
 * <p>Options are .NET RegexOptions bits: 1 IgnoreCase, 2 Multiline, 16 Singleline, 32 IgnorePatternWhitespace;
 * the other bits (compiled, culture-invariant, ...) change nothing here.</p>
 */
public class StringCipher
{
	private final Pattern pattern;

	public StringCipher(String pattern)
	{
		this(pattern, 0);
	}

	public StringCipher(String pattern, int options)
	{
		this.pattern = compile(pattern, options);
	}

	/**
	 * Maps the four known option bits to Pattern flags and ignores all others. E.g. options 17
	 * (1|16) gives CASE_INSENSITIVE|UNICODE_CASE|DOTALL; UNICODE_CASE makes case folding reach
	 * beyond ASCII.
	 */
	private static Pattern compile(String pattern, int options)
	{
		int flags = 0;
		if ((options & 1) != 0)
		{
			flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
		}
		if ((options & 2) != 0)
		{
			flags |= Pattern.MULTILINE;
		}
		if ((options & 16) != 0)
		{
			flags |= Pattern.DOTALL;
		}
		if ((options & 32) != 0)
		{
			flags |= Pattern.COMMENTS;
		}
		return Pattern.compile(pattern, flags);
	}

	/**
	 * A .NET replacement text in Java form: "$$" is a literal dollar and backslashes are literal.
	 */
	private static String replacement(String text)
	{
		StringBuilder sb = new StringBuilder(text.length());
		// Walks the text once, escaping it for Matcher.replaceAll. Each backslash is doubled, "$$"
		// becomes one escaped dollar, and a dollar not followed by a digit or '{' is escaped so it
		// is not read as a group reference. E.g. a$$b\c$ becomes a\$b\\c\$, which replaceAll
		// writes back out as a$b\c$.
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\')
			{
				sb.append("\\\\");
			}
			else if (c == '$' && i + 1 < text.length() && text.charAt(i + 1) == '$')
			{
				sb.append("\\$");
				// Skips the second dollar of the pair, which the escaped dollar already stands
				// for.
				i++;
			}
			else if (c == '$' && (i + 1 >= text.length() || !(Character.isDigit(text.charAt(i + 1)) || text.charAt(i + 1) == '{')))
			{
				sb.append("\\$");
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public Pattern getPattern()
	{
		return pattern;
	}

	public Matcher matcher(CharSequence input)
	{
		return pattern.matcher(input);
	}

	// ---------------------------------------------------------------- instance

	public boolean isMatch(String input)
	{
		// find() looks for a match anywhere in input; the whole string does not have to match.
		return pattern.matcher(input).find();
	}

	public ParseResult match(String input)
	{
		return new ParseResult(pattern, input, 0);
	}

	public ParseResult matchFrom(String input, int startIndex)
	{
		return new ParseResult(pattern, input, startIndex);
	}

	public ParseResult parse(String input, int startIndex)
	{
		return matchFrom(input, startIndex);
	}

	public ParseResults matches(String input)
	{
		return new ParseResults(pattern, input);
	}

	public String replace(String input, String replacement)
	{
		return pattern.matcher(input).replaceAll(replacement(replacement));
	}

	public String decode(String input, String replacement)
	{
		return replace(input, replacement);
	}

	public String transform(String input, String replacement)
	{
		return replace(input, replacement);
	}

	/**
	 * Splits input at the matches; captured groups are kept between the parts, as .NET does.
	 */
	public String[] split(String input)
	{
		// Each piece is the text between the previous match end and this match start, followed by
		// the text of every capturing group that took part. E.g. pattern "(,)" on "a,b" gives "a",
		// ",", "b".
		ArrayList<String> parts = new ArrayList<String>();
		Matcher m = pattern.matcher(input);
		int last = 0;
		while (m.find())
		{
			// An empty match at position 0 is skipped, so the result does not start with an empty
			// piece.
			if (m.end() == 0 && m.start() == 0)
			{
				continue;
			}
			parts.add(input.substring(last, m.start()));
			for (int g = 1; g <= m.groupCount(); g++)
			{
				// Groups that did not take part in the match (null) add no piece.
				if (m.group(g) != null)
				{
					parts.add(m.group(g));
				}
			}
			last = m.end();
		}
		// The text after the last match is always added, so input with no match returns a
		// one-element array holding the whole input.
		parts.add(input.substring(last));
		return parts.toArray(new String[0]);
	}

	/**
	 * A job that finds every match of this expression in source (see {@link CipherJob}).
	 */
	public CipherJob createJob(String source)
	{
		return new CipherJob(pattern, source);
	}

	// ---------------------------------------------------------------- static

	public static boolean isMatch(String input, String pattern)
	{
		return isMatch(input, pattern, 0);
	}

	public static boolean isMatch(String input, String pattern, int options)
	{
		return compile(pattern, options).matcher(input).find();
	}

	public static boolean isMatchMode(String input, String pattern, int options)
	{
		return isMatch(input, pattern, options);
	}

	public static boolean isMatchWithOptions(String input, String pattern, int options)
	{
		return isMatch(input, pattern, options);
	}

	/**
	 * Whether input begins with a match of pattern.
	 */
	public static boolean startsWith(String input, String pattern)
	{
		return startsWith(input, pattern, 0);
	}

	/**
	 * Whether pattern matches somewhere in input.
	 */
	public static boolean matches(String input, String pattern)
	{
		return isMatch(input, pattern, 0);
	}

	public static boolean matchesPattern(String input, String pattern)
	{
		return isMatch(input, pattern, 0);
	}

	/**
	 * Whether input begins with a match of pattern.
	 */
	public static boolean startsWith(String input, String pattern, int options)
	{
		// lookingAt anchors the match at the start of input but does not need it to reach the end.
		return compile(pattern, options).matcher(input).lookingAt();
	}

	public static ParseResult match(String input, String pattern)
	{
		return match(input, pattern, 0);
	}

	public static ParseResult match(String input, String pattern, int options)
	{
		return new ParseResult(compile(pattern, options), input, 0);
	}

	public static ParseResult matchWithOptions(String input, String pattern, int options)
	{
		return match(input, pattern, options);
	}

	public static ParseResults matches(String input, String pattern, int options)
	{
		return new ParseResults(compile(pattern, options), input);
	}

	public static String replace(String input, String pattern, String replacement)
	{
		return replace(input, pattern, replacement, 0);
	}

	public static String replace(String input, String pattern, String replacement, int options)
	{
		return compile(pattern, options).matcher(input).replaceAll(replacement(replacement));
	}

	/**
	 * Removes every match of pattern.
	 */
	public static String replace(String input, String pattern, short options)
	{
		// The short options widen to int, so this calls the four-argument replace with an empty
		// replacement.
		return replace(input, pattern, "", options);
	}

	public static String replaceAll(String input, String pattern, String replacement)
	{
		return replace(input, pattern, replacement, 0);
	}

	public static String replaceKeyed(String input, String pattern, String replacement)
	{
		return replace(input, pattern, replacement, 0);
	}

	public static String replaceKeyedMode(String input, String pattern, String replacement, int options)
	{
		return replace(input, pattern, replacement, options);
	}

	public static String[] split(String input, String pattern)
	{
		// Compiles pattern with no options on each call.
		return new StringCipher(pattern).split(input);
	}
}
