/*
 * Exposes a TextBuffer as a seekable, read-only stream. read copies characters from an int cursor
 * into the caller's byte array and moves the cursor one step per character, returning 0 once the
 * cursor reaches the end. The buffer and the cursor are the only state. setLength truncates the
 * buffer in place, and write always throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
	 Read-only stream over a text buffer.
*/
final class BufferStream extends com.aspose.email.system.io.Stream
{
	/**
	 * When built from a TextBuffer this is the caller's own object, so setLength and outside
	 * changes both act on the same text.
	 */
	private final TextBuffer buffer;
	private int position;

	/** 
		 Creates the stream with the default capacity.
	*/
	public BufferStream()
	{
		this(16);
	}

	/** 
		 Creates the stream.
		 
		 @param capacity Initial class capacity.
	*/
	public BufferStream(int capacity)
	{
		// A negative capacity is rejected before anything is allocated.
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		buffer = new TextBuffer(capacity);
	}

	/** 
		 Creates the stream.
		 
		 @param init Initial string.
	*/
	public BufferStream(String init)
	{
		this(init, 16);
	}

	/** 
		 Creates the stream.
		 
		 @param init Initial string.
		 @param capacity Initial capacity.
	*/
	public BufferStream(String init, int capacity)
	{
		buffer = new TextBuffer(init, capacity);
	}

	/** 
		 Initializes new instance of BufferStream
		 
		 @param mb String buffer to use in the stream
	*/
	public BufferStream(TextBuffer mb)
	{
		this.buffer = mb;
	}

	@Override
	public String toString()
	{
		return buffer.toString();
	}

	@Override
	public boolean canRead()
	{
		// True only while characters remain; for example, a length of 5 with position 5 gives
		// false.
		return (getPosition() >= getLength()) ? false : true;
	}

	@Override
	public boolean canSeek()
	{
		return true;
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		return buffer.length();
	}

	@Override
	public long getPosition()
	{
		return (long) position;
	}
	@Override
	public void setPosition(long value)
	{
		// The position may equal the length, which marks the end of the stream, but may not pass
		// it; the int cast happens only after this check.
		if (value < 0 || value > buffer.length())
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			position = (int)value;
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		else if (count < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		else if (buffer.length - offset < count)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// The argument checks come first, so bad arguments still throw even when the stream is
		// already at its end.
		if (position >= getLength())
		{
			return 0;
		}

		int i = 0;
		while (i < count)
		{
			if (position >= getLength())
			{
				break;
			}
			// The narrowing cast turns each char into one byte holding its low 8 bits; a char
			// above 0xFF loses its high bits.
			buffer[offset + i] = (byte)this.buffer.charAt(position);

			// The loop guard keeps the position below the length, so setPosition's range check
			// always passes here.
			setPosition(getPosition() + 1);

			i++;
		}

		// Returns how many bytes were copied; for example, a length of 10, position 7 and count 5
		// copy 3 bytes and return 3.
		return i;
	}

	@Override
	public long seek(long offset, int origin)
	{

		// BEGIN goes through setPosition and its range check. END and CURRENT assign the field
		// directly. An origin outside 0 to 2 leaves the position as it was.
		switch (origin)
		{

		case 0: //SEEK_ORIGIN.BEGIN
			setPosition(offset);
			break;

		case 2: //SEEK_ORIGIN.END
			// END is measured from the buffer length; a length of 10 with offset -3 gives position
			// 7.
			position = buffer.length() + (int)offset;
			break;

		case 1: //SEEK_ORIGIN.CURRENT
			position = position + (int)offset;
			break;
		}

		return getPosition();
	}

	@Override
	public void setLength(long value)
	{
		// Only a value no larger than the current length is accepted, so the buffer can shrink but
		// never grow here.
		if (value < 0 || value > buffer.length())
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		buffer.setLength((int)value);
	}

	@Override
	public void flush()
	{

	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		throw new InvalidOperationException();
	}
}
