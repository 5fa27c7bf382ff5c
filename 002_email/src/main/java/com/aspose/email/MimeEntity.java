/*
 * Holds one MIME part: its headers from the inherited header collection, a content stream and a
 * separate raw stream. The entity owns these streams, so replacing either one or disposing the
 * entity closes the stream it held. The transfer-encoding header is read and written as an integer
 * code. setContentStream picks a code when the header is absent. processWithProgress rewinds the
 * content, writes the headers, then copies the body through a wrapper chosen by that code into the
 * writer's output stream.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeEntity extends MimeHeaderCodec implements IDisposable
{
	MimeEntity()
	{
	}

	MimeEntity(HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 * setRawStream closes any previous value before storing the new one; dispose leaves this field
	 * alone.
	 */
	protected Stream rawStream;
	/**
	 * Gets the stream which contains the content body.
	 * 
	 */
	final Stream getContentStream()
	{
		// Creates an empty in-memory stream on first use and stores it, so callers get a stream
		// and later calls return the same instance.
		if (this.contentStream == null)
			this.contentStream = new MemoryStream(new byte[0]);

		return this.contentStream;
	}

	/**
	 * Gets the raw stream.
	 * 
	 */
	final Stream getRawStream()
	{
		return this.rawStream;
	}

	/**
	 * Null until set or until getContentStream creates an empty one; setContentStream and dispose
	 * close the stream held here before dropping it.
	 */
	protected Stream contentStream;

	final ContentDisposition getContentDisposition()
	{
		// Reads the first value stored under the header name for id 4, the same name
		// setContentDisposition writes, and casts it with tryCast.
		return TypeConverter.tryCast(this.headers.getFirstValue(NameIndexTable.getNameById(4)), ContentDisposition.class);
	}

	final void setContentDisposition(ContentDisposition value)
	{
		// Null removes the header; otherwise setRaw stores the ContentDisposition object itself,
		// which is what the getter casts back.
		if (value == null)
		{
			this.getHeaders().removeKey(NameIndexTable.getNameById(4));
		}
		else
		{
			this.headers.setRaw(NameIndexTable.getNameById(4), value);
		}
	}

	/**
	 * Gets the type of transfer encoding.
	 * 
	 */
	final int getTransferEncoding()
	{
		// Returns -1 when the header is absent or its value matches none of the compared strings;
		// otherwise one of the codes 0 to 4 that setTransferEncoding accepts.
		if (this.getHeaders().contains(NameIndexTable.getNameById(7)))
		{
			if (StringHelper.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 4;
			else if (StringHelper.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 1;
			else if (StringHelper.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 0;
			else if (StringHelper.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 3;
			else if (StringHelper.equalsWithComparison(this.getHeaders().get_Item(NameIndexTable.getNameById(7)), StringDecoder.decode(new byte[]{}), (short) 5))
				return 2;
			else
				return -1;
		}
		else
			return -1;
	}

	/**
	 * Sets the type of transfer encoding.
	 * 
	 * @param value The type of transfer encoding.
	 */
	final void setTransferEncoding(int value)
	{
		// Only codes -1 to 4 are accepted: -1 removes the header, 0 to 4 each set the header value
		// for that code, and any other code throws NotSupportedException naming the
		// TransferEncoding constant.
		switch (value)
		{
			case -1:
				this.getHeaders().remove(NameIndexTable.getNameById(7));
				break;
			case 0:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 1:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 2:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 3:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			case 4:
				this.getHeaders().set_Item(NameIndexTable.getNameById(7), StringDecoder.decode(new byte[]{}));
				break;
			default:
				throw new NotSupportedException(StringHelper.format("The MIME transfer encoding '{0}' is not supported.", new Object[]{EnumExtensions.toString(TransferEncoding.class, value)}));
		}
	}

	/**
	 * Code 0 wraps the target in a Base64EncodingStream that shares the writer's chunk buffer,
	 * code 1 in an EncodedWordEncoder and code 2 in a PassThroughStream; any other code, -1
	 * included, returns the writer's own stream, so the bytes go out unchanged.
	 */
	private Stream wrapWithDecoder(Stream readStream, byte[] chunkBuffer)
	{
	    		Stream tempWriteStream = readStream;

			switch (this.getTransferEncoding())
	    		{
				case 0:
					tempWriteStream = new Base64EncodingStream(tempWriteStream, chunkBuffer);
					break;
				case 1:
					tempWriteStream = new EncodedWordEncoder(tempWriteStream);
					break;
				case 2:
					tempWriteStream = new PassThroughStream(tempWriteStream);
					break;
				default:
					break;
	    		}
		return tempWriteStream;	
	}

	/**
	 * Lets the same content be written again from offset 0; with no content stream nothing
	 * happens, and a stream that cannot seek raises InvalidOperationException.
	 */
	final void rewind()
	{
		if (this.contentStream != null)
		{
			if (this.contentStream.canSeek())
				this.contentStream.seek(0L, 0);
			else
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
		}
	}

	@Override
	public final void dispose()
	{
		if (this.contentStream != null)
		{
			// Dropping the reference means a later getContentStream returns a new empty stream.
			this.contentStream.close();
			this.contentStream = null;
		}
	}

	final void setRawStream(Stream value)
	{
		if (this.rawStream != null)
		{
			this.rawStream.close();
			this.rawStream = null;
		}

		this.rawStream = value;
	}

	final void setContentStream(Stream value)
	{
		if (this.contentStream != null)
		{
			this.contentStream.close();
			this.contentStream = null;
		}
		this.contentStream = value;
		// The stream is stored before the encoding is settled. With no header, a media type that
		// matches the compared string gets code 3, and any other media type, an empty media type
		// or no content type gets code 1.
		switch (this.getTransferEncoding())
		{
			case(-1):
				if (this.getContentType() != null && !StringHelper.isNullOrEmpty(this.getContentType().getMediaType()))
				{

					if (StringHelper.equalsWithComparison(this.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
					{
						this.setTransferEncoding(3);
					}
					else
					{
						this.setTransferEncoding(1);
					}
				}
				else
				{
					this.setTransferEncoding(1);
				}
			break;
			case 2:
				// fall back when the content does not fit this encoding
				if (!PassThroughStream.isEncodable(value))
				{
					this.setTransferEncoding(1);
				}
				break;
			default:
				break;

		}

	}

	/**
	 * mediaType, when given, replaces the content type first; the name is then set on whatever
	 * content type is current at that point.
	 */
	final void setContent(Stream stream, String name, String mediaType)
	{
		if (!StringHelper.isNullOrEmpty(mediaType))
			this.setContentType(new ContentType(mediaType));

		if (!StringHelper.isNullOrEmpty(name))
			this.getContentType().setName(name);

		// Called last so the encoding choice in setContentStream sees the content type just set.
		this.setContentStream(stream);
	}

	final void setContent(Stream stream, ContentType contentType)
	{
		// Stores contentType.copy() rather than the caller's object, and passes null through as
		// null, before setContentStream picks the encoding from it.
		this.setContentType(contentType == null ? null : contentType.copy());
		this.setContentStream(stream);
	}

	final MimeEntity copy()
	{
		// The copy gets a new HeaderCollection filled from this one and the content copied into
		// memory; the raw stream is not carried over.
		MimeEntity newEntity = new MimeEntity();

		if (this.headers != null)
		{
			newEntity.headers = new HeaderCollection();
			newEntity.headers.add(this.headers);
		}

		newEntity.contentStream = StreamCopyHelper.copyToMemory(this.contentStream);

		return newEntity;
	}
 
	@Override
	void processWithProgress(MimeWriterBase writer, boolean skipEntityHeaders, boolean embeddedMessage, ProgressEventHandlerInfo info, ConversionProgressEventHandler progressEventHandler)
	{
		// getContentStream creates an empty stream when none is set, so an entity without content
		// still writes its headers.
		if (this.getContentStream() != null)
		{
			// This throws when the content stream cannot seek.
			this.rewind();

			if (!skipEntityHeaders)
			{
				writer.writeHeaders(this.getHeaders());
			}

			Stream writeStream = writer.getOutputStream();
			// The finally block disposes the wrapper even if the copy throws.
			Stream tempWriteStream = this.wrapWithDecoder(writeStream, writer.getChunkBuffer());
			try
			{
				StreamCopyHelper.copyBuffered(this.getContentStream(), tempWriteStream,
					3950784);

			}
			finally
			{
				if (tempWriteStream!=null)
				{
					  tempWriteStream.dispose();
				}
			}

			// Progress is reported once per part, after its body: event type 1 and the saved part
			// count raised by one, only when both info and a handler are given.
			if (info != null && progressEventHandler != null)
			{
				info.setEventType(1);
				info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
					progressEventHandler.invoke(info);
			}

			{
				if (writer.getTextWriter() != null)
				{

					// The buffer is sized to the stream length cast to int, and only the readChars
					// bytes actually read are decoded with TextEncoding.getEncoding().
					byte[] buffer = new byte[(int)this.getContentStream().getLength()];
					int readChars = this.getContentStream().read(buffer, 0, (int)this.getContentStream().getLength());
					String str = TextEncoding.getEncoding().getString(buffer, 0, readChars);
					writer.getTextWriter().write(str);

				}
			}
		}
	}
}
