package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes messages to an MBOX storage in the MboxRD form: each message starts with a "From " line,
 * and each of its lines that starts with any number of '>' followed by "From " gets one more '>'.
 */
public class MboxrdStorageWriter extends MboxStorageWriter
{
	/**
	 * Initializes a new instance of the {@link MboxrdStorageWriter} class.
	 *
	 * @param stream The stream that will contain data.
	 * @param leaveOpen If true leave the stream open.
	 */
	public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	MboxrdStorageWriter(Stream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxrdStorageWriter} class.
	 *
	 * @param fileName The path to the mbox file.
	 * @param leaveOpen If true leave the stream open.
	 */
	public MboxrdStorageWriter(String fileName, boolean leaveOpen)
	{
		super(fileName, leaveOpen);
	}

	/**
	 * Adds the message to the MBOX storage file.
	 *
	 * @param message The message that will be added.
	 * @return The identifier of the message within the storage.
	 */
	@Override
	public String writeMessage(MailMessage message)
	{
		return writeMessage(message, null);
	}

	/**
	 * Adds the message to the MBOX storage file.
	 *
	 * @param message The message that will be added.
	 * @param excludeHeaders Names of the headers that are not written.
	 * @return The identifier of the message within the storage.
	 */
	@Override
	public String writeMessage(MailMessage message, String[] excludeHeaders)
	{
		if (message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		MemoryStream content = new MemoryStream();
		message.saveToStream(content, SaveOptions.getDefaultEml());
		byte[] data = content.toArray();

		Stream stream = getStream();
		stream.seek(0, 2);
		writeLine(stream, buildFromLine(message));
		long offset = stream.getPosition();

		boolean inHeaders = true;
		boolean skipping = false;
		boolean endsWithNewLine = true;
		int start = 0;
		while (start < data.length)
		{
			int end = start;
			while (end < data.length && data[end] != '\n')
				end++;
			int next = end < data.length ? end + 1 : end;
			int lineEnd = end > start && data[end - 1] == '\r' ? end - 1 : end;

			if (inHeaders)
			{
				if (lineEnd == start)
				{
					inHeaders = false;
					skipping = false;
				}
				else if (data[start] == ' ' || data[start] == '\t')
				{
					// folded header line: belongs to the header above it
				}
				else
					skipping = isExcluded(data, start, lineEnd, excludeHeaders);
			}

			if (!(inHeaders && skipping))
			{
				if (isQuotedFrom(data, start, lineEnd))
					stream.writeByte((byte) '>');
				stream.write(data, start, next - start);
				endsWithNewLine = next > end;
			}
			start = next;
		}

		if (!endsWithNewLine)
			writeLine(stream, "");
		writeLine(stream, "");
		return new BinaryHeader((short) 1, offset).toString();
	}

	/**
	 * Builds the separator line of a message: "From ", the sender address and the date in the form of asctime.
	 */
	private static String buildFromLine(MailMessage message)
	{
		String sender = message.getFrom() == null || StringHelper.isNullOrEmpty(message.getFrom().getAddress())
				? "MAILER-DAEMON" : message.getFrom().getAddress();
		Date date = message.getDate();
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
		calendar.setTime(date == null ? new Date(0) : date);
		return String.format(Locale.US, "From %s %ta %tb %2d %tT %d", sender, calendar, calendar,
				calendar.get(Calendar.DAY_OF_MONTH), calendar, calendar.get(Calendar.YEAR));
	}

	private static void writeLine(Stream stream, String line)
	{
		byte[] bytes = (line + "\r\n").getBytes(StandardCharsets.US_ASCII);
		stream.write(bytes, 0, bytes.length);
	}

	/**
	 * Tells whether a line is ">*From " and so needs one more '>'.
	 */
	private static boolean isQuotedFrom(byte[] data, int start, int end)
	{
		int i = start;
		while (i < end && data[i] == '>')
			i++;
		byte[] marker = { 'F', 'r', 'o', 'm', ' ' };
		if (end - i < marker.length)
			return false;
		for (int j = 0; j < marker.length; j++)
		{
			if (data[i + j] != marker[j])
				return false;
		}
		return true;
	}

	private static boolean isExcluded(byte[] data, int start, int end, String[] excludeHeaders)
	{
		if (excludeHeaders == null || excludeHeaders.length == 0)
			return false;
		int colon = start;
		while (colon < end && data[colon] != ':')
			colon++;
		if (colon == end)
			return false;
		String name = new String(data, start, colon - start, StandardCharsets.US_ASCII).trim();
		for (String header : excludeHeaders)
		{
			if (header != null && header.trim().equalsIgnoreCase(name))
				return true;
		}
		return false;
	}
}
