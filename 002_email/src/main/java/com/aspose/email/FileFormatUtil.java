/*
 * Identifies what kind of mail or storage data a stream holds by running a fixed chain of probes
 * and returning the first match as a FileFormatInfo code. Both public entry points lead to
 * detectFormatFromStream, which rewinds the stream to byte 0 before each probe, so a probe may
 * leave the position anywhere. The binary probes inspect fixed header bytes, parse compound files,
 * check trailing ZIP records or run a header reader. Text probing reads the first line and then
 * MIME-style headers; it is both the last fallback and the inner check of the mbox probe. Code 0
 * is returned for an empty stream and when no probe matches.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * 
 * <p>Provides utility method for Email file format.</p>
 
*/
public class FileFormatUtil
{
	/**
	 * <p>Detects file format.</p>
	 * 
	 * @param stream Source Stream.
	 * 
	 * @return File Format
	 * <br/> {@link FileFormatInfo}
	 
	 */
	public static FileFormatInfo detectFileFormat(InputStream stream)
	{
		// Wraps the Java stream in the library Stream type; detection seeks back to byte 0 before
		// each probe, so the stream is repositioned many times.
		return detectFormatFromStream(Stream.fromJava(stream));
	}

	static FileFormatInfo detectFormatFromStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// An empty stream returns code 0 at once, before any probe reads from it.
		if (stream.getLength() == 0)
		{
			return new FileFormatInfo(0);
		}
		stream.seek(0, 0);
		// This probe accepts only compound files that have both the known entry and the fixed root
		// GUID, which is a subset of what detectCompoundStorageFormat accepts. It must run first,
		// or code 11 could never be returned.
		if (detectCompoundWithRootEntry(stream))
		{
			return new FileFormatInfo(11);
		}
		stream.seek(0, 0);
		if (detectCompoundStorageFormat(stream))
		{
			return new FileFormatInfo(1);
		}
		stream.seek(0, 0);
		if (detectMboxFormat(stream))
		{
			return new FileFormatInfo(10);
		}
		stream.seek(0, 0);
		if (detectFourByteSignature(stream))
		{
			return new FileFormatInfo(9);
		}
		stream.seek(0, 0);
		if (detectZipArchive(stream))
		{
			return new FileFormatInfo(12);
		}
		stream.seek(0, 0);
		if (detectGzipFormat(stream))
		{
			return new FileFormatInfo(13);
		}
		stream.seek(0, 0);
		if (detectFormatByHeaderType(stream))
		{
			return new FileFormatInfo(14);
		}
		stream.seek(0, 0);
		// detectTiffVariant returns 0 for no match; any other value is the code to report.
		int detectedFormat = detectTiffVariant(stream);
		if (detectedFormat != 0)
		{
			return new FileFormatInfo(detectedFormat);
		}
		stream.seek(0, 0);
		// Text probing is the last resort, and its result is returned even when it is 0.
		detectedFormat = detectTextBasedFormat(stream);
		return new FileFormatInfo(detectedFormat);
	}

	/**
	 * <p>Detects file format.</p>
	 * 
	 * @param filePath File path.
	 * 
	 * @return File Format
	 * <br/> {@link FileFormatInfo}
	 
	 */
	public static FileFormatInfo detectFileFormat(String filePath)
	{
		// The stream is disposed in the finally block whether detection returns or throws.
		FileStream fileStream = new FileStream(filePath, 3, 1);
		try
		{
			return detectFormatFromStream(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	private static int detectTiffVariant(Stream s)
	{
		// Streams shorter than 256 bytes are rejected before anything is read.
		if (s.getLength() < 256)
		{
			return 0;
		}
		byte[] buffer = new byte[14];
		s.read(buffer, 0, buffer.length);
		// Four fields are taken from the 14-byte prefix: a 32-bit value at offset 0 and 16-bit
		// values at offsets 8, 10 and 12. Bytes 4 to 7 are not inspected.
		long tiffHeader = (long)BitConverter.toUInt32(buffer, 0);
		int tiffByteHost = BitConverter.toUInt16(buffer, 8);
		int tiffCheckNumberHost = BitConverter.toUInt16(buffer, 10);
		int tiffVersionHost = BitConverter.toUInt16(buffer, 12);
		// The 32-bit field must equal the constant. After that, one of two combinations of the
		// three 16-bit fields selects code 8 or code 7, and any other combination yields 0.
		if (tiffHeader == ((long)1313096225 & ((long)1 << 32) - 1))
		{
			if (tiffByteHost == 19795 && (tiffCheckNumberHost == 14 || tiffCheckNumberHost == 15 || tiffCheckNumberHost == 23) && tiffVersionHost == 19)
			{
				return 8;
			}
			else if (tiffByteHost == 20307 && (tiffCheckNumberHost == 14 || tiffCheckNumberHost == 23 || tiffCheckNumberHost == 36) && (tiffVersionHost == 11 || tiffVersionHost == 12))
			{
				return 7;
			}
		}
		return 0;
	}

	/**
	 * <p>Detects format by header type.</p>
	 
	 */
	private static boolean detectFormatByHeaderType(Stream streamContainer)
	{
		try
		{
			// Any RuntimeException thrown while reading the header is swallowed by the catch below
			// and counts as no match.
			NsfHeaderReader image = new NsfHeaderReader(streamContainer, null);
			if (image.getDocument() != null)
			{
				// The block count times 256, kept to 32 bits, must equal the stream length
				// exactly. For example, 4 blocks require a 1024-byte stream.
				if (((image.getDocument().getHeader().getInfo().getBlockCount() & ((long)1 << 32) - 1)* 256 & ((long)1 << 32) - 1) == streamContainer.getLength())
				{
					// The header type must also equal one of the values registered for
					// FileHeaderType.
					Iterator iterator = com.aspose.email.system.Enum.getValues(TypeConverter.toType(FileHeaderType.class)).iterator();
					while (iterator.hasNext())
					{
						long value = (Long) iterator.next();
						if (image.getDocument().getHeader().getInfo().getType() == value)
						{
							return true;
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
		}
		return false;
	}

	/**
	 * <p>Detects text-based format.</p>
	 
	 */
	static int detectTextBasedFormat(Stream stream)
	{
		int retVal = -1;

		ByteArrayOutputStream stringBuilder = new ByteArrayOutputStream();

		int c;
		// Collects the first line, stopping at end of stream or at the first CR or LF. The
		// terminator byte is consumed but not stored.
		while ((c = stream.readByte()) != -1 && c != 0xA && c != 0xD)
		{
			stringBuilder.write((byte)c);
		}

		TextEncoding encoding = VCalendar.detectCharset(stringBuilder.toByteArray());
		String textPart;
		// For the two UTF-16 encodings the line is decoded and tested against prefixes. If no
		// prefix matches, control falls through to header parsing.
		if (encoding.equals(TextEncoding.getUnicode()) || encoding.equals(TextEncoding.getBigEndianUnicode()))
		{
			byte[] preamble = encoding.getPreamble();
			// The preamble length minus one is used as the char index to start from, so a 2-byte
			// mark skips one char.
			textPart = StringHelper.substring(encoding.getString(stringBuilder.toByteArray()),
				preamble.length - 1);

			if (StringHelper.startsWith(
				textPart, StringDecoder.decode(new byte[]{}),
				CodePageResolver.getComparison()))
			{
				return 6;
			}
			else if (StringHelper.startsWith(
				textPart, StringDecoder.decode(new byte[]{}),
				CodePageResolver.getComparison()) || (StringHelper.startsWith(
				textPart, StringDecoder.decode(new byte[]{}),
				CodePageResolver.getComparison())))
			{
				return 5;
			}
		}
		else
		{
			// Any other encoding is tested as ASCII, and only when the line is not empty.
			if (stringBuilder.size() > 0)
			{
				if (StringHelper.hasPrefix(
					TextEncoding.getAscii().getString(stringBuilder.toByteArray()),
					StringDecoder.decode(new byte[]{}) ))
				{
					return 5;
				}
			}
		}

		// the first line may hold a number
		byte[] asciiPreamble = { };
		int parsedNumber = 0;
		long textLength = 0;
		int[] parsedRef = { parsedNumber };
		// A first line that parses as an integer is treated as a count. textLength becomes the
		// stream length divided by it, or 1 when it is 0. For example, a 3000-byte stream starting
		// with 3 gives 1000, while one starting with 3000 gives 1.
		boolean isNumber = IntFormatter.tryParse(TextEncoding.getDefault().getString(stringBuilder.toByteArray()), parsedRef);
		parsedNumber = parsedRef[0];

		if (isNumber)
		{
			textLength = parsedNumber == 0 ? 1 : stream.getLength() / parsedNumber;
		}
		else
		{
			if (stringBuilder.size() == 4 && ByteArrayJoiner.areEqual(asciiPreamble, stringBuilder.toByteArray()))
			{
				return 0;
			}

			// reset stream to read again
			stream.seek(0, 0);
		}

		// When the first line was numeric the stream is not rewound, so headers are read from just
		// after its first line-break byte; otherwise they are read from byte 0.
		MimeHeaderCodec result = new MimeHeaderCodec(new MimeReader(stream).readHeaders());
		// If no headers are parsed, the method returns 0.
		if (result.getHeaders().size() > 0)
		{
			textPart = result.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
			if (!StringHelper.isNullOrEmpty(textPart))
			{
				if (StringHelper.startsWith(
					textPart, StringDecoder.decode(new byte[]{}), CodePageResolver.getComparison()))
				{
					return 6;
				}
				else if (StringHelper.startsWith(
					textPart, StringDecoder.decode(new byte[]{}), CodePageResolver.getComparison())
					|| StringHelper.startsWith(
						textPart, StringDecoder.decode(new byte[]{}), CodePageResolver.getComparison()))
				{
					return 5;
				}
			}
			textPart = result.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
			if (!StringHelper.isNullOrEmpty(textPart))
			{
				// A numeric first line that yielded textLength 1 gives 4. Otherwise the result is
				// 3 when neither of two further headers is present, and 2 when either one is.
				if (textLength == 1)
				{
					return 4;
				}
				else if (!result.getHeaders().contains("") && !result.getHeaders().contains(StringDecoder.decode(new byte[]{})))
				{
					return 3;
				}
				else
				{
					return 2;
				}
			}

			// Without that header, three headers that are all present still give 2.
			if (result.getHeaders().contains(StringDecoder.decode(new byte[]{}))
				&& result.getHeaders().contains(StringDecoder.decode(new byte[]{}))
				&& result.getHeaders().contains(StringDecoder.decode(new byte[]{})))
			{
				return 2;
			}
		}

		// Headers that pass none of the checks give 0, the same as having no headers.
		return 0;
	}

	/**
	 * Returns one line including its terminator, or null once nothing is left. CR and LF each end
	 * a line on their own, so a CRLF pair yields a second line holding only the LF byte.
	 */
	private static byte[] readLine(Stream stream)
	{
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		int value;
		while ((value = stream.readByte()) != -1)
		{
			sb.write((byte)value);
			if (value == 0xA || value == 0xD)
			{
				break;
			}
		}
		return sb.size() > 0 ? sb.toByteArray() : null;
	}

	private static boolean isMboxFromLine(byte[] line)
	{
		// Shorter lines cannot hold the five bytes compared below.
		if (line.length < 5)
		{
			return false;
		}
		// From[ ]
		return (line[0] & 0xFF) == (byte)0x46 && (line[1] & 0xFF) == (byte)0x72 && (line[2] & 0xFF) == (byte)0x6F && (line[3] & 0xFF) == (byte)0x6D &&
			(line[4] & 0xFF) == (byte)0x20;
	}

	private static boolean isPrintableText(byte[] line)
	{
		for (byte chr : line)
		{
			// CR and LF are allowed because lines from readLine keep their terminator.
			if (!CharFormatter.isPrintable((char)(chr & 0xFF))
				&& (chr & 0xFF) != 0x0A
				&& (chr & 0xFF) != 0x0D)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * <p>Detects Mbox mailbox file format</p>
	 
	 */
	private static boolean detectMboxFormat(Stream stream)
	{
		// sb stays true until the first From line is found.
		boolean sb = true;
		byte[] currentLine = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((currentLine = readLine(stream)) != null)
		{
			if (sb)
			{
				// lines before the first From line must be printable text
				if (!isMboxFromLine(currentLine) && isPrintableText(currentLine))
				{
					continue;
				}
				if (isMboxFromLine(currentLine))
				{
					sb = false;
				}
				else
				{
					return false;
				}
			}
			else
			{
				// A second From line ends the first message, so only that message's lines are
				// collected.
				if (isMboxFromLine(currentLine))
				{
					break;
				}
				// Lone LF lines, including the LF half of a CRLF pair, are dropped.
				if (currentLine.length == 1 && (currentLine[0] & 0xFF) == 0xA)
				{
					continue;
				}
				try
				{
					outStream.write(currentLine);
				}
				catch (IOException e)
				{
					// ByteArrayOutputStream.write(byte[]) declares IOException, which is rethrown
					// here as an unchecked error.
					throw new IllegalAccessError(e.getMessage());
				}
			}
		}

		// With no From line, or nothing after it, the probe fails.
		if (outStream.size() > 0)
		{
			MemoryStream ms = new MemoryStream(outStream.toByteArray());
			try
			{
				// The collected lines, starting after the From line, are probed as text from an
				// in-memory stream. Only codes 2 and 3 count as mbox.
				int internalFormat = detectTextBasedFormat(ms);
				if (internalFormat == 2 || internalFormat == 3)
				{
					return true;
				}
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
		}

		return false;
	}

	/**
	 * <p>Detects file by first four bytes as numeric signature</p>
	 
	 */
	private static boolean detectFourByteSignature(Stream stream)
	{
		long signature = 574529400;
		byte[] header = new byte[4];
		// The stream is rewound right after the four bytes are read, so this probe leaves it at
		// byte 0.
		stream.read(header, 0, header.length);
		stream.seek(0, 0);
		// The bytes are read as an unsigned 32-bit value and must equal the constant exactly.
		if ((BitConverter.toUInt32(header, 0) & ((long)1 << 32) - 1) != signature)
		{
			return false;
		}

		return true;
	}

	/**
	 * <p>Detects compound file with root entry.</p>
	 
	 */
	private static boolean detectCompoundWithRootEntry(Stream stream)
	{
		if (!isOleSignature(stream))
		{
			return false;
		}
		// CompoundFile parses from the current position, which is byte 0 here because the caller
		// rewound. Parsing exceptions are not caught in this method and reach the caller of
		// detectFormatFromStream.
		CompoundFile compoundFile = new CompoundFile(stream);
		if (!isCompoundStorage(compoundFile))
		{
			return false;
		}
		// Both the known entry and the fixed root GUID are required.
		return GuidHolder.areEqual(compoundFile.getRootEntry().getSettings(), new GuidHolder(StringDecoder.decode(new byte[]{}) ));
	}

	private static boolean isCompoundStorage(CompoundFile compoundFile)
	{
		return hasKnownEntry(compoundFile);
	}

	/**
	 * <p>Detects Compound Storage format.</p>
	 
	 */
	static boolean detectCompoundStorageFormat(Stream cfbStream)
	{
		ArgumentGuard.checkNotNull(cfbStream, StringDecoder.decode(new byte[]{}));
		if (!isOleSignature(cfbStream))
		{
			return false;
		}

		// The caller's position is saved here and restored in finally, so the stream is left where
		// it was even when parsing throws.
		long savedPosition = cfbStream.getPosition();

		try
		{
			cfbStream.seek(0, 0);
			CompoundFile cf = new CompoundFile(cfbStream);

			// Here either the fixed root GUID or the known entry is enough.
			if (GuidHolder.areEqual(cf.getRootEntry().getSettings(), new GuidHolder(StringDecoder.decode(new byte[]{}) )))
			{
				return true;
			}

			return isCompoundStorage(cf);
		}
		catch (RuntimeException ex)
		{
			// A parsing failure on a stream that passed the signature check becomes a
			// FileCorruptedException, so detection stops instead of moving on to the other probes.
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}), ex);
		}
		finally
		{
			cfbStream.seek(savedPosition, 0);
		}
	}

	/**
	 * <p>Detects ZIP archive.</p>
	 
	 */
	private static boolean detectZipArchive(Stream stream)
	{
		long length = 0;

		byte[] buffer = new byte[8];
		// Streams shorter than 8 bytes cannot match.
		if (stream.read(buffer, 0, buffer.length) != buffer.length)
		{
			return false;
		}

		// check for zip header at start of file
		if (BitConverter.toInt64(buffer, 0) != 576460945644276560L)
		{
			return false;
		}

		// skip trailing line breaks
		int value;
		// Walks backwards from the last byte, with length going -1, -2 and so on as an offset from
		// the end. It stops at the first byte that is not CR or LF, leaving the position just past
		// the last meaningful byte.
		do
		{
			length--;
			stream.seek(length, 2);
			value = stream.readByte();
		} while (value == 0xA || value == 0xD);

		try
		{
			if (length == stream.getLength())
			{
				return false;
			}

			// Zip64 end of central directory locator followed by the end of central directory record
			stream.seek(-42, 1);

			// The last 42 bytes are read as a 20-byte Zip64 end of central directory locator
			// followed by a 22-byte end of central directory record with no comment. Their
			// signatures therefore sit at offsets 0 and 20.
			buffer = new byte[42];
			int n = stream.read(buffer, 0, 42);

			if (n == 0 || n < 42)
			{
				return false;
			}
			if (BitConverter.toInt32(buffer, 0) != 0x07064b50)
			{
				return false;
			}
			if (BitConverter.toInt32(buffer, 20) != 0x06054b50)
			{
				return false;
			}

			// offset of the Zip64 end of central directory record
			stream.seek(BitConverter.toInt64(buffer, 8), 0);
			// The locator's 64-bit field at offset 8 gives the absolute position of the Zip64 end
			// of central directory record. That record's 56-byte fixed part must begin with its
			// signature.
			buffer = new byte[56];

			n = stream.read(buffer, 0, 56);

			if (n == 0 || n < 56)
			{
				return false;
			}

			if (BitConverter.toInt32(buffer, 0) == 0x06064b50)
			{
				return true;
			}

			return false;
		}
		catch (RuntimeException ex)
		{
			// Seek or read failures, such as an out-of-range offset, count as no match.
			return false;
		}
	}

	/**
	 * <p>Detects GZIP format.</p>
	 
	 */
	private static boolean detectGzipFormat(Stream stream)
	{
		byte[] buffer = new byte[10]; /* gzip file header is 10 bytes long */

		// Read header
		if (stream.read(buffer, 0, buffer.length) != buffer.length)
		{
			// Streams shorter than the 10-byte header do not match, even though only three bytes
			// are checked.
			return false;
		}

		// Check magic and the compression method
		if ((buffer[0] & 0xFF) == 0x1F &&
			(buffer[1] & 0xFF) == 0x8B &&
			(buffer[2] & 0xFF) == 8)
		{
			return true;
		}

		return false;
	}

	/**
	 * <p>Determines OLE signature.</p>
	 
	 */
	private static boolean isOleSignature(Stream stream)
	{
		// Streams under 1536 bytes are rejected without reading.
		long MinSize = 512L + 1024L; // Header + at least one sector for data
		if (stream.getLength() < MinSize)
		{
			return false;
		}

		// The position is restored after the first 28 bytes are read, so this check does not move
		// the stream.
		long position = stream.getPosition();
		byte[] buffer = new byte[28];

		stream.seek(0, 0);
		stream.read(buffer, 0, buffer.length);
		stream.seek(position, 0);

		long u = (long)BitConverter.toUInt64(buffer, 0);
		// The first 8 bytes, read as an unsigned 64-bit value, must equal the compound file header
		// signature.
		if (u != 0xE11AB1A1E011CFD0L)
		{
			return false;
		}

		// The 16-bit field at offset 26 must be 3 or 4.
		int byteOrder = BitConverter.toUInt16(buffer, 26);
		if (byteOrder != 0x4 && byteOrder != 0x3)
		{
			return false;
		}

		return true;
	}

	private static boolean hasKnownEntry(CompoundFile cfbFile)
	{
		// The root entry's keys are searched for one fixed name; the first match returns true.
		for (String key : cfbFile.getRootEntry().getKeys())
		{
			if (StringDecoder.decode(new byte[]{}).equals(key))
			{
				return true;
			}
		}

		return false;
	}
	
}
