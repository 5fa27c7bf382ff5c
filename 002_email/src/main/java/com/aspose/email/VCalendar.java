package com.aspose.email;

import com.aspose.email.internal.collections.LineQueue;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.text.ContentBuffer;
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

	public VCardGroupedValue getBody()
	{
		return (VCardGroupedValue)findLine(ContentLine.bodyPropertyName);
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
		return getLines().setValue(name);
	}

	static ContentBuffer detectCharset(byte[] buffer)
	{
		ArgumentGuard.requireNonNull(buffer, StringDecoder.decode(new byte[]{}));
		if (4 <= buffer.length)
		{
			if ((buffer[0] & 0xff) == 0x2b && (buffer[1] & 0xff) == 0x2f && (buffer[2] & 0xff) == 0x76)
			{
				return ContentBuffer.utf7();
			}
			if ((buffer[0] & 0xff) == 0xef && (buffer[1] & 0xff) == 0xbb && (buffer[2] & 0xff) == 0xbf)
			{
				return ContentBuffer.utf8();
			}
			if ((buffer[0] & 0xff) == 0xff && (buffer[1] & 0xff) == 0xfe)
			{
				return ContentBuffer.unicode();
			}
			if ((buffer[0] & 0xff) == 0xfe && (buffer[1] & 0xff) == 0xff)
			{
				return ContentBuffer.bigEndianUnicode();
			}
			if ((buffer[0] & 0xff) == 0x00 && (buffer[1] & 0xff) == 0x00 && (buffer[2] & 0xff) == 0xfe && (buffer[3] & 0xff) == 0xff)
			{
				return ContentBuffer.utf32();
			}
		}
		return ContentBuffer.utf8();
	}

	public static VCalendar parse(Stream inputStream)
	{
		return parse(inputStream, false);
	}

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

	public static boolean isValid(Stream inputStream)
	{
		try
		{
			PropertyList lines = readLines(inputStream, false);
			return (lines.getValue() > 2 && StringUtils.equalsIgnoreCase(StringUtils.trim(lines.get(0).getName()), StringDecoder.decode(new byte[]{}), (short) 5) && StringUtils.equalsIgnoreCase(StringUtils.trim(lines.get(lines.getValue() - 1).getName()), StringDecoder.decode(new byte[]{}), (short) 5));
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
		byte[] array = new byte[(int) (inputStream.getLength() - inputStream.getPosition())];
		inputStream.read(array, 0, array.length);
		if (inputStream.canSeek())
		{
			inputStream.seek(0L, 0);
		}
		ContentBuffer encoding;
		if (detectEncoding)
		{
			encoding = detectCharset(array);
		}
		else
		{
			encoding = ContentBuffer.utf8();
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

	private static MemoryStream buildStream(byte[] content, ContentBuffer ContentBuffer)
	{
		List<KeyValuePair<byte[], byte[]>> tokens = new List<KeyValuePair<byte[], byte[]>>();
		int spaceCount = countLeadingSpaces(content);
		if (spaceCount > 0)
		{
			tokens.add(encodePair(ContentBuffer, StringDecoder.decode(new byte[]{}) +  new String(new char[spaceCount]).replace('\0',' '), StringDecoder.decode(new byte[]{})));
		}
		tokens.add(encodePair(ContentBuffer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
		tokens.add(encodePair(ContentBuffer, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
		tokens.add(encodePair(ContentBuffer, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
		tokens.add(encodePair(ContentBuffer, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
		tokens.add(encodePair(ContentBuffer, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
		tokens.add(encodePair(ContentBuffer, "\t", StringUtils.EMPTY));
		tokens.add(encodePair(ContentBuffer, "", StringUtils.EMPTY));
		return ByteUtils.replaceSequences(content, tokens);
	}

	private static KeyValuePair<byte[], byte[]> encodePair(ContentBuffer ContentBuffer, String key, String value)
	{
		return new KeyValuePair<byte[], byte[]>(ContentBuffer.encode(key), ContentBuffer.encode(value));
	}

	private static void addLine(List<String> stringList, String nextLine)
	{
		String name;
		int index = StringUtils.indexOf(nextLine, ':');
		// A line starting with ";" has no name
		name = nextLine.startsWith(";") ? "" : (index > 0) ? StringCipher.split(StringUtils.substring(nextLine, 0, index), StringDecoder.decode(new byte[]{}))[0] : StringCipher.split(nextLine, StringDecoder.decode(new byte[]{}))[0];

		if (!StringUtils.startsWith(name, "", (short) 5) &&  !PropertyHandlerRegistry.getInstance().handlers.containsKey(name) && stringList.size() > 0 &&  StringUtils.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.directJoinPrefix, (short) 4) && !StringUtils.startsWith(nextLine, ContentLine.directJoinPrefix, (short) 4))
		{
			// Joined to the previous line without a separator
			stringList.set_Item(stringList.size() - 1, StringUtils.concat(new String[]{stringList.get_Item(stringList.size() - 1), nextLine}));
		}
		else if (!StringUtils.startsWith(name, "", (short) 5) &&  !PropertyHandlerRegistry.getInstance().handlers.containsKey(name) && stringList.size() > 0 &&  (StringUtils.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.multiLinePrefix, (short) 4) || StringUtils.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.wrappedLinePrefix, (short) 4) || StringUtils.startsWith(stringList.get_Item(stringList.size() - 1), ContentLine.continuedLinePrefix, (short) 4)))
		{
			stringList.set_Item(stringList.size() - 1, StringUtils.concat(new String[]{stringList.get_Item(stringList.size() - 1), PlatformInfo.getVersion(), nextLine}));
		}
		else
		{
			if (nextLine.trim().toUpperCase().startsWith(StringDecoder.decode(new byte[]{})) || !stringList.isEmpty()){
				String trimmed = nextLine;
				if (StringUtils.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 4))
				{
					trimmed = StringUtils.replace(trimmed, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
				}

				if (StringUtils.endsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 4))
				{
					trimmed = StringUtils.replace(trimmed, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
				}

				stringList.addItem(trimmed);
			}
		}
	}

	private static Object parseEntity(PropertyList lines)
	{
		lines.reverse();
		return parseNested(new LineQueue<ContentLine>(lines));
	}

	private static Object parseNested(LineQueue<ContentLine> lineQueue)
	{
		if (lineQueue.size() == 0)
		{
			return null;
		}
		if (!StringUtils.equalsIgnoreCase(StringUtils.trim(lineQueue.peek().getName()), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		String componentName = StringUtils.trim(lineQueue.peek().getValue());
		lineQueue.advance();
		PropertyList nestedLines = new PropertyList();
		HeaderList subParts = new HeaderList();
		while (lineQueue.size() > 0)
		{
			Object subComponent;
			if (StringUtils.equalsIgnoreCase(StringUtils.trim(lineQueue.peek().getName()), StringDecoder.decode(new byte[]{}), (short) 5))
			{
				subComponent = parseNested(lineQueue);
				subParts.addItem((VComponent)subComponent);
			}
			else if (StringUtils.equalsIgnoreCase(lineQueue.peek().getName(), StringDecoder.decode(new byte[]{}), (short) 5) && StringUtils.equals(StringUtils.trim(lineQueue.peek().getValue()), componentName))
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
		if (StringUtils.equalsIgnoreCase(componentName, StringDecoder.decode(new byte[]{}), (short) 5))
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
