package com.aspose.email;

import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.text.TextEncoding;

import java.io.InputStream;

/**
 * Reads message from MBoxo storage.
 */
public final class MboxoStorageReader extends MboxStorageReader
{
	/** 
	 Initializes a new instance of the {@link MboxoStorageReader} class with the specified stream.
	 
	 @param stream The stream. The storage stream.
	 @param options The options. The MBox load options.
	*/
	public MboxoStorageReader(InputStream stream, MboxLoadOptions options)
	{
		this(com.aspose.email.system.io.Stream.fromJava(stream), options);
	}

	/** 
	 Initializes a new instance of the {@link MboxoStorageReader} class with the specified stream.
	 
	 @param stream The stream. The storage stream.
	 @param options The options. The MBox load options.
	*/
	public MboxoStorageReader(com.aspose.email.system.io.Stream stream, MboxLoadOptions options)
	{
		super(stream, options);
	}

	/** 
	 Initializes a new instance of the {@link MboxoStorageReader} class with the file name and load options.
	 
	 @param fileName The file name. The storage file name.
	 @param options The options. The MBOX load options.
	*/
	public MboxoStorageReader(String fileName, MboxLoadOptions options)
	{
		super(fileName, options);
	}

	/** 
	 Reads the next message available in the current Mbox Storage Reader.
	 
	 @param fromMarker The from marker. Element 0 receives the marker line of the message.
	 @param loadOptions EmlLoadOptions object to apply settings while reading eml from stream.
	 @return {@link MailMessage} object.
	*/
	@Override
	public MailMessage readNextMessage(String[] fromMarker, EmlLoadOptions loadOptions)
	{
		return readMessage(fromMarker, loadOptions);
	}

	/** 
	 Reads the next message on-the-fly and retrieves its information.
	 
	 @return A {@link com.aspose.email.MboxMessageInfo} object containing information about the message.
	*/
	@Override
	public MboxMessageInfo nextMessage()
	{
		return readMessageInfo();
	}

	/** 
	 Gets the total items count.
	 
	 @return totalItems Count
	*/
	@Override
	public int getTotalItemsCount()
	{
		int messageCount = 0;
		final long orignalPos = getStream().getPosition();
        byte[] line;
		while ((line = readLine(getStream())) != null)
		{
			if (byteArrayStartsFromMarker(line, MboxoMarker))
			{
				messageCount++;
			}
		}

		getStream().setPosition(orignalPos);
		return messageCount;
	}

	/** 
	 Reads the next message available in the current Mbox Storage Reader.
	 
	 @return {@link MailMessage} object.
	*/
	@Override
	public MailMessage readNextMessage()
	{
		String[] Getfroma = new String[] { StringHelper.empty };
		MailMessage message = readMessage(Getfroma, null);
		String fromValue = Getfroma[0];
		return message;
	}

	/** 
	 Reads the next message available in the current Mbox Storage Reader.
	 
	 @param fromMarker The from marker. Element 0 receives the marker line of the message.
	 @return {@link MailMessage} object.
	*/
	@Override
	public MailMessage readNextMessage(String[] fromMarker)
	{
		return readMessage(fromMarker, null);
	}

	/** 
	 Reads the next message available in the current Mbox Storage Reader.
	 
	 @param loadOptions EmlLoadOptions object to apply settings while reading eml from stream.
	 @return {@link MailMessage} object.
	*/
	@Override
	public MailMessage readNextMessage(EmlLoadOptions loadOptions)
	{
		String[] Getfroma = new String[] { StringHelper.empty };
		MailMessage message = readMessage(Getfroma, loadOptions);
		String fromValue = Getfroma[0];
		return message;
	}

	/** 
	 Reads the message.
	 
	 @param fromMarker Element 0 receives the marker line of the message.
	 @param loadOptions EML load options.
	 @return Mail message object.
	*/
	private MailMessage readMessage(String[] fromMarker, EmlLoadOptions loadOptions)
	{
		fromMarker[0] = StringHelper.empty;
		int IndexMsgState = getStoredMarkerLength();
		if (currentIndex >= 50 && (IndexMsgState == 1 || IndexMsgState == 0 && LicenseValidator.getLicenseStatus() == 0))
		{
			return null;
		}

		long orignalPos = 0;
		boolean storeMessage;
		storeMessage = false;
		setCurrentDataSize(0);
		com.aspose.email.system.io.MemoryStream messageData = new com.aspose.email.system.io.MemoryStream();
		try
		{
			byte[] line;
			while ((line = readLine(getStream())) != null)
			{
				if (byteArrayStartsFromMarker(line, MboxoMarker))
				{
					DiagnosticLogger.writeLine(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), LongFormatter.toString(getStream().getPosition()) }));
					storeMessage = true;
					if (messageData.getLength() > 0)
					{
						getStream().setPosition(orignalPos);
						break;
					}

					fromMarker[0] = TextEncoding.getTextEncoding().getString(line);
				}

				if (storeMessage && !byteArrayStartsFromMarker(line, MboxoMarker))
				{
					messageData.write(line, 0, line.length);
				}

				orignalPos = getStream().getPosition();
			}

			if (messageData.getLength() <= 0)
			{
				return null;
			}

			currentIndex++;
			setCurrentDataSize(messageData.getLength());

			EmlLoadOptions options = loadOptions;
			if (options == null)
			{
				options = new EmlLoadOptions();
				options.setParserState((ParserState) parseState);
			}

			MailMessage message = MailMessage.loadStreamWithoutMetering(messageData, options);
			message.setSource(parseState);
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(getCurrentDataSize());
			}

			return message;
		}
		finally
		{
			if (messageData != null)
			{
				messageData.dispose();
			}
		}
	}

	/** 
	 Reads the message info.
	 
	 @return Mbox message info
	*/
	private MboxMessageInfo readMessageInfo()
	{
		String fromValue = StringHelper.empty;
		long orignalPos = 0;
		byte[] line;
		boolean storeMessage;
		boolean skipBody = false;
		storeMessage = false;
		int IndexMsgState = getStoredMarkerLength();
		if (currentIndex >= 50 && (IndexMsgState == 1 || IndexMsgState == 0 && LicenseValidator.getLicenseStatus() == 0))
		{
			return null;
		}

		setCurrentDataSize(0);
		com.aspose.email.system.io.MemoryStream tempMemoryStream = new com.aspose.email.system.io.MemoryStream();
		long offset = 0;
		try
		{
			while ((line = readLine(getStream())) != null)
			{
				if (byteArrayStartsFromMarker(line, MboxoMarker))
				{
					DiagnosticLogger.writeLine(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), LongFormatter.toString(getStream().getPosition()) }));
					storeMessage = true;
					if (tempMemoryStream.getLength() == 0)
					{
						offset = getStream().getPosition();
					}

					if (tempMemoryStream.getLength() > 0)
					{
						getStream().setPosition(orignalPos);
						break;
					}

					fromValue = TextEncoding.getTextEncoding().getString(line);
				}

				if (storeMessage && !byteArrayStartsFromMarker(line, MboxoMarker))
				{
					// a blank line ends the headers; the body is not stored
					final String startBody = TextEncoding.getTextEncoding().getString(line);
					if (StringHelper.areEqual(StringHelper.trim(startBody), StringHelper.empty))
					{
						skipBody = true;
					}

					if (!skipBody)
					{
						tempMemoryStream.write(line, 0, line.length);
					}
				}

				orignalPos = getStream().getPosition();
			}

			if (tempMemoryStream.getLength() <= 0)
			{
				return null;
			}

			currentIndex++;
			setCurrentDataSize(tempMemoryStream.getLength());

			final MimeReader reader = new MimeReader(tempMemoryStream);
			final HeaderCollection headers = reader.readHeaders();

			final MessageHeaders entry = new MessageHeaders(headers);
			final BinaryHeader messageLocator = new BinaryHeader(((short)0x0001), offset);
			final MboxMessageInfo info = new MboxMessageInfo(entry, messageLocator.toString(), fromValue);

			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(getCurrentDataSize());
			}

			return info;
		}
		finally
		{
			if (tempMemoryStream != null)
			{
				tempMemoryStream.dispose();
			}
		}
	}
}
