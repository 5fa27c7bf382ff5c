package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.collections.LineQueue;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.StreamReader;

class MimeEntity extends MimeHeaderCodec implements IDisposable
{

	public MimeEntity()
	{
		this(new PropertyList(), new HeaderList());
	}

	MimeEntity(HeaderCollection headers)
	{
		super(headers);
	}

	protected Stream rawStream;
	/**
	 * Gets the stream which contains the content body.
	 * 
	 */
	final Stream getContentStream()
	{
		if (this.contentStream == null)
			this.contentStream = new MemoryStream(new byte[0]);

		return this.contentStream;
	}

	/**
	 * Gets the raw stream.
	 * 
	 */
	final Stream getRawStream()
	{
		return this.rawStream;
	}

	protected Stream contentStream;

	final ContentDisposition getContentDisposition()
	{
		return TypeCast.tryCast(this.headers.getObjectValue(NameIndexTable.getNameById(4)), ContentDisposition.class);
	}

	final void setContentDisposition(ContentDisposition value)
	{
		if (value == null)
		{
			this.getHeaders().removeObjectValue(NameIndexTable.getNameById(4));
		}
		else
		{
			this.headers.setObjectValue(NameIndexTable.getNameById(4), value);
		}
	}

	/**
	 * Gets the type of transfer encoding.
	 * 
	 */
	final int getTransferEncoding()
	{
		if (this.getHeaders().contains(NameIndexTable.getNameById(7)))
		{
			if (StringUtils.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 4;
			else if (StringUtils.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 1;
			else if (StringUtils.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 0;
			else if (StringUtils.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 3;
			else if (StringUtils.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 2;
			else
				return -1;
		}
		else
			return -1;
	}

	/**
	 * Sets the type of transfer encoding.
	 * 
	 * @param value The type of transfer encoding.
	 */
	final void setTransferEncoding(int value)
	{
		switch (value)
		{
			case -1:
				this.getHeaders().remove(NameIndexTable.getNameById(7));
				break;
			case 0:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 1:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 2:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 3:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 4:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			default:
				throw new NotSupportedException(StringUtils.format("The MIME transfer encoding '{0}' is not supported.", new Object[]{EnumExtensions.toString(TransferEncoding.class, value)}));
		}
	}

	private Stream wrapWithDecoder(Stream readStream, byte[] chunkBuffer)
	{
	    		Stream tempWriteStream = readStream;

			switch (this.getTransferEncoding())
	    		{
				case 0:
					tempWriteStream = new Base64EncodingStream(tempWriteStream, chunkBuffer);
					break;
				case 1:
					tempWriteStream = new EncodedWordEncoder(tempWriteStream);
					break;
				case 2:
					tempWriteStream = new PassThroughStream(tempWriteStream);
					break;
				default:
					break;
	    		}
		return tempWriteStream;	
	}

	final void rewind()
	{
		if (this.contentStream != null)
		{
			if (this.contentStream.canSeek())
				this.contentStream.seek(0L, 0);
			else
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
		}
	}

	@Override
	public final void dispose()
	{
		if (this.contentStream != null)
		{
			this.contentStream.close();
			this.contentStream = null;
		}
	}

	final void setRawStream(Stream value)
	{
		if (this.rawStream != null)
		{
			this.rawStream.close();
			this.rawStream = null;
		}

		this.rawStream = value;
	}

	final void setContentStream(Stream value)
	{
		if (this.contentStream != null)
		{
			this.contentStream.close();
			this.contentStream = null;
		}
		this.contentStream = value;
		switch (this.getTransferEncoding())
		{
			case(-1):
				if (this.getContentType() != null && !StringUtils.isNullOrEmpty(this.getContentType().getMediaType()))
				{

					if (StringUtils.equalsWithComparison(this.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
					{
						this.setTransferEncoding(3);
					}
					else
					{
						this.setTransferEncoding(1);
					}
				}
				else
				{
					this.setTransferEncoding(1);
				}
			break;
			case 2:
				// fall back when the content does not fit this encoding
				if (!PassThroughStream.isEncodable(value))
				{
					this.setTransferEncoding(1);
				}
				break;
			default:
				break;

		}

	}

	final void setContent(Stream stream, String name, String mediaType)
	{
		if (!StringUtils.isNullOrEmpty(mediaType))
			this.setContentType(new ContentType(mediaType));

		if (!StringUtils.isNullOrEmpty(name))
			this.getContentType().setName(name);

		this.setContentStream(stream);
	}

	final void setContent(Stream stream, ContentType contentType)
	{
		this.setContentType(contentType == null ? null : contentType.copy());
		this.setContentStream(stream);
	}

	final MimeEntity copy()
	{
		MimeEntity newEntity = new MimeEntity();

		if (this.headers != null)
		{
			newEntity.headers = new HeaderCollection();
			newEntity.headers.add(this.headers);
		}

		newEntity.contentStream = StreamCopyHelper.copyToMemory(this.contentStream);

		return newEntity;
	}
 
	@Override
	void processWithProgress(MimeWriterBase writer, boolean skipEntityHeaders, boolean embeddedMessage, ProgressEventHandlerInfo info, ConversionProgressEventHandler progressEventHandler)
	{
		if (this.getContentStream() != null)
		{
			this.rewind();

			if (!skipEntityHeaders)
			{
				writer.writeHeaders(this.getHeaders());
			}

			Stream writeStream = writer.getOutputStream();
			Stream tempWriteStream = this.wrapWithDecoder(writeStream, writer.getChunkBuffer());
			try
			{
				StreamCopyHelper.copyBuffered(this.getContentStream(), tempWriteStream,
					3950784);

			}
			finally
			{
				if (tempWriteStream!=null)
				{
					  tempWriteStream.dispose();
				}
			}

			if (info != null && progressEventHandler != null)
			{
				info.setEventType(1);
				info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
					progressEventHandler.invoke(info);
			}

			{
				if (writer.getTextWriter() != null)
				{

					byte[] buffer = new byte[(int)this.getContentStream().getLength()];
					int readChars = this.getContentStream().read(buffer, 0, (int)this.getContentStream().getLength());
					String str = ContentBuffer.getEncoding().getString(buffer, 0, readChars);
					writer.getTextWriter().write(str);

				}
			}
		}
	}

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

	public MimeEntity(PropertyList lines, HeaderList subParts)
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
		Preconditions.requireNonNull(buffer, StringDecoder.decode(new byte[]{}));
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

	public static MimeEntity parse(Stream inputStream)
	{
		return parse(inputStream, false);
	}

	public static MimeEntity parse(Stream inputStream, boolean detectEncoding)
	{
		PropertyList lines = readLines(inputStream, detectEncoding);
		try
		{
			return (MimeEntity)parseEntity(lines);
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
			return new MimeEntity(nestedLines, subParts);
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
