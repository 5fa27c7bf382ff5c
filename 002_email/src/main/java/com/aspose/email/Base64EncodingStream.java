package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * The quoted-printable codec of the MIME writers and readers (RFC 2045 section 6.7), transfer encoding 0.
 * <ul>
 * <li>{@code (Stream, int)}: a write-only stream that encodes what is written and writes it to the base stream,
 * breaking lines longer than the line length with soft line breaks;</li>
 * <li>{@code (Stream, byte[])}: over a stream that takes data, an encoding stream as above with lines of 76;
 * over a read-only stream, a stream that decodes it, reading it in chunks of the given buffer;</li>
 * <li>{@code (int)}: an encoder to a memory buffer ({@link #encode}, {@link #getOutput}); -1 writes one line;</li>
 * <li>{@code ()}: a decoder that works in place ({@link #decode}).</li>
 * </ul>
 */
class Base64EncodingStream extends Stream
{
	private static final byte[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	private Stream baseStream;
	private final boolean writing;
	private final int lineLength;
	private MemoryStream output;

	// encoder state
	private int linePosition;
	private int pendingWhite = -1;
	private boolean pendingCr;

	// decoder state
	private byte[] chunk;
	private byte[] pendingInput = new byte[0];
	private byte[] decoded;
	private int decodedOffset;
	private int decodedLength;
	private boolean baseEnded;
	private long position;

	Base64EncodingStream()
	{
		this.writing = false;
		this.lineLength = 76;
	}

	Base64EncodingStream(int lineLength)
	{
		this.writing = true;
		this.lineLength = lineLength < 0 ? -1 : Math.max(4, Math.min(lineLength, 76));
		this.output = new MemoryStream();
		this.baseStream = output;
	}

	Base64EncodingStream(Stream baseStream, int lineLength)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException("baseStream");
		}

		this.baseStream = baseStream;
		this.writing = true;
		this.lineLength = lineLength <= 0 ? 76 : Math.max(4, Math.min(lineLength, 76));
	}

	Base64EncodingStream(Stream baseStream, byte[] chunkBuffer)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException("baseStream");
		}

		// a stream that takes data is encoded to; one that only gives data is decoded
		this.baseStream = baseStream;
		this.writing = baseStream.canWrite();
		this.lineLength = 76;
		this.chunk = chunkBuffer != null && chunkBuffer.length > 0 ? chunkBuffer : new byte[4096];
	}

	/**
	 * Encodes the bytes to the output buffer and ends the encoded text.
	 */
	final void encode(byte[] data, int offset, int count)
	{
		write(data, offset, count);
		finish();
	}

	/**
	 * Gets the buffer that receives what {@link #encode} writes.
	 */
	final MemoryStream getOutput()
	{
		return output;
	}

	/**
	 * Decodes quoted-printable data in place.
	 *
	 * @return The number of decoded bytes, which start at offset.
	 */
	final int decode(byte[] data, int offset, int count)
	{
		return decodeBlock(data, offset, count, data, offset, true, null);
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

		MemoryStream encoded = new MemoryStream(count + count / 2 + 8);
		for (int i = offset; i < offset + count; i++)
		{
			encodeByte(buffer[i] & 0xFF, encoded);
		}

		position += count;
		baseStream.write(encoded.getBuffer(), 0, (int) encoded.getLength());
	}

	private void encodeByte(int b, MemoryStream out)
	{
		if (pendingCr)
		{
			pendingCr = false;
			if (b == '\n')
			{
				writePendingWhite(out, true);
				out.writeByte((byte) '\r');
				out.writeByte((byte) '\n');
				linePosition = 0;
				return;
			}

			writePendingWhite(out, false);
			writeEncoded('\r', out);
		}

		if (b == '\r')
		{
			pendingCr = true;
			return;
		}

		writePendingWhite(out, false);
		if (b == ' ' || b == '\t')
		{
			// white space is written literally unless a line break follows it
			pendingWhite = b;
		}
		else if (b >= 33 && b <= 126 && b != '=')
		{
			writeLiteral(b, out);
		}
		else
		{
			writeEncoded(b, out);
		}
	}

	private void writePendingWhite(MemoryStream out, boolean beforeBreak)
	{
		if (pendingWhite < 0)
		{
			return;
		}

		int white = pendingWhite;
		pendingWhite = -1;
		if (beforeBreak)
		{
			writeEncoded(white, out);
		}
		else
		{
			writeLiteral(white, out);
		}
	}

	private void writeLiteral(int b, MemoryStream out)
	{
		softBreak(1, out);
		out.writeByte((byte) b);
		linePosition++;
	}

	private void writeEncoded(int b, MemoryStream out)
	{
		softBreak(3, out);
		out.writeByte((byte) '=');
		out.writeByte(HEX[(b >> 4) & 0x0F]);
		out.writeByte(HEX[b & 0x0F]);
		linePosition += 3;
	}

	private void softBreak(int needed, MemoryStream out)
	{
		// a soft line break takes one column ('=') of the line
		if (lineLength > 0 && linePosition + needed > lineLength - 1)
		{
			out.writeByte((byte) '=');
			out.writeByte((byte) '\r');
			out.writeByte((byte) '\n');
			linePosition = 0;
		}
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
	 * Writes what waits for the next byte: a carriage return without line feed and white space at the end of
	 * the data, which is encoded so that it survives transport.
	 */
	private void finish()
	{
		MemoryStream encoded = new MemoryStream(8);
		if (pendingCr)
		{
			pendingCr = false;
			writePendingWhite(encoded, false);
			writeEncoded('\r', encoded);
		}
		writePendingWhite(encoded, true);
		baseStream.write(encoded.getBuffer(), 0, (int) encoded.getLength());
		if (baseStream != output)
		{
			baseStream.flush();
		}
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
			if (decodedLength == 0 && !refill())
			{
				break;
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
	 * Reads the next chunk of the base stream and decodes it, keeping an escape or line end cut at the end
	 * of the chunk for the next one.
	 *
	 * @return false at the end of the data.
	 */
	private boolean refill()
	{
		while (decodedLength == 0)
		{
			if (baseEnded && pendingInput.length == 0)
			{
				return false;
			}

			int read = baseEnded ? 0 : baseStream.read(chunk, 0, chunk.length);
			if (read <= 0)
			{
				baseEnded = true;
				read = 0;
			}

			byte[] input = new byte[pendingInput.length + read];
			System.arraycopy(pendingInput, 0, input, 0, pendingInput.length);
			System.arraycopy(chunk, 0, input, pendingInput.length, read);
			if (decoded == null || decoded.length < input.length)
			{
				decoded = new byte[Math.max(input.length, chunk.length)];
			}

			int[] consumed = { 0 };
			decodedOffset = 0;
			decodedLength = decodeBlock(input, 0, input.length, decoded, 0, baseEnded, consumed);
			pendingInput = java.util.Arrays.copyOfRange(input, consumed[0], input.length);
		}

		return true;
	}

	/**
	 * Decodes quoted-printable bytes; output may be the input buffer (the output never runs ahead of the input).
	 *
	 * @param last true when no data follows, so a cut escape is kept as it is.
	 * @param consumed receives the number of input bytes used when not null; an escape or soft line break cut
	 * at the end of the input is left unused unless last is true.
	 * @return The number of output bytes.
	 */
	private static int decodeBlock(byte[] in, int offset, int count, byte[] out, int outOffset, boolean last, int[] consumed)
	{
		int i = offset;
		int end = offset + count;
		int o = outOffset;
		while (i < end)
		{
			int b = in[i] & 0xFF;
			if (b != '=')
			{
				if (b == ' ' || b == '\t')
				{
					// white space at the end of an encoded line is padding (RFC 2045 rule 3)
					int j = i;
					while (j < end && (in[j] == ' ' || in[j] == '\t'))
					{
						j++;
					}
					if (j == end && !last)
					{
						break;
					}
					if (j < end && (in[j] == '\r' || in[j] == '\n'))
					{
						i = j;
						continue;
					}
				}
				out[o++] = (byte) b;
				i++;
				continue;
			}

			if (i + 1 >= end)
			{
				if (!last)
				{
					break;
				}
				out[o++] = (byte) b;
				i++;
				continue;
			}

			int c1 = in[i + 1] & 0xFF;
			if (c1 == '\r' || c1 == '\n')
			{
				// soft line break: "=\r\n" or "=\n"
				if (c1 == '\r')
				{
					if (i + 2 >= end && !last)
					{
						break;
					}
					i += (i + 2 < end && in[i + 2] == '\n') ? 3 : 2;
				}
				else
				{
					i += 2;
				}
				continue;
			}

			if (c1 == ' ' || c1 == '\t')
			{
				// "=" followed by padding and a line break is a soft line break too
				int j = i + 1;
				while (j < end && (in[j] == ' ' || in[j] == '\t'))
				{
					j++;
				}
				if (j == end && !last)
				{
					break;
				}
				if (j < end && (in[j] == '\r' || in[j] == '\n'))
				{
					i = in[j] == '\r' && j + 1 < end && in[j + 1] == '\n' ? j + 2 : j + 1;
					continue;
				}
			}

			if (i + 2 >= end)
			{
				if (!last)
				{
					break;
				}
				out[o++] = (byte) b;
				i++;
				continue;
			}

			int h = Character.digit(c1, 16);
			int l = Character.digit(in[i + 2] & 0xFF, 16);
			if (h < 0 || l < 0)
			{
				// not an escape: keep the '=' as it is
				out[o++] = (byte) b;
				i++;
				continue;
			}

			out[o++] = (byte) ((h << 4) | l);
			i += 3;
		}

		if (consumed != null)
		{
			consumed[0] = i - offset;
		}

		return o - outOffset;
	}

	/**
	 * Ends the encoded data and closes the base stream.
	 */
	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing && baseStream != null && baseStream != output)
		{
			if (writing)
			{
				finish();
			}
			baseStream.close();
			baseStream = null;
		}

		super.dispose(disposing);
	}
}
