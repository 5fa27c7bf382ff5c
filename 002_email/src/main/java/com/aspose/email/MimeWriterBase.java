package com.aspose.email;

import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

/**
 * The base of the MIME writers: a writer takes the headers of an entity, then gives the stream its
 * content is written to; closing that stream ends the content.
 */
abstract class MimeWriterBase
{
	private byte[] newLine = new byte[] { 13, 10 };
	private byte[] chunkBuffer;
	private boolean blankLineSuppressed;
	private boolean cancelled;
	private StreamWriter textWriter;

	/**
	 * Writes one header field.
	 *
	 * @param name The field name.
	 * @param value The field value.
	 * @param flag A writer-specific option of the field (UTF-8 allowed, value already encoded).
	 */
	abstract void writeHeader(String name, String value, boolean flag);

	/**
	 * Writes all fields of a header collection.
	 */
	abstract void writeHeaders(HeaderCollection headers);

	/**
	 * Ends the header and gives the stream the content is written to; closing it ends the content.
	 */
	abstract Stream beginContent();

	/**
	 * Gives the stream the content of the current entity is written to (see {@link #beginContent}).
	 */
	final Stream getOutputStream()
	{
		return beginContent();
	}

	/**
	 * Gives the stream the body of the current entity is written to (see {@link #beginContent}).
	 */
	final Stream getStream()
	{
		return beginContent();
	}

	/**
	 * Gives the stream under the current entity (see {@link #beginContent}); closing it without writing
	 * ends an entity that has no content.
	 */
	final Stream getBaseStream()
	{
		return beginContent();
	}

	/**
	 * Gets the buffer the content encoders of this writer share.
	 */
	final byte[] getChunkBuffer()
	{
		if (chunkBuffer == null)
		{
			chunkBuffer = new byte[4096];
		}

		return chunkBuffer;
	}

	/**
	 * Gets or sets the writer that receives a copy of the text content written, or null.
	 */
	final StreamWriter getTextWriter()
	{
		return textWriter;
	}

	final void setTextWriter(StreamWriter value)
	{
		textWriter = value;
	}

	/**
	 * Ends the output (the closing boundary of a multipart writer).
	 */
	void close()
	{
		finish();
	}

	/**
	 * Ends the output and releases the base stream.
	 */
	void finish()
	{
	}

	/**
	 * Gets the logger of the writer, or null.
	 */
	Logger getLogger()
	{
		return null;
	}

	/**
	 * Gets the options handed to the writers of nested entities: the logger.
	 */
	final Logger getOptions()
	{
		return getLogger();
	}

	/**
	 * Gets or sets the line break written (CRLF by default).
	 */
	byte[] getNewLine()
	{
		return newLine;
	}

	void setNewLine(byte[] value)
	{
		newLine = value;
	}

	byte[] getLineBreak()
	{
		return getNewLine();
	}

	void setLineBreak(byte[] value)
	{
		setNewLine(value);
	}

	/**
	 * Gets the line format handed to the writers of nested entities: the line break.
	 */
	final byte[] getFormat()
	{
		return getLineBreak();
	}

	/**
	 * Gets or sets whether the blank line that ends the header is left out.
	 */
	final boolean isBlankLineSuppressed()
	{
		return blankLineSuppressed;
	}

	final void setBlankLineSuppressed(boolean value)
	{
		blankLineSuppressed = value;
	}

	/**
	 * Gets the settings handed to the writers of nested entities: whether the blank line after the header
	 * is left out.
	 */
	final boolean getSettings()
	{
		return isBlankLineSuppressed();
	}

	/**
	 * Gets or sets whether writing was cancelled by a progress handler.
	 */
	final boolean isCancelled()
	{
		return cancelled;
	}

	final void setCancelled(boolean value)
	{
		cancelled = value;
	}
}
