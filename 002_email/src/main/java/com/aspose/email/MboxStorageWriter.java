package com.aspose.email;

import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/// <summary>
/// Writes items to the MBOX storage file.
/// </summary>
public abstract class MboxStorageWriter implements IDisposable, Closeable {
	private boolean disposed;
	private final boolean leaveOpen;
	private final Stream baseStream;

	private OutputStream outputStream;
	/// <summary>
	/// Initializes a new instance of the MboxStorageWriter class.
	/// </summary>
	/// <param name="stream">A container object for stream that will contain data.</param>
	/// <param name="leaveOpen">if true leave the stream open.</param>
	protected MboxStorageWriter(OutputStream stream, boolean leaveOpen) {
		this(new MemoryStream(), leaveOpen);
		this.outputStream = stream;
	}

	/// <summary>
	/// Initializes a new instance of the MboxStorageWriter class.
	/// </summary>
	/// <param name="stream">The stream that will contain data.</param>
	/// <param name="leaveOpen">if true leave the stream open.</param>
	protected MboxStorageWriter(Stream stream, boolean leaveOpen) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.leaveOpen = leaveOpen;
		this.baseStream = stream;

		// make sure we're existing within a new line
		MboxStorageWriter.ensureTrailingNewline(this.baseStream);
	}

	/// <summary>
	/// Initializes a new instance of the MboxStorageWriter class.
	/// </summary>
	/// <param name="filename">The path to mbox file.</param>
	/// <param name="leaveOpen">if true leave the stream open.</param>
	protected MboxStorageWriter(String fileName, boolean leaveOpen) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		FileStream stream = null;

		try {
			stream = new FileStream(fileName, 4, 3);

			this.leaveOpen = leaveOpen;
			this.baseStream = stream;

			// make sure we're existing within a new line
			MboxStorageWriter.ensureTrailingNewline(this.baseStream);
		} catch (RuntimeException e) {
			if (stream != null) {
				stream.close();
			}

			throw e;
		}
	}

	@Deprecated
	public InputStream getBaseStream() {
		return null;
	}

	Stream getStream() {
		return this.baseStream;
	}
	/// <summary>
	/// Adds the message to the MBOX storage file.
	/// </summary>
	/// <param name="message">The MailMessage that will be added.</param>
	public abstract String writeMessage(MailMessage message);

	/// <summary>
	/// Adds the message to the MBOX storage file.
	/// </summary>
	/// <param name="message">The MailMessage that will be added.</param>
	/// <param name="excludeHeaders">The exclude headers.</param>
	public abstract String writeMessage(MailMessage message, String[] excludeHeaders);

	/// <summary>
	/// Releases all resources used by this object.
	/// </summary>
	@Override
	public final void dispose() {
		this.flush();
		dispose(true);
		ObjectDisposer.suppressFinalize(this);
	}

	@Override
	public void close() {
		this.dispose();
	}

	/// <summary>
	/// Releases the unmanaged resources used by this object and optionally
	/// releases the managed resources.
	/// </summary>
	/// <param name="disposing">true to release both managed and unmanaged resources; false to release only unmanaged
	/// resources.</param>
	protected void dispose(boolean disposing) {
		if (!this.disposed && disposing) {
			if (!this.leaveOpen) {
				this.baseStream.dispose();
			}
		}

		this.disposed = true;
	}

	/// <summary>
	/// Ensures that a non-empty stream ends with a line break
	/// </summary>
	/// <param name="stream">The stream we will insert the new message into</param>
	private static void ensureTrailingNewline(Stream stream) {
		if (stream.getLength() > 0) {
			stream.seek(-1, 2);

			int lastByte = stream.readByte();

			if ((lastByte != '\n') && (lastByte != '\r')) {
				stream.writeByte((byte) '\r');
				stream.writeByte((byte) '\n');
			}
		}
	}

	/// <summary>
	/// used for storeing current position in output stream
	/// </summary>
	long outputPosition = 0;

	/// <summary>
	/// Set all buffered data into outgoing stream.
	/// </summary>
	public void flush() {	
		if (outputStream != null) {
			StreamActionRunner.copyTo(this.baseStream, outputStream, outputPosition);
			outputPosition = this.baseStream.getPosition();
		} else {
			baseStream.flush();
		}
	}
}
