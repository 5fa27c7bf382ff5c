/*
 * Parses calendar text from a stream into a tree of components and writes a tree back as text.
 * readLines reads the rest of the stream as bytes and rewrites byte sequences through buildStream.
 * It then decodes lines with the chosen encoding and filters or merges them through addLine, and
 * PropertyList.parse turns the result into content lines. parseEntity walks those lines with the
 * recursive parseNested, which builds a VCalendar for the top-level name and asks ComponentFactory
 * for every other component.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueQueue;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class VCalendar
{
	static final String beginMarker = StringDecoder.decode(new byte[]{});
	static final String delimiter = StringDecoder.decode(new byte[]{});

	static final String endMarker = StringDecoder.decode(new byte[]{});
	private final PropertyList lines;

	private final HeaderList subParts;

	public VersionProperty getBody()
	{
		return (VersionProperty)findLine(ContentLine.bodyPropertyName);
	}

	public SignatureType getHeader()
	{
		return (SignatureType)findLine(ContentLine.headerPropertyName);
	}

	public VCalendar()
	{
		this(new PropertyList(), new HeaderList());
	}

	public VCalendar(PropertyList lines, HeaderList subParts)
	{
		this.lines = lines;
		this.subParts = subParts;
	}

	@Override
	public String toString()
	{
		TextBuffer builder = new TextBuffer();
		builder.append(beginMarker).append(':').append(delimiter).append(StringDecoder.decode(new byte[]{})).append(getLines()).append(getSubParts()).append(endMarker).append(':').append(delimiter).append(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}

	public final HeaderList getSubParts()
	{
		// A null sub-part list gives a fresh empty list on every call, so items added to that
		// result are not kept.
		HeaderList subParts = this.subParts;
		return (subParts != null ? subParts : new HeaderList());
	}

	public final HeaderList findSubParts(String name)
	{
		return getSubParts().filterByName(name);
	}

	public final VComponent findSubPart(String name)
	{
		return getSubParts().findByName(name);
	}

	public final PropertyList getLines()
	{
		return lines;
	}

	public final ContentLine findLine(String name)
	{
		return getLines().getByName(name);
	}

	/**
	 * The leading bytes are checked only when the buffer has at least four; anything else falls
	 * back to UTF-8. The checks run in order, so a buffer starting FF FE is taken as little-endian
	 * UTF-16 whatever follows, while the three bytes {FF, FE, 41} give UTF-8.
	 */
	static TextEncoding detectCharset(byte[] buffer)
	{
		ArgumentGuard.requireNonNull(buffer, StringDecoder.decode(new byte[]{}));
		if (4 <= buffer.length)
		{
			if ((buffer[0] & 0xff) == 0x2b && (buffer[1] & 0xff) == 0x2f && (buffer[2] & 0xff) == 0x76)
			{
				return TextEncoding.utf7();
			}
			if ((buffer[0] & 0xff) == 0xef && (buffer[1] & 0xff) == 0xbb && (buffer[2] & 0xff) == 0xbf)
			{
				return TextEncoding.utf8();
			}
			if ((buffer[0] & 0xff) == 0xff && (buffer[1] & 0xff) == 0xfe)
			{
				return TextEncoding.unicode();
			}
			if ((buffer[0] & 0xff) == 0xfe && (buffer[1] & 0xff) == 0xff)
			{
				return TextEncoding.bigEndianUnicode();
			}
			if ((buffer[0] & 0xff) == 0x00 && (buffer[1] & 0xff) == 0x00 && (buffer[2] & 0xff) == 0xfe && (buffer[3] & 0xff) == 0xff)
			{
				return TextEncoding.utf32();
			}
		}
		return TextEncoding.utf8();
	}

	public static VCalendar parse(Stream inputStream)
	{
		return parse(inputStream, false);
	}

	/**
	 * Input without any lines gives null, because parseNested returns null for an empty queue and
	 * the cast lets null through. ClassCastException, such as from a top component that is not a
	 * VCalendar, and ArgumentException, such as from a first line that is not an opening line, are
	 * both rethrown as AsposeInvalidDataException.
	 */
	public static VCalendar parse(Stream inputStream, boolean detectEncoding)
	{
		PropertyList lines = readLines(inputStream, detectEncoding);
		try
		{
			return (VCalendar)parseEntity(lines);
		}
		catch (ClassCastException exception)
		{
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[]{}), exception);
		}
		catch (ArgumentException exception)
		{
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[]{}), exception);
		}
	}

	/**
	 * The stream counts as valid when it has more than two lines and the trimmed names of the
	 * first and last lines match two fixed names; any RuntimeException while reading gives false
	 * instead.
	 */
	public static boolean isValid(Stream inputStream)
	{
		try
		{
			PropertyList lines = readLines(inputStream, false);
			return (lines.getCount() > 2 && StringHelper.equalsIgnoreCase(StringHelper.trim(lines.get(0).getName2()), StringDecoder.decode(new byte[]{}), (short) 5) && StringHelper.equalsIgnoreCase(StringHelper.trim(lines.get(lines.getCount() - 1).getName2()), StringDecoder.decode(new byte[]{}), (short) 5));
		}
		catch (RuntimeException exception)
		{
			return false;
		}
	}

	private static PropertyList readLines(Stream inputStream, boolean detectEncoding)
	{
		if (inputStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!inputStream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		// The array covers the bytes from the current position to the end, so the stream must
		// report its length; a TransformStream, whose getLength throws NotSupportedException,
		// cannot be read here.
		byte[] array = new byte[(int) (inputStream.getLength() - inputStream.getPosition())];
		inputStream.read(array, 0, array.length);
		if (inputStream.canSeek())
		{
			// A seekable stream is rewound to 0, not to the position where reading began.
			inputStream.seek(0L, 0);
		}
		TextEncoding encoding;
		if (detectEncoding)
		{
			encoding = detectCharset(array);
		}
		else
		{
			encoding = TextEncoding.utf8();
		}
		List<String> collection = new List<String>();
		StreamReader reader = null;
		MemoryStream inStream = buildStream(array, encoding);
		{
			reader = new StreamReader(inStream,encoding);
			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					addLine(collection, line);
				}
			}
			finally
			{
                if (reader != null)
                    reader.dispose();
			}
		}
		return PropertyList.parse(collection);
	}

	// Counts the spaces that indent the first non-blank line
	private static int countLeadingSpaces(byte[] content)
	{
		// Example: the bytes CR, LF, space, space, 'A' give 0, 0, 1, 2 and then return 2 at 'A';
		// content made only of spaces and line breaks returns the count of spaces after the last
		// break.
		int retVal = 0;
		for (byte b : content)
		{
			switch (b)
			{
				case 10:
				case 13:
					retVal = 0;
					continue;
				case 32:
					retVal++;
					continue;
			}
			return retVal;
		}
		return retVal;
	}

	private static MemoryStream buildStream(byte[] content, TextEncoding TextEncoding)
	{
		List<KeyValuePair<byte[], byte[]>> tokens = new List<KeyValuePair<byte[], byte[]>>();
		// When the first non-blank line is indented, a pair whose key is a fixed prefix followed
		// by that many spaces is listed ahead of the fixed pairs.
		int spaceCount = countLeadingSpaces(content);
		if (spaceCount > 0)
		{
			tokens.add(encodePair(TextEncoding, StringDecoder.decode(new byte[]{}) +  new String(new char[spaceCount]).replace('\0',' '), StringDecoder.decode(new byte[]{})));
		}
		tokens.add(encodePair(TextEncoding, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
		tokens.add(encodePair(TextEncoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		tokens.add(encodePair(TextEncoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		tokens.add(encodePair(TextEncoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		tokens.add(encodePair(TextEncoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		tokens.add(encodePair(TextEncoding, "\t", StringHelper.EMPTY));
		tokens.add(encodePair(TextEncoding, "", StringHelper.EMPTY));
		return ByteUtils.replaceSequences(content, tokens);
	}

	private static KeyValuePair<byte[], byte[]> encodePair(TextEncoding TextEncoding, String key, String value)
	{
		// Key and value are encoded with the same encoding that later decodes the lines, so a key
		// matches the content's bytes even in a multi-byte encoding such as UTF-16.
		return new KeyValuePair<byte[], byte[]>(TextEncoding.encode(key), TextEncoding.encode(value));
	}

	private static void addLine(List<String> stringList, String nextLine)
	{
		String name;
		// The name is the text before the first ':' (or the whole line when there is none), split
		// at a fixed separator, keeping the first piece.
		int index = StringHelper.indexOf(nextLine, ':');
		// A line starting with ";" has no name
		name = nextLine.startsWith(";") ? "" : (index > 0) ? StringCipher.split(StringHelper.substring(nextLine, 0, index), StringDecoder.decode(new byte[]{}))[0] : StringCipher.split(nextLine, StringDecoder.decode(new byte[]{}))[0];

		if (!StringHelper.startsWith(name, "", (short) 5) &&  !PropertyHandlerRegistry.getInstance().handlers.containsKey(name) && stringList.size() > 0 &&  StringHelper.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.directJoinPrefix, (short) 4) && !StringHelper.startsWith(nextLine, ContentLine.directJoinPrefix, (short) 4))
		{
			// Joined to the previous line without a separator
			stringList.set_Item(stringList.size() - 1, StringHelper.concat(new String[]{stringList.get_Item(stringList.size() - 1), nextLine}));
		}
		else if (!StringHelper.startsWith(name, "", (short) 5) &&  !PropertyHandlerRegistry.getInstance().handlers.containsKey(name) && stringList.size() > 0 &&  (StringHelper.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.multiLinePrefix, (short) 4) || StringHelper.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.wrappedLinePrefix, (short) 4) || StringHelper.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.continuedLinePrefix, (short) 4)))
		{
			stringList.set_Item(stringList.size() - 1, StringHelper.concat(new String[]{stringList.get_Item(stringList.size() - 1), PlatformInfo.getVersion(), nextLine}));
		}
		else
		{
			// Outside the two merge cases a line is kept only when the list already holds lines or
			// the trimmed, upper-cased line starts with a fixed opening text, so every line before
			// the first such line is dropped.
			if (nextLine.trim().toUpperCase().startsWith(StringDecoder.decode(new byte[]{})) || !stringList.isEmpty()){
				String trimmed = nextLine;
				if (StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 4))
				{
					trimmed = StringHelper.replace(trimmed, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
				}

				if (StringHelper.endsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 4))
				{
					trimmed = StringHelper.replace(trimmed, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
				}

				stringList.addItem(trimmed);
			}
		}
	}

	private static Object parseEntity(PropertyList lines)
	{
		// The caller's list is reversed in place before it becomes the queue that parseNested
		// consumes.
		lines.reverse();
		return parseNested(new ValueQueue<ContentLine>(lines));
	}

	/**
	 * Example with opening line O and closing line C: O X, a, O Y, b, C Y, C X makes Y from [b],
	 * then X from [a] with sub-part Y, and leaves the queue after C X. A closing line for another
	 * name is kept as an ordinary line, and running out of lines ends the component with what was
	 * read.
	 */
	private static Object parseNested(ValueQueue<ContentLine> lineQueue)
	{
		if (lineQueue.size() == 0)
		{
			return null;
		}
		if (!StringHelper.equalsIgnoreCase(StringHelper.trim(lineQueue.peek().getName2()), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// The component name is the trimmed value of the opening line; only a closing line whose
		// trimmed value equals it exactly ends this component.
		String componentName = StringHelper.trim(lineQueue.peek().getValue());
		lineQueue.advance();
		PropertyList nestedLines = new PropertyList();
		HeaderList subParts = new HeaderList();
		while (lineQueue.size() > 0)
		{
			Object subComponent;
			if (StringHelper.equalsIgnoreCase(StringHelper.trim(lineQueue.peek().getName2()), StringDecoder.decode(new byte[]{}), (short) 5))
			{
				subComponent = parseNested(lineQueue);
				// A nested component must be a VComponent; a nested VCalendar makes this cast
				// throw ClassCastException.
				subParts.addItem((VComponent)subComponent);
			}
			else if (StringHelper.equalsIgnoreCase(lineQueue.peek().getName2(), StringDecoder.decode(new byte[]{}), (short) 5) && StringHelper.equals(StringHelper.trim(lineQueue.peek().getValue()), componentName))
			{
				lineQueue.advance();
				break;
			}
			else
			{
				nestedLines.add(lineQueue.peek());
				lineQueue.advance();
			}
		}
		// Only the top-level name gives a VCalendar; every other name goes to ComponentFactory,
		// which gets the sub-part list only when that list is non-empty.
		if (StringHelper.equalsIgnoreCase(componentName, StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return new VCalendar(nestedLines, subParts);
		}
		else if (subParts.size() > 0)
		{
			return ComponentFactory.getInstance().createComponent(componentName, nestedLines, subParts);
		}
		else
		{
			return ComponentFactory.getInstance().createComponent(componentName, nestedLines);
		}
	}
}
