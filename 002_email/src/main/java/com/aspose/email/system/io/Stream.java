/*
 * Declares the byte stream contract as abstract methods and builds shared behavior on top of them:
 * single-byte reads and writes, copying, closing, the begin and end calls, and bridges to java.io
 * streams. The default readByte and copyTo treat a read that returns 0 as the end of data. The
 * begin methods run the operation at once on the calling thread, keep any RuntimeException in a
 * StreamAsyncResult and rethrow it from the matching end call. fromJava and toJava unwrap each
 * other's wrappers where they can, so converting back and forth does not stack layers.
 */
package com.aspose.email.system.io;

import java.io.InputStream;
import java.io.OutputStream;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.threading.WaitHandle;

/**
 * The base of byte streams: reading, writing and seeking, with the position and length.
 * Seek origins: 0 from the start, 1 from the current position, 2 from the end.
 */
public abstract class Stream implements IDisposable {

	public static final int SEEK_BEGIN = 0;
	public static final int SEEK_CURRENT = 1;
	public static final int SEEK_END = 2;

	public abstract boolean canRead();

	public abstract boolean canSeek();

	public abstract boolean canWrite();

	public abstract long getLength();

	public abstract long getPosition();

	public abstract void setPosition(long value);

	public abstract void flush();

	public abstract int read(byte[] buffer, int offset, int count);

	public abstract long seek(long offset, int origin);

	public abstract void setLength(long value);

	public abstract void write(byte[] buffer, int offset, int count);


	/**
	 * Reads one byte; -1 at the end of the stream.
	 */
	public int readByte() {
		byte[] one = new byte[1];
		// With a count of 1, a result of 0 can only mean the end; any other result means one byte
		// arrived.
		if (read(one, 0, 1) == 0) {
			return -1;
		}
		return one[0] & 0xFF;
	}

	public void writeByte(byte value) {
		write(new byte[] { value }, 0, 1);
	}

	public void copyTo(Stream destination) {
		copyTo(destination, 81920);
	}

	public void copyTo(Stream destination, int bufferSize) {
		if (destination == null) {
			throw new ArgumentNullException("destination");
		}
		if (bufferSize <= 0) {
			throw new ArgumentOutOfRangeException("bufferSize");
		}
		byte[] buffer = new byte[bufferSize];
		int n;
		// Stops at the first read that returns 0, so it copies from the current position to the
		// end; a short read just makes a shorter chunk.
		while ((n = read(buffer, 0, buffer.length)) > 0) {
			destination.write(buffer, 0, n);
		}
	}

	public void close() {
		// close and dispose() both end in dispose(true), so subclasses put their release work in
		// that override.
		dispose(true);
	}

	public void dispose() {
		close();
	}

	protected void dispose(boolean disposing) {
	}

	/**
	 * Starts a read; the work is done at once and the callback is called before this returns.
	 */
	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		// Errors are stored rather than thrown so the callback still runs; endRead rethrows them.
		StreamAsyncResult result = new StreamAsyncResult(state);
		try {
			result.count = read(buffer, offset, count);
		} catch (RuntimeException e) {
			result.error = e;
		}
		result.complete(callback);
		return result;
	}

	public int endRead(IAsyncResult asyncResult) {
		return StreamAsyncResult.end(asyncResult).count;
	}

	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		StreamAsyncResult result = new StreamAsyncResult(state);
		try {
			write(buffer, offset, count);
		} catch (RuntimeException e) {
			result.error = e;
		}
		result.complete(callback);
		return result;
	}

	public void endWrite(IAsyncResult asyncResult) {
		StreamAsyncResult.end(asyncResult);
	}

	private static final class StreamAsyncResult implements IAsyncResult {
		private final Object state;
		private final WaitHandle handle = new WaitHandle(false, false);
		private int count;
		private RuntimeException error;
		private boolean completed;

		StreamAsyncResult(Object state) {
			this.state = state;
		}

		void complete(AsyncCallback callback) {
			// completed and the handle are set before the callback, so a callback that checks
			// isCompleted sees a finished result.
			completed = true;
			handle.set();
			if (callback != null) {
				callback.invoke(this);
			}
		}

		static StreamAsyncResult end(IAsyncResult asyncResult) {
			if (asyncResult == null) {
				throw new ArgumentNullException("asyncResult");
			}
			// Only results made by this class's beginRead or beginWrite can be passed; any other
			// IAsyncResult fails this cast with ClassCastException.
			StreamAsyncResult result = (StreamAsyncResult) asyncResult;
			if (result.error != null) {
				throw result.error;
			}
			return result;
		}

		public Object getAsyncState() {
			return state;
		}

		public WaitHandle getAsyncWaitHandle() {
			return handle;
		}

		public boolean getCompletedSynchronously() {
			return true;
		}

		public boolean isCompleted() {
			return completed;
		}
	}

	/**
	 * Wraps a java.io.InputStream as a read-only stream (null stays null).
	 */
	public static Stream fromJava(InputStream stream) {
		if (stream == null) {
			return null;
		}
		// A JavaInputStream made by toJava already wraps a Stream, so that Stream is returned
		// instead of a new wrapper.
		if (stream instanceof JavaInputStream) {
			return ((JavaInputStream) stream).stream;
		}
		return new InputStreamWrapper(stream);
	}

	/**
	 * Wraps a java.io.OutputStream as a write-only stream (null stays null).
	 */
	public static Stream fromJava(OutputStream stream) {
		if (stream == null) {
			return null;
		}
		return new OutputStreamWrapper(stream);
	}

	/**
	 * Gives a java.io.InputStream reading this stream; closing it closes the stream unless leaveOpen.
	 */
	public static InputStream toJava(Stream stream, boolean leaveOpen) {
		if (stream == null) {
			return null;
		}
		// Unwrapped only when closing may go through, because closing the raw InputStream is what
		// the wrapper's dispose does anyway. With leaveOpen a JavaInputStream is still needed,
		// since its close must not reach the stream.
		if (stream instanceof InputStreamWrapper && !leaveOpen) {
			return ((InputStreamWrapper) stream).inner;
		}
		return new JavaInputStream(stream, leaveOpen);
	}

	public static InputStream toJava(Stream stream) {
		return toJava(stream, false);
	}

	private static final class JavaInputStream extends InputStream {
		private final Stream stream;
		private final boolean leaveOpen;

		JavaInputStream(Stream stream, boolean leaveOpen) {
			this.stream = stream;
			this.leaveOpen = leaveOpen;
		}

		@Override
		public int read() {
			return stream.readByte();
		}

		@Override
		public int read(byte[] b, int off, int len) {
			// Checked first so a zero-length request is not taken for the end, which Stream
			// reports as 0 and InputStream as -1.
			if (len == 0) {
				return 0;
			}
			int n = stream.read(b, off, len);
			return n <= 0 ? -1 : n;
		}

		@Override
		public long skip(long n) {
			if (n <= 0) {
				return 0;
			}
			// A seekable stream skips by seeking, clamped to what is left: length 100, position 90
			// and n 50 move 10 bytes and return 10. Otherwise bytes are read one at a time until n
			// or the end.
			if (stream.canSeek()) {
				long remaining = stream.getLength() - stream.getPosition();
				long k = Math.min(n, Math.max(remaining, 0));
				stream.seek(k, SEEK_CURRENT);
				return k;
			}
			long skipped = 0;
			while (skipped < n && stream.readByte() >= 0) {
				skipped++;
			}
			return skipped;
		}

		@Override
		public int available() {
			if (stream.canSeek()) {
				long remaining = stream.getLength() - stream.getPosition();
				// Clamped to the int range, and to 0 when the position is past the end.
				return (int) Math.max(0, Math.min(Integer.MAX_VALUE, remaining));
			}
			return 0;
		}

		@Override
		public void close() {
			if (!leaveOpen) {
				stream.close();
			}
		}
	}

	private static final class InputStreamWrapper extends Stream {
		private final InputStream inner;
		/**
		 * Counts bytes read, so getPosition works although seeking and getLength are not
		 * supported.
		 */
		private long position;

		InputStreamWrapper(InputStream inner) {
			this.inner = inner;
		}

		public boolean canRead() {
			return true;
		}

		public boolean canSeek() {
			return false;
		}

		public boolean canWrite() {
			return false;
		}

		public long getLength() {
			throw new NotSupportedException("The stream does not support seeking.");
		}

		public long getPosition() {
			return position;
		}

		public void setPosition(long value) {
			throw new NotSupportedException("The stream does not support seeking.");
		}

		public void flush() {
		}

		public int read(byte[] buffer, int offset, int count) {
			if (count == 0) {
				return 0;
			}
			try {
				int n = inner.read(buffer, offset, count);
				// InputStream reports the end as -1; it becomes 0 to keep the Stream convention.
				if (n <= 0) {
					return 0;
				}
				position += n;
				return n;
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage(), e);
			}
		}

		public long seek(long offset, int origin) {
			throw new NotSupportedException("The stream does not support seeking.");
		}

		public void setLength(long value) {
			throw new NotSupportedException("The stream does not support seeking.");
		}

		public void write(byte[] buffer, int offset, int count) {
			throw new NotSupportedException("The stream does not support writing.");
		}

		@Override
		protected void dispose(boolean disposing) {
			try {
				inner.close();
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
	}

	private static final class OutputStreamWrapper extends Stream {
		private final OutputStream inner;
		/**
		 * Counts bytes written and serves as both the position and the length.
		 */
		private long position;

		OutputStreamWrapper(OutputStream inner) {
			this.inner = inner;
		}

		public boolean canRead() {
			return false;
		}

		public boolean canSeek() {
			return false;
		}

		public boolean canWrite() {
			return true;
		}

		public long getLength() {
			return position;
		}

		public long getPosition() {
			return position;
		}

		public void setPosition(long value) {
			throw new NotSupportedException("The stream does not support seeking.");
		}

		public void flush() {
			try {
				inner.flush();
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage(), e);
			}
		}

		public int read(byte[] buffer, int offset, int count) {
			throw new NotSupportedException("The stream does not support reading.");
		}

		public long seek(long offset, int origin) {
			throw new NotSupportedException("The stream does not support seeking.");
		}

		public void setLength(long value) {
			throw new NotSupportedException("The stream does not support seeking.");
		}

		public void write(byte[] buffer, int offset, int count) {
			try {
				inner.write(buffer, offset, count);
				position += count;
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage(), e);
			}
		}

		@Override
		protected void dispose(boolean disposing) {
			try {
				// Flushed before closing so bytes still held in the Java stream are written out.
				inner.flush();
				inner.close();
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
	}
}
