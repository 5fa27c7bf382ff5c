/*
 * Writes a MIME entity to a base stream. Header lines are collected in a byte buffer and flushed
 * when content begins or the writer finishes. Headers may only be written before beginContent.
 * While content is active, header writes throw until the returned content stream is flushed; its
 * notifying wrapper then clears the content flag. Long single-line header values are folded at
 * spaces into pieces of at most 78 characters. Values with line breaks are written line by line
 * using the configured newline, which defaults to CR LF.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeStreamWriter extends MimeWriterBase implements IDisposable
{
	private static AsyncCallback endWriteCallback = new AsyncCallback()
	{
		@Override
		public void invoke(IAsyncResult asyncResult)
		{
			onEndWrite(asyncResult);
		}
	};

	private Stream baseStream;
	private Stream activeStream;
	private boolean inContent;
	/**
	 * Passed to the Base64 and encoded-word encoders. It must be non-negative and defaults to 78.
	 */
	private final int lineLength;

	private final EventHandler flushHandler;
	private final ByteArrayBuilder lineBuffer = new ByteArrayBuilder();
	private byte[] newLine = new byte[] {13, 10};

	MimeStreamWriter(Stream stream)
	{
		this(stream, 78);
	}

	MimeStreamWriter(Stream baseStream, int lineLength)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (lineLength < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		this.baseStream = baseStream;
		this.lineLength = lineLength;
		flushHandler = new EventHandler()
		{
			@Override
			public void invoke(Object sender, EventArgs args)
			{
				onStreamFlushed(sender, args);
			}
		};
	}

	public final void flushBuffer()
	{
		if (lineBuffer.getLength() > 0)
		{
			baseStream.write(lineBuffer.getBuffer(), 0, lineBuffer.getLength());
			lineBuffer.clear();
		}
	}

	/**
	 * Flushes the buffer and writes a closing newline. noClose true keeps the base stream open,
	 * and unlike finish the stream reference is kept.
	 */
	final void endContent(boolean noClose)
	{
		flushBuffer();
		baseStream.write(newLine, 0, newLine.length);
		if (!noClose)
		{
			baseStream.close();
		}
	}

	@Override
	void finish()
	{
		// baseStream is set to null after closing, so a second finish or dispose does nothing.
		if (baseStream != null)
		{
			flushBuffer();
			baseStream.write(newLine, 0, newLine.length);
			baseStream.close();
			baseStream = null;
		}
	}

	@Override
	public final void dispose()
	{
		finish();
	}

	@Override
	Stream beginContent()
	{
		// 3: the content is written without a transfer encoding
		return createContentStream(3);
	}

	@Override
	void writeHeader(String name, String value, boolean allowUtf8)
	{
		if (name == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
				StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
		}
		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}
		// For the header whose name has id 15 in the name table, a non-empty value that neither
		// starts with '<' nor ends with '>' is reformatted before writing.
		if (StringHelper.equalsIgnoreCase(name, NameIndexTable.getNameById(15)) && value.length() > 0
				&& value.charAt(0) != '<' && (value.charAt(value.length() - 1) != '>'))
		{
			value = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
		}
		lineBuffer.append(name);
		lineBuffer.append(": ");
		// A value that fails the first check but contains CR or LF has every CR replaced, or every
		// LF if there is no CR.
		if (!StringHelper.contains(value, StringDecoder.decode(new byte[]{}))
				&& (StringHelper.contains(value, "\r") || StringHelper.contains(value, "\n")))
		{
			value = StringHelper.replace(value, StringHelper.contains(value, "\r") ? "\r" : "\n",
				StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.contains(value, StringDecoder.decode(new byte[]{})))
		{
			LineReader reader = new LineReader(value);
			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					// An empty line becomes a bare newline, preceded by a tab when allowUtf8 is
					// set.
					if (line.length() > 0)
					{
						lineBuffer.append(line);
						lineBuffer.append(newLine);
					}
					else
					{
						if (allowUtf8)
						{
							lineBuffer.append('\t');
						}

						lineBuffer.append(newLine);
					}
				}
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		else
		{
			// A single-line value is folded and then ended with one newline.
			writeFolded(value);
			lineBuffer.append(newLine);
		}
	}

	@Override
	void writeHeaders(HeaderCollection headers)
	{
		if (headers == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}
		// A header with several values is written as one header line per value, always with
		// allowUtf8 set.
		for (String key : headers.getKeys())
		{
			String[] values = headers.getValues(key);
			if (values != null)
			{
				for (int i = 0; i < values.length; i++)
				{
					writeHeader(key, values[i], true);
				}
			}
		}
	}

	@Override
	byte[] getNewLine()
	{
		return newLine;
	}

	@Override
	void setNewLine(byte[] value)
	{
		newLine = value;
	}

	private static void onEndWrite(IAsyncResult ar)
	{
		if (!ar.getCompletedSynchronously())
		{
			AsyncOperationState state = (AsyncOperationState)ar.getAsyncState();
			MimeStreamWriter writer = (MimeStreamWriter)state.getOwner();
			try
			{
				writer.baseStream.endWrite(ar);
				state.complete();
			}
			catch (RuntimeException ex)
			{
				state.completeWithError(ex);
			}

		}
	}

	private Stream createContentStream(int encoding)
	{
		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}
		inContent = true;
		// Adds the separating empty line unless suppressed, then flushes so all header bytes reach
		// the stream before any content bytes.
		if (!(isBlankLineSuppressed()))
		{
			lineBuffer.append(newLine);
		}
		flushBuffer();
		NotifyingStream contentStream;
		Stream stream = baseStream;
		// Encoding 2 uses a pass-through wrapper, 0 Base64 and 1 the encoded-word encoder, both
		// limited to lineLength. Any other value writes straight to the base stream. Every choice
		// is wrapped so a flush ends the content phase.
		if (encoding == 2)
		{
			stream = new PassThroughStream(stream);
		}
		else if (encoding == 0)
		{
			stream = new Base64EncodingStream(stream, lineLength);
		}
		else if (encoding == 1)
		{
			stream = new EncodedWordEncoder(stream, lineLength);
		}
		contentStream = new NotifyingStream(stream, flushHandler);
		return (activeStream = contentStream);
	}

	private void onStreamFlushed(Object sender, EventArgs args)
	{
		// Flushing the content stream flushes its wrapped encoder and makes the writer accept
		// headers again.
		DebugAssert.assertTrue(activeStream == sender);
		activeStream.flush();
		activeStream = null;
		inContent = false;
	}

	String trailer = StringDecoder.decode(new byte[]{});

	// the encoding of header text that is not ASCII (the message's preferred encoding); null writes one byte a character
	private TextEncoding encoding;

	final void setEncoding(TextEncoding value)
	{
		encoding = value;
	}

	/**
	 * Only appends the newline and trailer to the buffer; nothing reaches the stream until
	 * flushBuffer runs.
	 */
	final void writeTerminator()
	{
		lineBuffer.append(newLine);
		lineBuffer.append(trailer);
	}

	final void writeContinuation(String value)
	{
		lineBuffer.append(newLine);
		lineBuffer.append(value);
	}

	private void writeFolded(String value)
	{
		if (value.length() < 78)
		{
			// Short values are appended whole; the configured encoding is used only when the text
			// is not seven-bit.
			lineBuffer.append(value, 0, MimeHeaderCodec.isSevenBitText(value, false) ? null : encoding);
			return;
		}
		int offset = 0;
		int length = value.length();
		while (length - offset > 78)
		{
			// Break at the last space within the next 78 characters, or hard-split if there is none.
			int pos = StringHelper.lastIndexOf(value, ' ', offset + 78 - 1, 77);
			if (pos > -1)
			{
				lineBuffer.append(value, offset, pos - offset);
				lineBuffer.append(newLine);
				offset = pos;
				continue;
			}
			lineBuffer.append(value, offset, 78);
			offset += 78;
		}
		if (offset < length)
		{
			lineBuffer.append(value, offset, length - offset);
		}
	}
}
