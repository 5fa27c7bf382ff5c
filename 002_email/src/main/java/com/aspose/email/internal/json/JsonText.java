/*
 * A recursive-descent parser with one cursor, pos: value looks at the next character and hands off
 * to object, array, string, a literal or number, each of which leaves pos just past what it read.
 * Nested values recurse through value. Any mismatch throws a FormatException that carries pos. The
 * write side walks a value tree recursively into a StringBuilder, adding no spaces.
 */
package com.aspose.email.internal.json;

import java.math.BigDecimal;
import java.util.Map;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Reads and writes JSON text (RFC 8259) as {@link PropertyBag} objects and {@link PropertyArray} arrays.
 * Numbers are read as Integer, Long or Double.
 */
final class JsonText
{
	private final String text;
	private int pos;

	private JsonText(String text)
	{
		this.text = text;
	}

	static PropertyBag parseObject(String text)
	{
		JsonText p = new JsonText(text);
		p.skipSpace();
		Object v = p.value();
		p.skipSpace();
		// Apart from trailing whitespace, the whole text must be one object, so "{} x" and "[1]"
		// are both rejected.
		if (p.pos != text.length() || !(v instanceof PropertyBag))
		{
			throw p.error("a JSON object");
		}
		return (PropertyBag)v;
	}

	private FormatException error(String expected)
	{
		return new FormatException("Invalid JSON at position " + pos + ": expected " + expected + ".");
	}

	private void skipSpace()
	{
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
		{
			pos++;
		}
	}

	private Object value()
	{
		if (pos >= text.length())
		{
			throw error("a value");
		}
		char c = text.charAt(pos);
		switch (c)
		{
			case '{':
				return object();
			case '[':
				return array();
			case '"':
				return string();
			case 't':
				literal("true");
				return Boolean.TRUE;
			case 'f':
				literal("false");
				return Boolean.FALSE;
			case 'n':
				literal("null");
				return null;
			// Anything else is tried as a number, where an empty match reports a missing value.
			default:
				return number();
		}
	}

	private void literal(String word)
	{
		if (!text.startsWith(word, pos))
		{
			throw error(word);
		}
		pos += word.length();
	}

	private PropertyBag object()
	{
		PropertyBag bag = new PropertyBag();
		pos++;
		skipSpace();
		if (pos < text.length() && text.charAt(pos) == '}')
		{
			pos++;
			return bag;
		}
		while (true)
		{
			skipSpace();
			// After a ',' the loop comes back here, so a trailing comma, as in {"a":1,}, fails for
			// want of a name.
			if (pos >= text.length() || text.charAt(pos) != '"')
			{
				throw error("a name");
			}
			String name = string();
			skipSpace();
			if (pos >= text.length() || text.charAt(pos) != ':')
			{
				throw error("':'");
			}
			pos++;
			skipSpace();
			// A repeated name replaces the earlier value, and the name keeps the place it first
			// had in the bag.
			bag.put(name, value());
			skipSpace();
			if (pos < text.length() && text.charAt(pos) == ',')
			{
				pos++;
				continue;
			}
			if (pos < text.length() && text.charAt(pos) == '}')
			{
				pos++;
				return bag;
			}
			throw error("',' or '}'");
		}
	}

	private PropertyArray array()
	{
		PropertyArray array = new PropertyArray();
		pos++;
		skipSpace();
		if (pos < text.length() && text.charAt(pos) == ']')
		{
			pos++;
			return array;
		}
		while (true)
		{
			skipSpace();
			// A trailing comma, as in [1,], reaches value at ']', which falls through to number
			// and fails with "a value".
			array.add(value());
			skipSpace();
			if (pos < text.length() && text.charAt(pos) == ',')
			{
				pos++;
				continue;
			}
			if (pos < text.length() && text.charAt(pos) == ']')
			{
				pos++;
				return array;
			}
			throw error("',' or ']'");
		}
	}

	private String string()
	{
		StringBuilder sb = new StringBuilder();
		pos++;
		while (pos < text.length())
		{
			char c = text.charAt(pos++);
			if (c == '"')
			{
				return sb.toString();
			}
			if (c != '\\')
			{
				sb.append(c);
				continue;
			}
			if (pos >= text.length())
			{
				break;
			}
			char e = text.charAt(pos++);
			switch (e)
			{
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'u':
					if (pos + 4 > text.length())
					{
						throw error("four hexadecimal digits");
					}
					sb.append((char)Integer.parseInt(text.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				// Any other escaped character stands for itself, which covers \", \\ and \/.
				default: sb.append(e); break;
			}
		}
		// Reached when the text ends inside the string or right after a backslash.
		throw error("'\"'");
	}

	private Object number()
	{
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0)
		{
			pos++;
		}
		String n = text.substring(start, pos);
		if (n.length() == 0)
		{
			throw error("a value");
		}
		try
		{
			// Without '.', 'e' or 'E' the text is read as an integer, so "42" gives Integer 42 and
			// "3000000000" gives Long; "1.5e2" goes through BigDecimal to Double 150.0.
			if (n.indexOf('.') < 0 && n.indexOf('e') < 0 && n.indexOf('E') < 0)
			{
				long l = Long.parseLong(n);
				if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE)
				{
					return Integer.valueOf((int)l);
				}
				return Long.valueOf(l);
			}
			return Double.valueOf(new BigDecimal(n).doubleValue());
		}
		catch (NumberFormatException e)
		{
			// Catches runs of number characters that are malformed, such as "1-2", and integers
			// too long for a long.
			throw error("a number");
		}
	}

	// ---------------------------------------------------------------- writing

	static void write(StringBuilder sb, Object value)
	{
		if (value == null)
		{
			sb.append("null");
		}
		else if (value instanceof PropertyBag)
		{
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((PropertyBag)value).entries())
			{
				if (!first)
				{
					sb.append(',');
				}
				first = false;
				quote(sb, e.getKey());
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		}
		else if (value instanceof PropertyArray)
		{
			sb.append('[');
			boolean first = true;
			for (Object o : (PropertyArray)value)
			{
				if (!first)
				{
					sb.append(',');
				}
				first = false;
				write(sb, o);
			}
			sb.append(']');
		}
		else if (value instanceof Iterable)
		{
			sb.append('[');
			boolean first = true;
			for (Object o : (Iterable<?>)value)
			{
				if (!first)
				{
					sb.append(',');
				}
				first = false;
				write(sb, o);
			}
			sb.append(']');
		}
		else if (value instanceof Boolean || value instanceof Integer || value instanceof Long || value instanceof Short
				|| value instanceof Byte)
		{
			sb.append(value);
		}
		else if (value instanceof Number)
		{
			double d = ((Number)value).doubleValue();
			// Other numbers with no fraction and a magnitude below 1e15 print as integers, so
			// 150.0 gives 150. The rest print in plain notation: 0.1 as 0.1, 1e20 as
			// 100000000000000000000. NaN or an infinity makes BigDecimal.valueOf throw
			// NumberFormatException.
			if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			{
				sb.append((long)d);
			}
			else
			{
				sb.append(BigDecimal.valueOf(d).toPlainString());
			}
		}
		else
		{
			quote(sb, value.toString());
		}
	}

	private static void quote(StringBuilder sb, String s)
	{
		sb.append('"');
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '\b': sb.append("\\b"); break;
				case '\f': sb.append("\\f"); break;
				default:
					if (c < 0x20)
					{
						sb.append(String.format("\\u%04x", (int)c));
					}
					else
					{
						sb.append(c);
					}
			}
		}
		sb.append('"');
	}
}
