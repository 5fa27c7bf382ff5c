package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeContentWriter extends MimeWriterBase {
	private byte[] newLine;

	private final byte[] boundary;

	/** Used to queue up characters into buffer. */
	private final ByteArrayBuilder lineBuffer;

	/** Currently open content stream, or null if none. */
	private Stream contentStream;

	/** true when in output stream, false if not. */
	private boolean inContent;

	/** Maximum length of the contents of a line. */
	private final int maxLineLength;

	private final EventHandler closeHandler;

	/** The base stream to ultimately write to. */
	private final Stream baseStream;

	/** Determines whether we still need to write the preamble. */
	private boolean needsPreamble;

	private String preamble;

	/** Logger to use. */
	private Logger logger;

	static final byte[] boundaryDashes =
		new byte[]{
			(byte)'-',
			(byte)'-'
		};

	/**
	 * Initializes a new instance of the <see
	 * cref="MimeContentWriter"/> class.
	 *
	 * @param baseStream The base stream to write to.
	 */
	MimeContentWriter(Stream baseStream) {

		this(baseStream, "", null, 78);
		// No boundary with preamble for message content at the top level
		needsPreamble = false;
	}

	/**
	 * Initializes a new instance of the <see
	 * cref="MimeContentWriter"/> class.
	 *
	 * @param baseStream The base stream to write to.
	 * @param boundary The boundary.
	 * @param logger logger to use if any.
	 */
	MimeContentWriter(Stream baseStream, String boundary, Logger logger) {
		this(baseStream, boundary, null, 78);

		this.logger = logger;
	}

	/**
	 * Initializes a new instance of the <see
	 * cref="MimeContentWriter"/> class.
	 *
	 * @param baseStream The base stream to write to.
	 * @param boundary The boundary, or null if none.
	 * @param initialData Initial data to be written before the first boundary.
	 * @param maxLineLength Maximum number of characters per line.
	 */
	MimeContentWriter(Stream baseStream, String boundary, String initialData, int maxLineLength) {
		newLine = new byte[]{(byte)'\r', (byte)'\n'};
		needsPreamble = true;
		lineBuffer = new ByteArrayBuilder();

		if (baseStream == null) {
			throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[]{}));
		}

		// If boundary is a null string, then we need to generate it automatically
		if (boundary == null) {
			boundary = StringHelper.createBoundary(true);
		}

		// Make sure the max line length is something reasonable
		if (maxLineLength < 40) {
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decode(new byte[]{}), maxLineLength, "Maximum line length too small.");
		}

		this.baseStream = baseStream;
		this.maxLineLength = maxLineLength;

		// Initialize the content stream close handler.
		closeHandler = new EventHandler() {
			@Override
			public void invoke(Object sender, EventArgs e)
			{
				onContentClosed(sender, e);
			}
		};

		this.boundary = TextEncoding.getTextEncoding().getBytes(boundary);
		this.preamble = initialData;
	}

	/**
	 * Returns the logger, or null if none.
	 *
	 * @see MimeWriterBase#getLogger()
	 */
	@Override
	Logger getLogger() {
		return logger;
	}

	@Override
	Stream beginContent() {
		return openContent(3);
	}

	/**
	 * Opens a Stream into which the content can be written.
	 *
	 * @return The content stream.
	 */
	final Stream openContent(int bodyType) {
		// We cannot start a new content if one is currently open.
		if (inContent) {
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		inContent = true;
		writePreamble();
		lineBuffer.append(newLine);
		flushBuffer(); // flushes preamble, CRLF

		Stream target = this.baseStream;
		if (bodyType == 2) {
			target = new PassThroughStream(target);
		} else if (bodyType == 0) {
			target = new Base64EncodingStream(target, maxLineLength);
		} else if (bodyType == 1) {
			target = new EncodedWordEncoder(target, maxLineLength);
		}

		contentStream = new NotifyingStream(target, closeHandler);
		return contentStream;
	}

	@Override
	void writeHeader(String name, String value, boolean isEncoded) {
		DebugAssert.assertTrue(name != null);

		if (value == null) {
			value = ""; // Null value == empty value
		}

		// We can't write while we're in the middle of output content.
		if (inContent) {
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		writePreamble();

		// Write out the header and value.
		lineBuffer.append(name);
		lineBuffer.append(": ");
		foldHeaderValue(value, name.length() + newLine.length);
		lineBuffer.append(newLine);
	}

	@Override
	void writeHeaders(HeaderCollection headers) {
		DebugAssert.assertTrue(headers != null);

		for (String key : headers) {
			String value = headers.get_Item(key);
			writeHeader(key, value, true);
		}
	}

	@Override
	void close() {
		// Write out the closing boundary.
		lineBuffer.append(newLine);
		lineBuffer.append(boundaryDashes);
		lineBuffer.append(boundary);
		lineBuffer.append(boundaryDashes);
		lineBuffer.append(newLine);
		flushBuffer();
		baseStream.close();
	}

	/**
	 * Event handler for the closing of the content stream.
	 *
	 * @param sender The stream that sent the event.
	 * @param e Arguments to the event.
	 */
	private void onContentClosed(Object sender, EventArgs e) {
		// If this is not the current content sender, ignore the event.
		if (contentStream != sender) {
			return;
		}

		contentStream.flush();
		contentStream = null;
		needsPreamble = true;
		inContent = false;
	}

	private void writePreamble() {
		// Write initial data if we have any.
		if (preamble != null) {
			lineBuffer.append(preamble);
			preamble = null;
		}

		if (needsPreamble) {
			lineBuffer.append(newLine);
			lineBuffer.append(boundaryDashes);
			lineBuffer.append(boundary);
			lineBuffer.append(newLine);
			needsPreamble = false;
		}
	}

	/** Same as close(): writes the closing boundary. */
	void finish() {
		close();
	}

	/** Writes raw bytes after what is buffered. */
	void write(byte[] data) {
		flushBuffer();
		baseStream.write(data, 0, data.length);
	}

	void flush() {
		flushBuffer();
		baseStream.flush();
	}

	/** Same as setLineBreak(value). */
	void apply(byte[] value) {
		setLineBreak(value);
	}

	final void flushBuffer() {
		if (lineBuffer.getLength() > 0) {
			if (logger != null) {
				String str = TextEncoding.getLogEncoding().getString(lineBuffer.getBuffer(), 0, lineBuffer.getLength());
				logger.write(str);
			}

			baseStream.write(lineBuffer.getBuffer(), 0, lineBuffer.getLength());
			lineBuffer.clear();
		}
	}

	/**
	 * Loops through the value, splits it at white space and writes it out
	 * one line at a time.
	 *
	 * @param value String to fold.
	 * @param bytesWritten The number of bytes already written on in the line.
	 */
	private void foldHeaderValue(String value, int bytesWritten) {
		boolean allAscii = true;
		int valueStart = 0;
		int valueCurrent = 0;
		int lastSpaceChar = 0;
		while (true) {
			// Check for non-ASCII characters.
			if (valueCurrent < value.length() && value.charAt(valueCurrent) > 127) {
				allAscii = false;
			}

			if (valueCurrent == value.length()) {
				// Write out the remaining bytes to the line buffer.
				if ((valueCurrent - valueStart) > 0) {
					if (allAscii) {
						lineBuffer.append(value, valueStart, valueCurrent - valueStart);
					} else {
						lineBuffer.append(value, valueStart, this.getHeaderEncoding());
					}
				}

				// We are done with this header, return.
				break;
			} else if (value.charAt(valueCurrent) == ' ' || value.charAt(valueCurrent) == '\t') {
				// Check if the current part of the line would exceed maximum line length.
				if ((valueCurrent - valueStart) >= (maxLineLength - bytesWritten)) {
					bytesWritten = 0;
					if (lastSpaceChar == valueStart) {
						lastSpaceChar = valueCurrent;
					}

					lineBuffer.append(value, valueStart, lastSpaceChar - valueStart);
					lineBuffer.append(newLine);
					valueStart = lastSpaceChar;
				}

				lastSpaceChar = valueCurrent;
			}

			valueCurrent++;
		}
	}

	/** The encoding of header values that are not all ASCII (raw UTF-8 headers). */
	TextEncoding getHeaderEncoding() {
		return TextEncoding.getUTF8();
	}

	@Override
	byte[] getLineBreak() {
		return newLine;
	}

	@Override
	void setLineBreak(byte[] value) {
		newLine = value;
	}
}
