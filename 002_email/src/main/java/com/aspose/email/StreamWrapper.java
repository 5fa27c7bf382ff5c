/*
 * A Stream that forwards reads, writes, seeks, flushes, length and position access, and the async
 * begin and end pairs to an inner Stream given at construction. getStream exposes that inner
 * stream. The end methods reject a null async result before forwarding; close forwards only when
 * an inner stream exists.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends Stream {

	private Stream stream;

	/**
	 * Leaves the inner stream null. close tolerates that, but every other forwarding member
	 * dereferences it.
	 */
	StreamWrapper() {

	}

	StreamWrapper(Stream stream) {
		this.stream = stream;
	}

	final Stream getStream() {
		return stream;
	}

	@Override
	public boolean canRead() {
		return stream.canRead();
	}

	@Override
	public boolean canSeek() {
		return stream.canSeek();
	}

	@Override
	public boolean canWrite() {
		return stream.canWrite();
	}

	@Override
	public long getLength() {
		return stream.getLength();
	}

	@Override
	public long getPosition() {
		return stream.getPosition();
	}

	@Override
	public void setPosition(long value) {
		stream.setPosition(value);
	}

	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int count,
			AsyncCallback callback, Object state) {
		return stream.beginRead(buffer, offset, count, callback, state);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count,
			AsyncCallback callback, Object state) {
		return stream.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public int endRead(IAsyncResult asyncResult) {
		// The null check raises ArgumentNullException here, before the call reaches the inner
		// stream.
		if (asyncResult == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		return stream.endRead(asyncResult);
	}

	@Override
	public void endWrite(IAsyncResult asyncResult) {
		if (asyncResult == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		stream.endWrite(asyncResult);
	}

	@Override
	public void close() {
		if (stream != null) {
			stream.close();
		}
	}

	@Override
	protected void dispose(boolean disposing) {
		// Only the base class's dispose runs; the inner stream is released through close.
		super.dispose(disposing);
	}

	@Override
	public void flush() {
		stream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		return stream.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin) {
		return stream.seek(offset, origin);
	}

	@Override
	public void setLength(long value) {
		stream.setLength(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		stream.write(buffer, offset, count);
	}
}
