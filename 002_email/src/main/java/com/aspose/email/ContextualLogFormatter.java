/*
 * Turns a LogEntry into text and caches the result on the entry, keyed by this formatter instance,
 * so a later call with the same entry returns the stored string. When the entry has contextual
 * properties, each message line goes through a format string filled with four context values and
 * the line itself, and can be preceded by a braced line. Without them, the timestamp starts the
 * first line and later lines are indented under it. Header and footer are always empty.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Formats log messages using supplied contextual parameters.
 */
class ContextualLogFormatter extends Formatter
{
	/**
	 * The values read under SECOND, THIRD, FIRST and FOURTH fill format arguments 0, 1, 2 and 3 in
	 * that order, and the message line is argument 4.
	 */
	public static final String KEY_SECOND_ARG = StringDecoder.decode(new byte[] {});
	public static final String KEY_THIRD_ARG = StringDecoder.decode(new byte[] {});
	public static final String KEY_FIRST_ARG = StringDecoder.decode(new byte[] {});
	public static final String KEY_FOURTH_ARG = StringDecoder.decode(new byte[] {});
	public static final String KEY_OPTIONAL_ARG = StringDecoder.decode(new byte[] {});

	/**
	 * Initializes a new instance of the {@link ContextualLogFormatter} class.
	 */
	public ContextualLogFormatter()
	{
		super();
	}

	/**
	 * Initializes a new instance of the {@link ContextualLogFormatter} class.
	 * 
	 * @param format
	 */
	public ContextualLogFormatter(String format)
	{
		super(format);
	}

	/**
	 * Returns formatted log entry.
	 */
	@Override
	public String format(LogEntry entry)
	{
		// The cached text is returned even if the entry's message or context changed after it was
		// first formatted.
		if (entry.formatterNames.containsKey(this))
		{
			return entry.formatterNames.get_Item(this);
		}
		else
		{
			TextBuffer sb = new TextBuffer();
			Dictionary<String, String> context = (Dictionary<String, String>)entry.getContextualProperties();
			if (context != null)
			{
				String connection = context.get_Item(KEY_FIRST_ARG);
				String source = context.get_Item(KEY_SECOND_ARG);
				String destination = context.get_Item(KEY_THIRD_ARG);
				String commandId = context.get_Item(KEY_FOURTH_ARG);
				String optional = (context.containsKey(KEY_OPTIONAL_ARG) ? context.get_Item(KEY_OPTIONAL_ARG) : null);
				String msg = entry.getMessage();
				if (StringHelper.isNullOrEmpty(msg))
				{
					// This returns before the cache is written, so an empty message is checked
					// again on every call.
					return "";
				}

				String[] multimessage = StringHelper.split(msg, new String[] { "\n", StringDecoder.decode(new byte[]{}) }, 0);
				for (String single : multimessage)
				{
					if (optional != null)
					{
						sb.appendLine("{" + optional + "}");
					}

					sb.appendLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { source, destination, connection, commandId, single }));
				}
			}
			else
			{
				// Remember lenth of the padding line.
				String connectionStr = entry.getTimeStamp().toString();
				// The padding is as wide as the timestamp text. A 19-character timestamp puts 19
				// spaces and a tab before each continuation line.
				char[] width = new char[connectionStr.length()];
				for (int i = 0; i < width.length; i++)
				{
					width[i] = ' ';
				}

				// Carriage returns are removed so that splitting a CRLF message on '\n' leaves no
				// trailing '\r' on any line.
				String message = StringHelper.replace(entry.getMessage(), "\r", "");

				String[] lines = StringHelper.splitOnChar(message, '\n');
				int j = 0;
				for (String line : lines)
				{
					if (j++ == 0)
					{
						sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { connectionStr, line });
					}
					else
					{
						sb.appendChars(width);
						sb.append("\t");
						sb.appendLine(line);
					}
				}
			}

			String formatted = sb.toString();
			entry.formatterNames.addItem(this, formatted);

			return formatted;
		}
	}

	/**
	 * Returns the formatter header
	 */
	@Override
	public String getHeader()
	{
		return StringHelper.EMPTY;
	}

	/**
	 * Returns the formatter footer
	 */
	@Override
	public String getFooter()
	{
		return StringHelper.EMPTY;
	}
}
