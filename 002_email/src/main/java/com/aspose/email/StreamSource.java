/*
 * Adapts a Stream to RandomAccessSource by setting the stream position to the requested offset
 * before each read, so every read moves the shared stream position. dispose closes the stream only
 * when ownsStream was set.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamSource extends RandomAccessSource {
	private Stream stream;
	private final boolean ownsStream;

	public StreamSource(Stream stream, boolean ownsStream) {
		this.stream = stream;
		this.ownsStream = ownsStream;
	}

	@Override
	protected void dispose() {
		if (ownsStream) {
			stream.close();
		}
		// The reference is cleared whether or not the stream was closed, so a later readAt or
		// getLength throws NullPointerException.
		stream = null;
		super.dispose();
	}

	@Override
	int readAt(long offset, byte[] buffer, int bufferOffset, int bufferReqestSize) {
		stream.setPosition(offset);
		return stream.read(buffer, bufferOffset, bufferReqestSize);
	}

	@Override
	long getLength() {
		return stream.getLength();
	}
}
