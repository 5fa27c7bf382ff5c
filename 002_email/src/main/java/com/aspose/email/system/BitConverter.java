/*
 * Converts numbers to and from little-endian byte arrays and formats bytes as hex text. Every
 * getBytes method goes through bytes, which writes the low byte first, and every to method goes
 * through read, which checks the range and rebuilds a long from the highest byte down. Signed and
 * unsigned forms of a width share one encoding and differ only in how the result is narrowed.
 * Floating-point values travel as their IEEE bit patterns.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Numbers to and from little-endian bytes. Unsigned values are held in the next wider Java type
 * (UInt16 in int, UInt32 in long); UInt64 is held in a long with the same bits.
 */
public final class BitConverter {

	/**
	 * The byte order is fixed by bytes and read, not by the hardware, so this is always true.
	 */
	public static final boolean IsLittleEndian = true;

	private BitConverter() {
	}

	/**
	 * Unsigned shifts take one byte per step: 0x1234 with count 2 gives {0x34, 0x12}, and -1 with
	 * count 4 gives four 0xFF bytes.
	 */
	private static byte[] bytes(long value, int count) {
		byte[] result = new byte[count];
		for (int i = 0; i < count; i++) {
			result[i] = (byte) (value >>> (8 * i));
		}
		return result;
	}

	private static long read(byte[] value, int startIndex, int count) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		// An empty array fails here, before the length check, since no startIndex is below 0.
		if (startIndex < 0 || startIndex >= value.length) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		// Written as a subtraction so that startIndex + count cannot overflow. With 4 bytes,
		// startIndex 2 and count 4 gives 2 > 0 and throws.
		if (startIndex > value.length - count) {
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		}
		long result = 0;
		// Walks from the highest byte down, shifting earlier bytes up; & 0xFFL stops sign
		// extension. {0x34, 0x12} becomes 0x12, then 0x1234.
		for (int i = count - 1; i >= 0; i--) {
			result = (result << 8) | (value[startIndex + i] & 0xFFL);
		}
		return result;
	}

	public static byte[] getBytesBoolean(boolean value) {
		return new byte[] { (byte) (value ? 1 : 0) };
	}

	public static byte[] getBytesInt16(int value) {
		return bytes(value, 2);
	}

	/**
	 * Only the low 16 bits are written, so 65535 and -1 give the same bytes.
	 */
	public static byte[] getBytesUInt16(int value) {
		return bytes(value, 2);
	}

	public static byte[] getBytesInt32(int value) {
		return bytes(value, 4);
	}

	public static byte[] getBytesUInt32(long value) {
		return bytes(value, 4);
	}

	public static byte[] getBytesInt64(long value) {
		return bytes(value, 8);
	}

	public static byte[] getBytesUInt64(long value) {
		return bytes(value, 8);
	}

	/**
	 * floatToIntBits folds every NaN into one bit pattern, so NaN payloads are not kept.
	 */
	public static byte[] getBytesSingle(float value) {
		return bytes(Float.floatToIntBits(value), 4);
	}

	public static byte[] getBytesDouble(double value) {
		return bytes(Double.doubleToLongBits(value), 8);
	}

	/**
	 * Any nonzero byte reads as true, not only 1.
	 */
	public static boolean toBoolean(byte[] value, int startIndex) {
		return read(value, startIndex, 1) != 0;
	}

	public static short toInt16(byte[] value, int startIndex) {
		// The cast takes the sign from bit 15: {0xFF, 0xFF} reads as 65535, becoming -1 here,
		// while toUInt16 keeps 65535.
		return (short) read(value, startIndex, 2);
	}

	public static int toUInt16(byte[] value, int startIndex) {
		return (int) read(value, startIndex, 2);
	}

	public static int toInt32(byte[] value, int startIndex) {
		return (int) read(value, startIndex, 4);
	}

	/**
	 * Kept in a long, so the result lies in 0 to 4294967295.
	 */
	public static long toUInt32(byte[] value, int startIndex) {
		return read(value, startIndex, 4);
	}

	public static long toInt64(byte[] value, int startIndex) {
		return read(value, startIndex, 8);
	}

	/**
	 * The same bits as toInt64: values of 2^63 and above come back negative.
	 */
	public static long toUInt64(byte[] value, int startIndex) {
		return read(value, startIndex, 8);
	}

	public static float toSingle(byte[] value, int startIndex) {
		return Float.intBitsToFloat((int) read(value, startIndex, 4));
	}

	public static double toDouble(byte[] value, int startIndex) {
		return Double.longBitsToDouble(read(value, startIndex, 8));
	}

	/**
	 * The bytes as hex pairs joined by '-' ("0A-FF-01").
	 */
	public static String toString(byte[] value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		return toString(value, 0, value.length);
	}

	public static String toString(byte[] value, int startIndex, int length) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		// The subtraction form avoids overflow of startIndex + length; a zero length gives an
		// empty string.
		if (startIndex < 0 || length < 0 || startIndex > value.length - length) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		// Three characters per byte covers both hex digits and the dash.
		StringBuilder sb = new StringBuilder(length * 3);
		for (int i = startIndex; i < startIndex + length; i++) {
			if (i > startIndex) {
				sb.append('-');
			}
			int b = value[i] & 0xFF;
			// forDigit gives lowercase letters, so each digit is upper-cased: 0x0A gives "0A".
			sb.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
		}
		return sb.toString();
	}
}
