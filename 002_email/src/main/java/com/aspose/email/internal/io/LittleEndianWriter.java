package com.aspose.email.internal.io;

import java.math.BigDecimal;
import java.math.BigInteger;

import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Writes little-endian numbers and bytes to a stream (the .NET BinaryWriter).
 * Besides the sized writes (writeInt16, writeInt32, writeUInt32 ...) it has the short names of the storage
 * writers: writeInt writes 2 bytes, writeLong 4 bytes, writeOffset 8 bytes, writeHeader a 4-byte flags field.
 */
public class LittleEndianWriter implements IDisposable
{
	private final Stream stream;
	private final TextEncoding encoding;
	private final byte[] buffer = new byte[16];

	public LittleEndianWriter(Stream stream)
	{
		this(stream, TextEncoding.getUtf8());
	}

	public LittleEndianWriter(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("output");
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

	public long seek(int offset, int origin)
	{
		return stream.seek(offset, origin);
	}

	public void flush()
	{
		stream.flush();
	}

	/** Flushes what was written. */
	public void finish()
	{
		stream.flush();
	}

	private void put(long value, int size)
	{
		for (int i = 0; i < size; i++)
		{
			buffer[i] = (byte)(value >>> (8 * i));
		}
		stream.write(buffer, 0, size);
	}

	// ---------------------------------------------------------------- bytes

	public void write(byte[] data)
	{
		stream.write(data, 0, data.length);
	}

	public void write(byte[] data, int offset, int count)
	{
		stream.write(data, offset, count);
	}

	public void writeAll(byte[] data)
	{
		write(data);
	}

	public void writeBytes(byte[] data)
	{
		write(data);
	}

	public void write(byte value)
	{
		put(value, 1);
	}

	public void writeByte(byte value)
	{
		put(value, 1);
	}

	public void writeByte(int value)
	{
		put(value, 1);
	}

	/** count zero bytes. */
	public void writeZeros(int count)
	{
		for (int i = 0; i < count; i++)
		{
			put(0, 1);
		}
	}

	// ---------------------------------------------------------------- sized numbers

	public void writeInt16(short value)
	{
		put(value, 2);
	}

	public void writeUInt16(int value)
	{
		put(value, 2);
	}

	public void writeInt32(int value)
	{
		put(value, 4);
	}

	public void write(int value)
	{
		put(value, 4);
	}

	public void writeUInt32(long value)
	{
		put(value, 4);
	}

	public void writeFixed32(int value)
	{
		put(value, 4);
	}

	public void writeInt64(long value)
	{
		put(value, 8);
	}

	public void write(long value)
	{
		put(value, 8);
	}

	public void writeFixed64(long value)
	{
		put(value, 8);
	}

	public void writeSingle(float value)
	{
		put(Float.floatToIntBits(value), 4);
	}

	public void writeDouble(double value)
	{
		put(Double.doubleToLongBits(value), 8);
	}

	// ---------------------------------------------------------------- storage-writer names

	/** A 16-bit value. */
	public void writeInt(int value)
	{
		put(value, 2);
	}

	/** A 32-bit value. */
	public void writeLong(long value)
	{
		put(value, 4);
	}

	/** A 64-bit offset or id. */
	public void writeOffset(long value)
	{
		put(value, 8);
	}

	/** The 4-byte flags field that starts an entry id. */
	public void writeHeader(int flags)
	{
		put(flags, 4);
	}

	/**
	 * A .NET Decimal in its 16-byte form: 96-bit magnitude (low, middle, high) and flags (scale, sign).
	 */
	public void writeDecimal(CurrencyValue value)
	{
		BigDecimal d = value.toBigDecimal();
		if (d.scale() < 0)
		{
			d = d.setScale(0);
		}
		BigInteger magnitude = d.unscaledValue().abs();
		long lo = magnitude.longValue();
		int hi = magnitude.shiftRight(64).intValue();
		put(lo, 8);
		put(hi, 4);
		int flags = (d.scale() << 16) | (d.signum() < 0 ? 0x80000000 : 0);
		put(flags, 4);
	}

	public void close()
	{
		stream.close();
	}

	public void dispose()
	{
		stream.flush();
	}
}
