/*
 * Decodes little-endian values from a stream: each fixed-size read first calls fill, which loops
 * until the bytes sit in a shared buffer or throws EndOfStreamException. The wider reads are built
 * from the narrower ones. Because one scratch buffer serves every read, calls on a single reader
 * must not overlap.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.Stream;

/**
 * Reads little-endian numbers and bytes from a stream (the .NET BinaryReader). Unsigned 32-bit values are
 * given as long, unsigned 16-bit values as int.
 */
public class LittleEndianReader implements IDisposable
{
	private final Stream stream;
	private final TextEncoding encoding;
	/**
	 * Scratch space that fill writes from index 0; no single fill asks for more than 4 bytes.
	 */
	private final byte[] buffer = new byte[8];

	public LittleEndianReader(Stream stream)
	{
		this(stream, TextEncoding.getUtf8());
	}

	public LittleEndianReader(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("input");
		}
		this.stream = stream;
		this.encoding = encoding;
	}

	public Stream getBaseStream()
	{
		return stream;
	}

	public Stream getStream()
	{
		return stream;
	}

	public TextEncoding getEncoding()
	{
		return encoding;
	}

	public long getPosition()
	{
		return stream.getPosition();
	}

	public long seek(long offset, int origin)
	{
		return stream.seek(offset, origin);
	}

	/** Moves the position count bytes on. */
	public void skip(int count)
	{
		stream.seek(count, 1);
	}

	private void fill(int count)
	{
		int done = 0;
		while (done < count)
		{
			int n = stream.read(buffer, done, count - done);
			// The stream ran out before count bytes arrived, so the value cannot be completed; the
			// bytes already taken stay consumed.
			if (n <= 0)
			{
				throw new EndOfStreamException("Unable to read beyond the end of the stream.");
			}
			done += n;
		}
	}

	public int read(byte[] target, int offset, int count)
	{
		return stream.read(target, offset, count);
	}

	public byte readByte()
	{
		fill(1);
		return buffer[0];
	}

	/** Up to count bytes (fewer only at the end of the stream). */
	public byte[] readBytes(int count)
	{
		byte[] result = new byte[count];
		int done = 0;
		while (done < count)
		{
			int n = stream.read(result, done, count - done);
			if (n <= 0)
			{
				// Unlike fill, a short stream is no error here: the loop stops and the shorter
				// copy below is returned, which is an empty array when nothing was left.
				break;
			}
			done += n;
		}
		if (done < count)
		{
			byte[] shorter = new byte[done];
			System.arraycopy(result, 0, shorter, 0, done);
			return shorter;
		}
		return result;
	}

	public short readInt16()
	{
		fill(2);
		// Each byte is masked to 0..255 before shifting so that sign extension does not spill into
		// the high bits; the bytes 34 12 (hex) give 0x1234.
		return (short)((buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8);
	}

	public int readUInt16()
	{
		return readInt16() & 0xFFFF;
	}

	public int readInt32()
	{
		fill(4);
		return (buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF) << 16 | (buffer[3] & 0xFF) << 24;
	}

	public int readInt()
	{
		return readInt32();
	}

	public long readUInt32()
	{
		// Masking to 32 bits keeps the value positive, so the bytes FF FF FF FF give 4294967295
		// rather than -1.
		return readInt32() & 0xFFFFFFFFL;
	}

	/** An unsigned 32-bit value. */
	public long readLong()
	{
		return readUInt32();
	}

	public long readInt32Long()
	{
		return readUInt32();
	}

	public long readSignature()
	{
		return readUInt32();
	}

	public long readRowCount()
	{
		return readUInt32();
	}

	public long readInt64()
	{
		// The low word comes first in the stream; both halves come from readUInt32, so the low
		// half brings no sign bits into the OR.
		long lo = readUInt32();
		long hi = readUInt32();
		return lo | (hi << 32);
	}

	public long readUInt64()
	{
		// Returns the same bits as readInt64, so values above Long.MAX_VALUE come back negative.
		return readInt64();
	}

	public float readSingle()
	{
		return Float.intBitsToFloat(readInt32());
	}

	public double readDouble()
	{
		return Double.longBitsToDouble(readInt64());
	}

	public void close()
	{
		stream.close();
	}

	public void dispose()
	{
		stream.dispose();
	}
}
