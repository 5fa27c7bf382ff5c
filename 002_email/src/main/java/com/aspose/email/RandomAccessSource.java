/*
 * Abstract source of bytes that are read at an absolute offset, with a known total length.
 */
package com.aspose.email;

abstract class RandomAccessSource extends DisposableObject {
	abstract int readAt(long offset, byte[] buffer, int bufferOffset, int bufferRequestSize);

	abstract long getLength();
}
