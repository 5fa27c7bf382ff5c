/*
 * Keeps bytes in one array with absolute indexes origin, position, length and capacity. Origin is
 * where the stream's view starts in that array, and every public position, length or capacity is
 * reported minus origin. Streams made with the no-argument or capacity constructors own a growable
 * array and always have origin 0. Streams made over a caller's array write into that array and
 * never grow past its capacity. Closing only clears the open flag, so toArray and getBuffer still
 * work afterwards.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A stream over a byte array in memory, which grows as it is written past its end (unless it was made over
 * a caller's array).
 */
public class MemoryStream extends Stream {

	private byte[] buffer;
	/**
	 * Absolute index in buffer where the stream starts; non-zero only through the (buffer, index,
	 * count) constructor.
	 */
	private final int origin;
	private int position;
	private int length;
	private int capacity;
	private final boolean expandable;
	private final boolean writable;
	private boolean open = true;

	public MemoryStream() {
		this(0);
	}

	public MemoryStream(int capacity) {
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException("capacity");
		}
		this.buffer = new byte[capacity];
		this.capacity = capacity;
		this.origin = 0;
		this.expandable = true;
		this.writable = true;
	}

	public MemoryStream(byte[] buffer) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		this.buffer = buffer;
		this.length = buffer.length;
		this.capacity = buffer.length;
		this.origin = 0;
		this.expandable = false;
		this.writable = true;
	}

	public MemoryStream(byte[] buffer, int index, int count) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		if (index < 0 || count < 0 || buffer.length - index < count) {
			throw new ArgumentOutOfRangeException("index");
		}
		this.buffer = buffer;
		this.origin = index;
		// Index 4 and count 6 give position 4, length 10 and getLength 6.
		this.position = index;
		this.length = index + count;
		this.capacity = index + count;
		this.expandable = false;
		this.writable = true;
	}

	private void ensureOpen() {
		if (!open) {
			throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
		}
	}

	private void ensureWritable() {
		if (!writable) {
			throw new NotSupportedException("Stream does not support writing.");
		}
	}

	/**
	 * Grows the array only when value exceeds capacity, to the largest of value, 256 and double
	 * the current capacity. Capacity 0 asked for 10 becomes 256, and capacity 300 asked for 310
	 * becomes 600. Returns true when a new array was made, whose extra bytes are already zero. A
	 * negative value means an int sum of the caller overflowed.
	 */
	private boolean ensureCapacity(int value) {
		if (value < 0) {
			throw new IOException("Stream was too long.");
		}
		if (value > capacity) {
			int newCapacity = Math.max(value, 256);
			if (newCapacity < capacity * 2) {
				newCapacity = capacity * 2;
			}
			// Doubling overflowed int, so the size becomes the larger of value and
			// Integer.MAX_VALUE - 8.
			if (capacity * 2 < 0) {
				newCapacity = Math.max(value, Integer.MAX_VALUE - 8);
			}
			setCapacity(newCapacity);
			return true;
		}
		return false;
	}

	public int getCapacity() {
		ensureOpen();
		return capacity - origin;
	}

	public void setCapacity(int value) {
		if (value < length - origin) {
			throw new ArgumentOutOfRangeException("value");
		}
		ensureOpen();
		// A fixed stream accepts only its current capacity, and then nothing changes.
		if (!expandable && value != getCapacity()) {
			throw new NotSupportedException("Memory stream is not expandable.");
		}
		if (expandable && value != capacity) {
			byte[] newBuffer = new byte[value];
			if (length > 0) {
				// Copies from index 0 rather than origin; only growable streams get here, and they
				// always have origin 0.
				System.arraycopy(buffer, 0, newBuffer, 0, length);
			}
			buffer = newBuffer;
			capacity = value;
		}
	}

	public boolean canRead() {
		return open;
	}

	public boolean canSeek() {
		return open;
	}

	public boolean canWrite() {
		return open && writable;
	}

	public long getLength() {
		ensureOpen();
		return length - origin;
	}

	public long getPosition() {
		ensureOpen();
		return position - origin;
	}

	public void setPosition(long value) {
		if (value < 0) {
			throw new ArgumentOutOfRangeException("value");
		}
		ensureOpen();
		if (value > Integer.MAX_VALUE - origin) {
			throw new ArgumentOutOfRangeException("value");
		}
		position = origin + (int) value;
	}

	public void flush() {
	}

	public int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		if (offset < 0 || count < 0 || buffer.length - offset < count) {
			throw new ArgumentOutOfRangeException("offset");
		}
		ensureOpen();
		// Negative when a seek put position past length; then nothing is read and 0 is returned.
		int n = length - position;
		if (n > count) {
			n = count;
		}
		if (n <= 0) {
			return 0;
		}
		System.arraycopy(this.buffer, position, buffer, offset, n);
		position += n;
		return n;
	}

	@Override
	public int readByte() {
		ensureOpen();
		if (position >= length) {
			return -1;
		}
		return buffer[position++] & 0xFF;
	}

	public long seek(long offset, int loc) {
		ensureOpen();
		long target;
		switch (loc) {
		case SEEK_BEGIN:
			// A result past length is accepted, and the gap is zero-filled by the next write or
			// setLength. The result is relative to origin: with origin 5, seek(3, SEEK_BEGIN) sets
			// position 8 and returns 3.
			target = origin + offset;
			break;
		case SEEK_CURRENT:
			target = position + offset;
			break;
		case SEEK_END:
			target = length + offset;
			break;
		default:
			throw new ArgumentException("Invalid seek origin.");
		}
		if (target < origin) {
			throw new IOException("An attempt was made to move the position before the beginning of the stream.");
		}
		if (target > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("offset");
		}
		position = (int) target;
		return position - origin;
	}

	public void setLength(long value) {
		if (value < 0 || value > Integer.MAX_VALUE - origin) {
			throw new ArgumentOutOfRangeException("value");
		}
		ensureOpen();
		ensureWritable();
		int newLength = origin + (int) value;
		// A replaced array already has a zero tail. Otherwise the bytes between the old and new
		// length may still hold data from an earlier shrink, so they are cleared: length 10 cut to
		// 4 and grown back to 8 zeroes bytes 4 to 7.
		boolean grown = ensureCapacity(newLength);
		if (!grown && newLength > length) {
			java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
		}
		length = newLength;
		// Shrinking clamps the position so it never points past the content.
		if (position > newLength) {
			position = newLength;
		}
	}

	public void write(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		if (offset < 0 || count < 0 || buffer.length - offset < count) {
			throw new ArgumentOutOfRangeException("offset");
		}
		ensureOpen();
		ensureWritable();
		// A negative end means position + count overflowed int.
		int end = position + count;
		if (end < 0) {
			throw new IOException("Stream was too long.");
		}
		if (end > length) {
			// A write after a seek past length leaves a gap that must read as zeros. With length 4
			// and position 10, a 2-byte write zeroes bytes 4 to 9 and sets length 12; a freshly
			// grown array already holds zeros, so the fill is skipped then.
			boolean mustZero = position > length;
			if (end > capacity) {
				if (!expandable) {
					throw new NotSupportedException("Memory stream is not expandable.");
				}
				if (ensureCapacity(end)) {
					mustZero = false;
				}
			}
			if (mustZero) {
				java.util.Arrays.fill(this.buffer, length, position, (byte) 0);
			}
			length = end;
		}
		System.arraycopy(buffer, offset, this.buffer, position, count);
		position = end;
	}

	@Override
	public void writeByte(byte value) {
		write(new byte[] { value }, 0, 1);
	}

	/**
	 * Writes the whole content of this stream to another stream.
	 */
	public void writeTo(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		ensureOpen();
		// Writes the bytes from origin to length straight from the internal array.
		stream.write(buffer, origin, length - origin);
	}

	/**
	 * The content as a new array (also after the stream is closed).
	 */
	public byte[] toArray() {
		// Does not call ensureOpen, which is why it works after close.
		byte[] copy = new byte[length - origin];
		System.arraycopy(buffer, origin, copy, 0, copy.length);
		return copy;
	}

	/**
	 * The array the stream writes into (it may be longer than the content).
	 */
	public byte[] getBuffer() {
		// Returns the array itself, including any bytes before origin and after length.
		return buffer;
	}

	@Override
	protected void dispose(boolean disposing) {
		open = false;
	}
}
