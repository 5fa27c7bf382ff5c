package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Action;

/// <summary>
/// Writes indented text representations of values.
/// </summary>
class TextFormatter
{
	/// <summary>
	/// Writes a nested item representation in a value object format.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The string representation of a nested value.</param>
	/// <param name="nested">A closure to write the optional description.</param>
	public final void writeNested(TextBuffer output, int depth, 
		String name, String value, Action<Integer> nested)
	{
		writeNested(output, depth, true, name, value, nested);
	}
	/// <summary>
	/// Writes a nested item representation in a value object format.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="isItem">Indicates whether it is an item representation to display.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The string representation of a nested value.</param>
	/// <param name="nested">A closure to write the optional description.</param>
	public final void writeNested(TextBuffer output, int depth, boolean isItem, 
		String name, String value, Action<Integer> nested)
	{
		if (isItem)
		{
			output.append(StringDecoder.decode(new byte[]{}));
		}
		final int indent_ = depth * 2;
		output.appendFormat(StringHelper.concat(new String[] {StringDecoder.decode(new byte[]{}),
			IntFormatter.format(indent_ + name.length()), StringDecoder.decode(new byte[]{})}), new Object[] {name});
		nested.invoke(depth + 1);
		output.appendFormat(StringHelper.concat(new String[] {StringDecoder.decode(new byte[]{}),
			IntFormatter.format(indent_ + value.length()), "}"}), new Object[] {value});
	}

	public final void writeValue(TextBuffer output, int depth, boolean isItem,
		String value)
	{
		if (isItem)
		{
			output.append(StringDecoder.decode(new byte[]{}));
		}
		final int indent_ = depth * 2;
		output.appendFormat(StringHelper.concat(new String[] {StringDecoder.decode(new byte[]{}),
			IntFormatter.format(indent_ + value.length()), "}"}), new Object[] {value});
	}

	/// <summary>
	/// Writes a string value to display.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The string value; may be <b>Null</b>.</param>
	public final void writeText(TextBuffer output, int depth, String name, String value)
	{
		writeText(output, depth, true, name, value);
	}
	/// <summary>
	/// Writes a string value to display.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="isItem">Indicates whether it is an item representation to display.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The string value; may be <b>Null</b>.</param>
	public final void writeText(TextBuffer output, int depth, boolean isItem, String name, String value)
	{
		String text;
		if (value == null)
		{
			text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {name});
		} else
		{
			// special characters are replaced, all others are copied as they are
			TextBuffer escaped = new TextBuffer();
			for (int index = 0; index < value.length(); index++)
			{
				char current = value.charAt(index);
				switch (current)
				{
					case '\t':
						escaped.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\n':
						escaped.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\f':
						escaped.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\r':
						escaped.append(StringDecoder.decode(new byte[]{}));
						break;
					case '"':
						escaped.append(StringDecoder.decode(new byte[]{}));
						break;
					case '\\':
						escaped.append(StringDecoder.decode(new byte[]{}));
						break;
					default:
						escaped.append(current);
						break;
				}
			}
			text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {name, escaped});
		}

		writeValue(output, depth, isItem, text);
	}

	/// <summary>
	/// Writes a boolean flag to display.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The flag to display.</param>
	public final void writeFlag(TextBuffer output, int depth, 
		String name, boolean value)
	{
		writeFlag(output, depth, true, name, value);
	}
	/// <summary>
	/// Writes a boolean flag to display.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="isItem">Indicates whether it is an item representation to display.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The flag to display.</param>
	public final void writeFlag(TextBuffer output, int depth, boolean isItem, 
		String name, boolean value)
	{
		writeValue(output, depth, isItem,
			StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {name, Boolean.valueOf(value)}));
	}

	/// <summary>
	/// Writes a numeric value to display.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The numeric value.</param>
	public final void writeNumber(TextBuffer output, int depth, 
		String name, int value)
	{
		writeNumber(output, depth, true, name, value);
	}
	/// <summary>
	/// Writes a numeric value to display.
	/// </summary>
	/// <param name="output">The output buffer.</param>
	/// <param name="depth">The formatter recursion level.</param>
	/// <param name="isItem">Indicates whether it is an item representation to display.</param>
	/// <param name="name">The object name.</param>
	/// <param name="value">The numeric value.</param>
	public final void writeNumber(TextBuffer output, int depth, boolean isItem,
		String name, int value)
	{
		writeValue(output, depth, isItem,
			StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {name, Integer.valueOf(value)}));
	}
}
