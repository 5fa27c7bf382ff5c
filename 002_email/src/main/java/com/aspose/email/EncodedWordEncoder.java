package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * The base64 codec of the MIME writers and readers (RFC 2045 section 6.8), transfer encoding 1, and of the
 * "B" encoded words (RFC 2047 section 4.1).
 * <ul>
 * <li>{@code (Stream, int)}: a write-only stream that encodes what is written to the base stream in lines of
 * the given length;</li>
 * <li>{@code (Stream)}: over a stream that takes data, an encoding stream as above with lines of 76;
 * over a read-only stream, a stream that decodes it;</li>
 * <li>{@code ()}: a decoder that works in place ({@link #decode});</li>
 * <li>{@link #encode(String, TextEncoding, int)}: the base64 text of a string, in lines of whole characters.</li>
 * </ul>
 */
class EncodedWordEncoder extends Stream
{
	private static final byte[] ALPHABET =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final int[] VALUES = new int[256];

	static
	{
		java.util.Arrays.fill(VALUES, -1);
		for (int i = 0; i < ALPHABET.length; i++)
		{
			VALUES[ALPHABET[i]] = i;
		}
	}

	private Stream baseStream;
	private final boolean writing;
	private final int lineLength;
	private long position;

	// encoder state: up to two bytes waiting for a full group, and the column of the output line
	private final byte[] tail = new byte[3];
	private int tailLength;
	private int linePosition;

	// decoder state
	private int bits;
	private int bitCount;
	private boolean padded;
	private final byte[] chunk = new byte[4096];
	private byte[] decoded = new byte[4096];
	private int decodedOffset;
	private int decodedLength;
	private boolean baseEnded;

	EncodedWordEncoder()
	{
		this.writing = false;
		this.lineLength = 76;
	}

	EncodedWordEncoder(Stream baseStream)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException("baseStream");
		}

		// a stream that takes data is encoded to; one that only gives data is decoded
		this.baseStream = baseStream;
		this.writing = baseStream.canWrite();
		this.lineLength = 76;
	}

	EncodedWordEncoder(Stream baseStream, int lineLength)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException("baseStream");
		}

		this.baseStream = baseStream;
		this.writing = true;
		// lines hold whole groups of four characters, at most 76 of them
		int length = lineLength <= 0 ? 76 : Math.min(lineLength, 76);
		this.lineLength = Math.max(4, length - length % 4);
	}

	/**
	 * Encodes a string in base64, broken into lines (separated by CRLF) of at most maxLineLength characters;
	 * a character's bytes are never split between lines, so each line can be one encoded word.
	 *
	 * @param value The text.
	 * @param encoding The encoding of the text's bytes; null for UTF-8.
	 * @param maxLineLength The most characters of a line; 0 or less for one line.
	 */
	static String encode(String value, TextEncoding encoding, int maxLineLength)
	{
		if (value == null)
		{
			return null;
		}

		int maxBytes = maxLineLength <= 0 ? Integer.MAX_VALUE : Math.max(1, (maxLineLength / 4) * 3);
		StringBuilder result = new StringBuilder();
		java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
		int i = 0;
		while (i < value.length())
		{
			int next = value.offsetByCodePoints(i, 1);
			String character = value.substring(i, next);
			byte[] bytes = encoding == null
				? character.getBytes(java.nio.charset.StandardCharsets.UTF_8)
				: encoding.getBytes(character);
			if (line.size() > 0 && line.size() + bytes.length > maxBytes)
			{
				appendLine(result, line.toByteArray());
				line.reset();
			}
			line.write(bytes, 0, bytes.length);
			i = next;
		}

		if (line.size() > 0 || result.length() == 0)
		{
			appendLine(result, line.toByteArray());
		}

		return result.toString();
	}

	private static void appendLine(StringBuilder result, byte[] bytes)
	{
		if (result.length() > 0)
		{
			result.append("\r\n");
		}

		result.append(new String(encodeAll(bytes), java.nio.charset.StandardCharsets.US_ASCII));
	}

	private static byte[] encodeAll(byte[] data)
	{
		byte[] out = new byte[(data.length + 2) / 3 * 4];
		int o = 0;
		for (int i = 0; i < data.length; i += 3)
		{
			int n = Math.min(3, data.length - i);
			int group = (data[i] & 0xFF) << 16 | (n > 1 ? (data[i + 1] & 0xFF) << 8 : 0) | (n > 2 ? data[i + 2] & 0xFF : 0);
			out[o++] = ALPHABET[group >> 18 & 0x3F];
			out[o++] = ALPHABET[group >> 12 & 0x3F];
			out[o++] = n > 1 ? ALPHABET[group >> 6 & 0x3F] : (byte) '=';
			out[o++] = n > 2 ? ALPHABET[group & 0x3F] : (byte) '=';
		}
		return out;
	}

	/**
	 * Decodes base64 data in place; white space and characters outside the alphabet are skipped and
	 * decoding stops at the padding.
	 *
	 * @return The number of decoded bytes, which start at offset.
	 */
	final int decode(byte[] data, int offset, int count)
	{
		bits = 0;
		bitCount = 0;
		padded = false;
		return decodeBlock(data, offset, count, data, offset);
	}

	private int decodeBlock(byte[] in, int offset, int count, byte[] out, int outOffset)
	{
		int o = outOffset;
		for (int i = offset; i < offset + count && !padded; i++)
		{
			int b = in[i] & 0xFF;
			if (b == '=')
			{
				padded = true;
				break;
			}

			int v = VALUES[b];
			if (v < 0)
			{
				continue;
			}

			bits = bits << 6 | v;
			bitCount += 6;
			if (bitCount >= 8)
			{
				bitCount -= 8;
				out[o++] = (byte) (bits >> bitCount);
				bits &= (1 << bitCount) - 1;
			}
		}

		return o - outOffset;
	}

	@Override
	public boolean canRead()
	{
		return baseStream != null && !writing;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return baseStream != null && writing;
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException();
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException();
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException();
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (!canWrite())
		{
			throw new NotSupportedException();
		}

		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(count / 3 * 4 + 16);
		int i = offset;
		int end = offset + count;
		while (i < end)
		{
			tail[tailLength++] = buffer[i++];
			if (tailLength == 3)
			{
				writeGroup(out, 3);
			}
		}

		position += count;
		byte[] bytes = out.toByteArray();
		baseStream.write(bytes, 0, bytes.length);
	}

	private void writeGroup(java.io.ByteArrayOutputStream out, int n)
	{
		if (linePosition + 4 > lineLength)
		{
			out.write('\r');
			out.write('\n');
			linePosition = 0;
		}

		byte[] group = new byte[n];
		System.arraycopy(tail, 0, group, 0, n);
		out.write(encodeAll(group), 0, 4);
		linePosition += 4;
		tailLength = 0;
	}

	/**
	 * Ends the encoded data (see {@link #finish}) and flushes the base stream.
	 */
	@Override
	public void flush()
	{
		if (writing && baseStream != null)
		{
			finish();
		}
	}

	/**
	 * Writes the bytes that wait for a full group, padded, and ends the last line.
	 */
	private void finish()
	{
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(8);
		if (tailLength > 0)
		{
			writeGroup(out, tailLength);
		}

		if (linePosition > 0)
		{
			out.write('\r');
			out.write('\n');
			linePosition = 0;
		}

		byte[] bytes = out.toByteArray();
		baseStream.write(bytes, 0, bytes.length);
		baseStream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		if (!canRead())
		{
			throw new NotSupportedException();
		}

		int total = 0;
		while (count > 0)
		{
			if (decodedLength == 0)
			{
				if (baseEnded || padded)
				{
					break;
				}

				int read = baseStream.read(chunk, 0, chunk.length);
				if (read <= 0)
				{
					baseEnded = true;
					break;
				}

				decodedOffset = 0;
				decodedLength = decodeBlock(chunk, 0, read, decoded, 0);
				continue;
			}

			int n = Math.min(count, decodedLength);
			System.arraycopy(decoded, decodedOffset, buffer, offset, n);
			decodedOffset += n;
			decodedLength -= n;
			offset += n;
			count -= n;
			total += n;
		}

		position += total;
		return total;
	}

	/**
	 * Ends the encoded data and closes the base stream.
	 */
	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing && baseStream != null)
		{
			if (writing)
			{
				finish();
			}
			baseStream.close();
		}

		baseStream = null;
		super.dispose(disposing);
	}
}
