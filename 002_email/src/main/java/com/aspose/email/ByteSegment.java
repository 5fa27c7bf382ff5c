package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSegment {
	private static final ByteSegment emptySegment;

	/**
	 * Creates a copy of the source segment that shares its buffer.
	 *
	 * @param source
	 *            source segment.
	 */
	static ByteSegment copyOf(final ByteSegment source) {
		return new ByteSegment(source, source.offset, source.getLength(), source.getFlags());
	}

	private byte[] buffer;

	private int offset;

	/**
	 * The structure of lengthAndFlags field 4 bits - High bits Next 28 bits -
	 * length of a segment
	 */
	private long lengthAndFlags;

	/** An empty data array. */
	static final byte[] emptyBytes = new byte[0];

	static {
		emptySegment = new ByteSegment(emptyBytes);
	}

	/**
	 * Initializes a new instance of the <see
	 * cref="ByteSegment"/> class with empty data.
	 */
	ByteSegment() {
	}

	/**
	 * Initializes a new instance of the <see
	 * cref="ByteSegment"/> class for specified data.
	 *
	 * @param value
	 *            value of the token.
	 */
	ByteSegment(byte[] value) {

		this(value, 0, value.length);
	}

	/**
	 * Initializes a new instance of the <see
	 * cref="ByteSegment"/> class with specified offset and length.
	 * <p/>
	 * NOTE: the instance will hold a reference to the <paramref name="data"/>
	 * array passed as the argument so the caller should assure that no one
	 * overwrites the values in the array.
	 *
	 * @param data
	 *            value of the token.
	 * @param offset
	 *            start index of the token.
	 * @param length
	 *            length of the token.
	 */
	ByteSegment(byte[] data, int offset, int length) {
		this(data, offset, ((long)length) | 0xF0000000, true);
	}

	/**
	 * Initializes a new instance with specified offset, length and flags.
	 *
	 * @param data
	 * @param offset
	 * @param length
	 * @param flags
	 */
	ByteSegment(byte[] data, int offset, int length, long flags) {
		this(data, offset, length | flags & 0xFFFFFFFFL, true);
	}

	/**
	 * Initializes a new instance with a combined length and flags value.
	 *
	 * @param data
	 * @param offset
	 * @param lengthAndFlags
	 */
	ByteSegment(byte[] data, int offset, long lengthAndFlags) {
		this(data, offset, lengthAndFlags, false);
	}

	/**
	 * Initializes a new instance with a combined length and flags value.
	 *
	 * @param data
	 * @param offset
	 * @param lengthAndFlags
	 * @param validate
	 */
	private ByteSegment(byte[] data, int offset, long lengthAndFlags, boolean validate) {
		if (validate && data == null) {
			throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[]{}));
		}

		if (validate && data.length > 0x0FFFFFFF) {
			throw new MimeException();
		}

		this.buffer = data;
		this.offset = offset;
		this.lengthAndFlags = lengthAndFlags;
	}

	/**
	 * Initializes a new instance of the <see
	 * cref="ByteSegment"/> class with specified initial value.
	 *
	 * @param value initial value of the <see
	 *            cref="ByteSegment"/>.
	 */
	ByteSegment(final String value) {
		this(ByteEncoder.encode(value), 0, value.length());
	}

	/**
	 * Initializes a new instance of the <see
	 * cref="ByteSegment"/> class with specified offset and length
	 * that refers to the buffer of <paramref name="source"/>.
	 *
	 * @param source source <see
	 *            cref="ByteSegment"/>.
	 * @param offset start index of the token.
	 * @param length length of the token.
	 */
	ByteSegment(final ByteSegment source, int offset, int length, long flags) {
		this(source.buffer, offset, (length) | (flags & 0xFFFFFFFFL) & 0xFFFFFFFFL, false);
	}

	/**
	 * Returns a token data length (e.g. number of bytes in the
	 * <see cref="Buffer"/> property).
	 */
	final int getLength() {
		return (int)(lengthAndFlags & 0xFFFFFFFFL) & 0x0FFFFFFF;
	}

	/**
	 * Returns the start index of the token in the buffer.
	 */
	final int getOffset()
	{
		return
				offset;
	}

	/**
	 * Returns a buffer containing segment.
	 * Beware: the buffer may contain data which is not a part of the segment.
	 */
	final byte[] getBuffer() {
		return
				buffer;
	}

	final long getFlags() {
		return (lengthAndFlags & 0xFFFFFFFFL) & 0xF0000000;
	}

	/**
	 * Indexer to get items within this collection using array index syntax.
	 *
	 * @param index
	 *          The zero-based index of the element to get.
	 * @return byte at the corresponding index.
	 */
	final byte byteAt(int index) {
		return buffer[offset + index];
	}

	// Length and flags as stored
	final long getRawLength() {
		return lengthAndFlags;
	}

	/**
	 * Returns a string that represents the current object.
	 */
	@Override
	public String toString() {
		return buffer == null ? "" : TextEncoding.getTextEncoding().getString(buffer, offset, getLength());
	}

	final byte[] writeTo(SegmentList.Chunk sink) {
		sink.setOffset(offset);
		sink.setLength(getLength());
		return buffer;
	}

	final boolean tryAppend(ByteSegment other) {
		if (buffer == other.buffer
				&& (offset + getLength() == other.offset)
				&& getFlags() == other.getFlags()) {
			this.lengthAndFlags = (lengthAndFlags & 0xFFFFFFFFL) + (other.getLength() & 0xFFFFFFFFL);
			return true;
		}
		return false;
	}

	static final byte[] firstEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] secondEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] thirdEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] dashes = ByteEncoder.encode("--");
	static final byte[] fourthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] fifthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] emptyText = ByteEncoder.encode("");
	static final byte[] colon = ByteEncoder.encode(":");
	static final byte[] comma = ByteEncoder.encode(",");
	static final byte[] semicolon = ByteEncoder.encode(";");
	static final byte[] space = ByteEncoder.encode(" ");
	static final byte[] lessThan = ByteEncoder.encode("<");
	static final byte[] greaterThan = ByteEncoder.encode(">");
	static final byte[] quote = ByteEncoder.encode("\"");
	static final byte[] tab = ByteEncoder.encode("\t");
	static final byte[] backslash = ByteEncoder.encode("\\");
	static final byte[] asterisk = ByteEncoder.encode("*");
	static final byte[] equals = ByteEncoder.encode("=");
	static final byte[] sixthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] seventhEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] eighthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] ninthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] tenthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] eleventhEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] twelfthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] thirteenthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] fourteenthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] fifteenthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] sixteenthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] seventeenthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] eighteenthEncodedToken = ByteEncoder.encode(StringDecoder.decode(new byte[]{}));
	static final byte[] oneByte = new byte[]{(byte)'1'};

	/** The ASCII bytes of the tokens above. */
	private static final class ByteEncoder {
		static byte[] encode(String value) {
			return TextEncoding.getTextEncoding().getBytes(value);
		}
	}
}
