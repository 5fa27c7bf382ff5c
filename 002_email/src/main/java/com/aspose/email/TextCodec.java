/*
 * Converts text by running string or byte input through stream converters. The input is wrapped in
 * a MemoryStream, or taken as a stream by compressStream and decodeStreamWith, and one converter
 * transforms it into a second MemoryStream. The output bytes are turned back into a string, and
 * the streams created here are disposed in finally blocks. Decoded RTF text also passes through a
 * fixed replacement table built in the static initializer. encodeWith and encodeWithCharset log
 * any runtime failure and return an empty string. isValidHeader checks a 128-byte header by CRC-16
 * or by fixed fields, and splitByMarkers rewrites a byte array around marker segments.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class TextCodec
{
	public static String decodeDefault(String qp)
	{
		return decode(qp, TextEncoding.getDefault());
	}

	public static String decode(String qp, TextEncoding sourceCodePage)
	{
		// Only the encoding is null-checked. The same encoding serves for the input bytes, both
		// converter codecs and the final string.
		ArgumentGuard.notNull(sourceCodePage, StringDecoder.decode(new byte[]{}));

		MemoryStream inputStream = new MemoryStream(sourceCodePage.getBytes(qp));

		try
		{
			MemoryStream outputStream = new MemoryStream();

			try
			{
				StreamEncoder qpr = new StreamEncoder();

				qpr.setInputCodec(sourceCodePage);
				qpr.setOutputCodec(sourceCodePage);

				qpr.transform(inputStream, outputStream);

				byte[] buff = outputStream.toArray();

				return qpr.getOutputCodec().getString(buff);
			}
			finally
			{
				if (outputStream != null)
					outputStream.dispose();
			}

		}
		finally
		{
			if (inputStream != null)
				inputStream.dispose();
		}

	}

	public static String decodeStreamDefault(String data)
	{
		return decodeStream(data, null);

	}

	public static String decodeStream(String data, TextEncoding codePage)
	{
		MemoryStream inputStream = new MemoryStream(TextEncoding.getAscii().getBytes(data));

		try
		{
			return decodeStreamWith(inputStream, codePage);
		}
		finally
		{
			if (inputStream != null)
				inputStream.dispose();
		}

	}

	public static String decodeBytes(byte[] bytes, TextEncoding codePage)
	{
		MemoryStream inputStream = new MemoryStream(bytes);

		try
		{
			return decodeStreamWith(inputStream, codePage);
		}
		finally
		{
			if (inputStream != null)
				inputStream.dispose();
		}

	}

	public static String decodeStreamWith(Stream s, TextEncoding sourceCodePage)
	{
		ArgumentGuard.notNull(s, StringDecoder.decode(new byte[]{}));

		MemoryStream outputStream = new MemoryStream();

		try
		{
			// A null sourceCodePage picks the no-argument decoder. Either way, the result is read
			// back with decoder.getEncoding().
			RtfDecoder decoder = (sourceCodePage == null) ? new RtfDecoder() : new RtfDecoder(sourceCodePage);

			decoder.convert(s, outputStream);

			byte[] buff = outputStream.toArray();
			TextBuffer newBuffer = new TextBuffer(decoder.getEncoding().getString(buff));

			// Replacements run one after another on the same buffer, so a later pair also sees
			// text produced by an earlier one. Their order is the dictionary's enumeration order.
			for (KeyValuePair<String, String> item : textReplacements)
				newBuffer.replace(item.getKey(), item.getValue());

			return newBuffer.toString();
		}
		finally
		{
			if (outputStream != null)
				outputStream.dispose();
		}

	}

	public static String encodeDefault(String rfc2047Data)
	{
		// Null and empty input both become the empty string, so getBytes never sees null.
		if (StringHelper.isNullOrEmpty(rfc2047Data))
			rfc2047Data = StringHelper.empty;

		MemoryStream inputStream = new MemoryStream(TextEncoding.getDefault().getBytes(rfc2047Data));

		try
		{
			MemoryStream outputStream = new MemoryStream();

			try
			{
				StreamDecoder decoder = new StreamDecoder();
				decoder.setCodec(TextEncoding.getDefault());

				decoder.transform(inputStream, outputStream);

				byte[] data = outputStream.toArray();
				return TextEncoding.getAscii().getString(data);
			}
			finally
			{
				if (outputStream != null)
					outputStream.dispose();
			}
		}
		finally
		{
			if (inputStream != null)
				inputStream.dispose();
		}
	}

	/**
	 * The caller owns inputStream, and only the output stream is disposed here. A null codepage
	 * leaves the compressor's own encoding, which also decodes the result.
	 */
	public static String compressStream(Stream inputStream, TextEncoding codepage)
	{
		MemoryStream outputStream = new MemoryStream();

		try
		{
			Compressor2 compressor = new Compressor2();

			if (codepage != null)
			{
				compressor.setEncoding(codepage);
			}

			compressor.convert(inputStream, outputStream);

			byte[] data = outputStream.toArray();
			return compressor.getEncoding().getString(data);
		}
		finally
		{
			if (outputStream != null)
				outputStream.dispose();
		}
	}

	public static String encodeUtf(String unicodeData)
	{
		MemoryStream inputStream = new MemoryStream(TextEncoding.getAscii().getBytes(unicodeData));

		try
		{
			MemoryStream outputStream = new MemoryStream();

			try
			{
				Compressor2 compressor = new Compressor2();

				compressor.convert(inputStream, outputStream);

				byte[] data = outputStream.toArray();
				return compressor.getEncoding().getString(data);
			}
			finally
			{
				if (outputStream != null)
					outputStream.dispose();
			}
		}
		finally
		{
			if (inputStream != null)
				inputStream.dispose();
		}
	}

	public static String encodeWith(String message, TextEncoding codPage)
	{
		try
		{
			// A null codPage fails here and, like any other runtime failure below, is logged and
			// yields an empty string.
			MemoryStream inputStream = new MemoryStream(codPage.getBytes(message));

			try
			{
				MemoryStream outputStream = new MemoryStream();

				try
				{
					TextConverter formatter = new TextConverter();

					if (CodePageUtils.isSameEncoding(codPage, TextEncoding.getLatin1()))
						formatter.setAutoFlush(false);

					// ASCII is widened to Latin-1 when the message holds a code above 126. The
					// input bytes were already produced as ASCII, but the sink and the final
					// getString use Latin-1.
					if (CodePageUtils.isSameEncoding(codPage, TextEncoding.getAscii()) && containsHighCode(message))
						codPage = TextEncoding.getLatin1();

					formatter.setSink(codPage);

					formatter.transform(inputStream, outputStream);

					byte[] data = outputStream.toArray();
					return codPage.getString(data);
				}
				finally
				{
					if (outputStream != null)
						outputStream.dispose();
				}
			}
			finally
			{
				if (inputStream != null)
					inputStream.dispose();
			}

		}
		catch (RuntimeException ex)
		{
			DiagnosticLogger.write(ex.toString());
			return "";
		}
	}

	// True when any match parses to a character code above 126.
	private static boolean containsHighCode(String message)
	{
		// The match runs under a timeout, and a timed-out run counts as no high code and returns
		// false.
		ConversionResult tymatchCollection = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[]{}), 66), new ConversionOptions(message));
		if (!tymatchCollection.isTimedOut())
		{
			for (ParseResult tymatch : tymatchCollection.getResult())
			{
				try
				{
					long value;
					// Matches with the prefix skip three characters and are parsed with the extra
					// argument 515; the other matches skip two.
					if (StringHelper.startsWith(tymatch.getValue(), StringDecoder.decode(new byte[]{})))
						value = NumberParser.parse(StringHelper.trim(StringHelper.substring(tymatch.getValue(), 3), new char[]{}), 515);
					else
						value = NumberParser.parse(StringHelper.trim(StringHelper.substring(tymatch.getValue(), 2), new char[]{}));
					// The mask keeps the low 32 bits as unsigned, so 127 returns true and 126 does
					// not. A parsed -1 becomes 0xFFFFFFFF and also returns true. A match that
					// fails to parse is skipped.
					if ((value & 0xffffffffL) > 126) // 0x0000007E
					{
						return true;
					}
				}
				catch (RuntimeException ex)
				{
				}
			}
		}

		return false;
	}

	public static String encodeWithCharset(String data, TextEncoding codePage)
	{
		// A null codePage falls back to the default encoding, which both encodes the input and
		// feeds the converter sink; the output is read as ASCII.
		if (codePage == null)
		{
			codePage = TextEncoding.getDefault();
		}
		try
		{
			MemoryStream inputStream = new MemoryStream(codePage.getBytes(data));

			try
			{
				MemoryStream outputStream = new MemoryStream();

				try
				{
					RtfConverter formatter = new RtfConverter();

					formatter.setSink(codePage);
					formatter.transform(inputStream, outputStream);

					byte[] buff = outputStream.toArray();
					return TextEncoding.getAscii().getString(buff);
				}
				finally
				{
					if (outputStream != null)
						outputStream.dispose();
				}
			}
			finally
			{
				if (inputStream != null)
					inputStream.dispose();
			}
		}
		catch (RuntimeException ex)
		{
			DiagnosticLogger.write(ex.toString());
			return "";
		}
	}

	public static String encodeDefaultCharset(String data)
	{
		return encodeWithCharset(data, null);
	}

	public static String encodeHeader(String text)
	{
		String textValue = text;

		// Plain text is first placed into a format template before the converter sees it.
		if (HtmlToRtfConverter.isPlainText(textValue))
			textValue = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { textValue });

		HtmlToRtfConverter converter = new HtmlToRtfConverter();
		String rftData = converter.convert(textValue);

		return rftData;
	}

	public static boolean isValidHeader(byte[] headerData)
	{
		// Only the first 128 bytes are checked. Shorter arrays fail at once, and longer ones are
		// copied down to 128 bytes.
		if (headerData.length < 128)
			return false;

		byte[] buff = new byte[128];

		if (headerData.length == 128)
		{
			buff = headerData;
		}
		else if (headerData.length > 128)
		{
			ArrayCopier.copy(
				Array.boxing(headerData),
			0,
			Array.boxing(buff),
			0,
			buff.length);
		}

		// Byte 0 must be zero and byte 1 must lie in 1..63.
		if ((buff[0] & 0xff) != 0)
			return false;

		if ((buff[1] & 0xff) >= 64 || (buff[1] & 0xff) <= 0)
			return false;

		// CRC-checksum

		int crcHighest = (buff[125] & 0xff);
		int crcLowest = (buff[124] & 0xff) << 8;

		// Bytes 124 and 125 form the stored value high byte first, so 0x12 then 0x34 gives 0x1234.
		// It is compared with crc16 over bytes 0..123.
		int crc16 = crcLowest + crcHighest;
		int offset = (crc16(buff, 124) & 0xffff);

		if (crc16 == offset)
			return true;

		// Without a CRC match, the header is still accepted when the four bytes at offsets 69 and
		// 65, decoded as ASCII, equal the expected strings and bytes 74 and 82 are zero.
		if (!StringDecoder.decode(new byte[]{}).equals(TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(
			buff,
			69
			))))
		)
			return false;

		if (!StringDecoder.decode(new byte[]{}).equals(TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(
			buff,
			65
			))))
		)
			return false;

		if ((buff[74] & 0xff) != 0)
			return false;

		if ((buff[82] & 0xff) != 0)
			return false;

		return true;
	}

	static byte[] splitByMarkers(byte[] data)
	{
		String magicValue = StringDecoder.decode(new byte[]{});
		// Each marker offset starts a segment that is kept byte for byte, while the bytes between
		// segments go through decodeRange.
		Integer[] markers = MapiMessageHelper.findAllOffsets(data, magicValue);
		int segmentSize = 4;
		int startIndex = 1;

		List<byte[]> segments = new List<byte[]>();
		int lastEndIndex = 0;

		for (int segmentIndex : markers)
		{
			// A marker that starts before the previous segment's end gives an empty range here,
			// since decodeRange returns nothing when start >= end.
			byte[] range_s = decodeRange(data, lastEndIndex, segmentIndex);
			segments.addItem(range_s);

			int len = segmentSize + startIndex;
			int[] sb = new int[]
			{
				0
			};

			int len2 = parseLength(data, segmentIndex, sb);

			// The segment spans 4 marker bytes, the digits, one more byte and the parsed length. A
			// marker at 10 with digits "12" ends at 10 + 5 + 2 + 12 = 29.
			int nextEndIndex = segmentIndex + len + sb[0] + len2;

			if (len2 > data.length)
				nextEndIndex = data.length;

			byte[] range_q = java.util.Arrays.copyOfRange(data, segmentIndex, nextEndIndex);
			segments.addItem(range_q);

			lastEndIndex = nextEndIndex;
		}

		// The tail after the last segment is decoded the same way; with no marker, that tail is
		// the whole array.
		byte[] range_lastPart = decodeRange(data, lastEndIndex, data.length);
		segments.addItem(range_lastPart);

		return ByteUtils.concat(segments);
	}

	private static int parseLength(final byte[] data, int i, int[] sb)
	{
		int length = 0;
		i += 4;
		sb[0] = 0;
		// Reads decimal digits starting four bytes past the marker and stores their count in
		// sb[0]. No digits give 0 with a count of 0.
		for (int j = i; CharFormatter.isDigit((char) (data[j] & 0xff)); j++)
		{
			int segmentNumber = (data[j] & 0xff) - '0';
			length = length * 10 + segmentNumber;
			sb[0]++;
		}
		return length;
	}

	private static byte[] decodeRange(final byte[] data, int start, final int end)
	{
		if (start >= end)
			return new byte[0];

		ByteArrayOutputStream rangeOutput = new ByteArrayOutputStream();

		for (int j = start; j < end; j++)
		{
			byte bb = data[j];
			// Bytes 0x80 and above are replaced by the ASCII text of a format template applied to
			// the byte; lower bytes pass through unchanged.
			if ((bb & 0xff) >= 0x80)
			{
				try
				{
					byte[] buf;
					buf = TextEncoding.getAscii().getBytes(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.box(bb) }));
					rangeOutput.write(buf);
				}
				catch (IOException ex)
				{
					throw new AsposeException(ex);
				}
			}
			else
			{
				rangeOutput.write(bb);
			}
		}

		return rangeOutput.toByteArray();
	}

	private static int crc16(byte[] data, int length)
	{
		// Bitwise CRC-16 with polynomial 0x1021, start value 0, most significant bit first and no
		// final XOR. Every step is masked, so the result stays within 0..0xFFFF.
		int crc = 0;
		final int poly = 0x1021;
		int index = 0;

		while (index < length)
		{
			// The next byte enters as the high byte of temp, so its top bit lines up with bit 15
			// of crc.
			int temp = (((data[index++] & 0xff) << 8) & 0xffff);

			for (int bitNum = 8; bitNum > 0; bitNum--)
			{
				if (((0xffff & (crc & 0xffff ^ temp)) & 0x8000) > 0)
					crc = ((((crc & 0xffff) << 1)) ^ poly) & 0xffff;
				else
					crc = ((crc & 0xffff) << 1) & 0xffff;

				temp = (temp & 0xffff) << 1;
			}
		}
		return crc;
	}

	private static Dictionary<String, String> textReplacements;

	static
	{
		textReplacements = new Dictionary<String, String>();
		textReplacements.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		textReplacements.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		textReplacements.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}
}
