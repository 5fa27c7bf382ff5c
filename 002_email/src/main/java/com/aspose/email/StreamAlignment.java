package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.Stream;

/**
 * Methods for aligning data streams along fixed block sizes.
 */
class StreamAlignment {

	public static int divideRoundUp(long numerator, int denominator) {
		long quotient = numerator / denominator;
		if (numerator % denominator != 0L) {
			quotient += 1L;
		}

		return (int)quotient;
	}

	/**
	 * Round up a number to the next multiple of the BlockSize.
	 *
	 * @param value The value to be rounded up to the nearest block boundary.
	 * @return The lowest integer that satisfies the following two properties:
	 * Return value is greater than or equal to the value parameter.
	 * Return value is exactly divisible by the Block Size.
	 */
	public static long roundUpToMultiple(long value, int blockSize) {
		long quotient = value / blockSize;
		if (value % blockSize != 0L) {
			quotient += 1L;
		}

		return quotient * blockSize;
	}

	/**
	 * Extend a stream to a block boundary and move its position there.
	 *
	 * @param stream The stream to align.
	 * @param blockSize The block to align to.
	 */
	public static void alignStream(Stream stream, int blockSize) {
		long end = roundUpToMultiple(stream.getPosition(), blockSize);
		if (stream.getLength() < end) {
			stream.setLength(end);
		}

		stream.setPosition(end);
	}


	/**
	 * Indicates whether a specified String object is neither null nor empty.
	 *
	 * @param value The String to test.
	 * @return <code>false</code> if the value parameter is null or empty;
	 *         otherwise, <code>true</code>.
	 */
	public static boolean isNotEmpty(String value) {
		return !StringHelper.isNullOrEmpty(value);
	}
}
