package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
  Class for working with attachments. 
*/
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider
{
	private TextEncoding nameCharset;
	private TextEncoding preferredEncoding;
	protected boolean isUri;

	int contentIdNumber = 0;
	private final ObjectIdentifier objectId = new ObjectIdentifier();

	/**
	 Create an attachment object based on file name 
	@param fileName Path to the file.
	*/
	public Attachment(String fileName)
	{
		super(fileName);
		setName(PathUtils.getFileName(fileName));
		ensureDisposition();
	}

	/**
	 Create an attachment object based on file name and content type 
	@param fileName Path to the file.
	@param contentType Content type.
	*/
	public Attachment(String fileName, String contentType)
	{
		super(fileName, contentType);
		setName(PathUtils.getFileName(fileName));
		ensureDisposition();
	}

	/**
	 Create an attachment object based on file name and (ContentType)content 
	 type 
	@param fileName Path to the file.
	@param contentType {@link ContentType} class instance. Deal 
	 ContentType class for more details.
	*/
	public Attachment(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
		if (contentType != null)
		{
			if (!StringHelper.isNullOrEmpty(contentType.getCharSet()))
			{
				nameCharset = CodePageUtils.getEncodingByName(contentType.getCharSet());
			}

			setName(StringHelper.isNullOrEmpty(contentType.getName())
					? PathUtils.getFileName(fileName) : contentType.getName());
		}
		ensureDisposition();
	}

	/**
	 Create an attachment based on the stream and file name 
	@param contentStream Content stream
	@param fileName File name
	*/
	public Attachment(InputStream contentStream, String fileName)
	{
		this(Stream.fromJava(contentStream), fileName);
	}

	Attachment(Stream contentStream, String fileName)
	{
		super(contentStream, null, null);
		setName(fileName);
		ensureDisposition();
	}

	/**
	 Create an attachment based on the stream, file name and content type 
	@param contentStream Content stream
	@param fileName File name
	@param contentType Content type
	*/
	public Attachment(InputStream contentStream, String fileName, String contentType)
	{
		this(Stream.fromJava(contentStream), fileName, contentType);
	}

	Attachment(Stream contentStream, String fileName, String contentType)
	{
		super(contentStream, null, contentType);
		if (fileName != null)
		{
			setName(contentType != null && StringHelper.equalsWithComparison(contentType, StringDecoder.decode(new byte[]{}), (short)5)
					? StringHelper.replace(fileName, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : fileName);
		}
		ensureDisposition();
		if (getContentHolder().getContentType() == null)
		{
			getContentHolder().setContentType(new ContentType(contentType));
		}
	}

	/**
	 Create an attachment based on the stream and (ContentType)content type 
	@param contentStream Content stream
	@param contentType {@link ContentType} class instance. Deal 
	 ContentType class for more details
	*/
	public Attachment(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	Attachment(Stream contentStream, ContentType contentType)
	{ // Don't validate input data
		super(contentStream, contentType);
		ensureDisposition();
	}

	Attachment(Stream contentStream)
	{
		super(contentStream);
		ensureDisposition();
	}

	/**
	 Create Attachment
	*/
	Attachment()
	{
		ensureDisposition();
	}

	/**
	 Create Attachment
	*/
	Attachment(MemoryStream stream, ContentType attachContentType, String attachName, String location, String cid)
	{
		// Don't validate input data
		if (attachContentType != null)
		{
			getContentHolder().setContent(stream, attachContentType);
		}
		else
		{
			getContentHolder().setContent(stream, null, null);
			setName(attachName);
		}

		if (StringHelper.isNullOrEmpty(getName()))
		{
			setName(attachName);
		}

		if (!StringHelper.isNullOrEmpty(cid))
		{
			setContentId(cid);
		}

		if (!StringHelper.isNullOrEmpty(location))
		{
			getContentHolder().setDescription(location);
		}

		ensureDisposition();
	}

	/**
	 Create Attachment
	*/
	Attachment(MimeEntity part)
	{
		if (part == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		setContentHolder(part);

		ensureDisposition();
	}

	/**
	 Gets a attachment is tnef attachment.

	 <code>true</code> if this attachment is that tnef.
	*/
	public final boolean isTnef()
	{
		return TnefDetector.isTnef(getContentHolder());
	}

	/**
	 Gets a value indicating whether this instance is embedded message.

	 <code>true</code> if this instance is embedded message; otherwise, <code>false</code>.
	*/
	public final boolean isEmbeddedMessage()
	{
		return getContentType() != null && StringHelper.equalsWithComparison(getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short)5);
	}

	/**
	 File name 
	*/
	@Override
	public final String getName()
	{
		String name = getRawName();
		if (name == null)
		{
			name = getFileNameFallback();
		}

		return MimeHeaderCodec.isEncodedWord(name) ? MimeHeaderCodec.decodeEncodedWords(name) : name;
	}
	@Override
	public final void setName(String value)
	{
		applyName(value);
	}

	/**
	 Charset encoding of file name (used for Non-ASCII). 
	*/
	public final Charset getNameEncoding()
	{
		return CharsetResolver.getCharset(resolveNameEncoding());
	}

	TextEncoding resolveNameEncoding()
	{
		String name = getRawName();
		if (name == null)
		{
			name = resolveFileNameParameter();
		}
		if (MimeHeaderCodec.isEncodedWord(name))
		{
			nameCharset = MimeHeaderCodec.getCharsetFromEncodedWord(name);
		}

		return nameCharset;
	}
	public final void setNameEncoding(Charset value)
	{
		setNameEncodingInternal(TextEncoding.fromCharset(value));
	}

	void setNameEncodingInternal(TextEncoding value)
	{
		nameCharset = value;

		applyName(getName());
	}

	/**
	 Gets the {@link ContentDisposition} instance of content-disposition header.

	 The instance of {@link ContentDisposition} class.
	*/
	public final ContentDisposition getContentDisposition()
	{
		ContentDisposition disposition = getContentHolder().getContentDisposition();
		if (disposition == null)
		{
			disposition = new ContentDisposition();
			getContentHolder().setContentDisposition(disposition);
		}
		return disposition;
	}

	/**
	 Indicates whether this attachment is a reference. Inherited by 
	 ReferenceAttachment class. 
	*/
	public final boolean isUri()
	{
		return isUri;
	}

	final ObjectIdentifier getObjectId()
	{
		return objectId;
	}

	private String rawName;
	final String getRawName()
	{
		return rawName;
	}
	final void setRawName(String value)
	{
		rawName = value;
	}

	/**
	 Returns preferred text encoding of current attachment.
	*/
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.getCharset(getPreferredEncodingInternal());
	}

	TextEncoding getPreferredEncodingInternal()
	{
		TextEncoding result = preferredEncoding;
		if (result == null)
		{
			result = nameCharset;
		}

		return result;
	}

	/**
	 Sets preferred text encoding of current attachment.
	*/
	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setPreferredEncodingInternal(TextEncoding.fromCharset(value));
	}

	void setPreferredEncodingInternal(TextEncoding value)
	{
		preferredEncoding = value;
	}

	/**
	 Create an attachment object from string 
	@param content String which will contain text content of attachment.
	@param fileName Attachment file name.
	*/
	public static Attachment createAttachmentFromString(String content, String fileName)
	{
		final Attachment result = new Attachment();
		result.setTextContent(content, null, StringHelper.EMPTY);
		result.setName(fileName);
		return result;
	}

	/**
	 Create an attachment object from string 
	@param contentString String which will contain text content of attachment.
	@param fileName Attachment file name
	@param contentEncoding {@link Charset} which will contain encoding info 
	@param mediaType A {@link String} value which will represent media-type header value in headers of MIME entity.Example: 
	 application/xml
	*/
	public static Attachment createAttachmentFromString(String contentString, String fileName, Charset contentEncoding, String mediaType)
	{
		return createAttachmentInternal(contentString, fileName, TextEncoding.fromCharset(contentEncoding), mediaType);
	}

	static Attachment createAttachmentInternal(String contentString, String fileName, TextEncoding contentEncoding, String mediaType)
	{
		final Attachment result = new Attachment();
		result.setTextContent(contentString, contentEncoding, mediaType);
		result.setName(fileName);
		return result;
	}

	/**
	 Create an attachment object from string and content type 
	@param content String which will contain content of attachment.
	@param type {@link ContentType} class instance. Deal 
	 ContentType class for more details.
	*/
	public static Attachment createAttachmentFromString(String content, ContentType type)
	{
		final Attachment result = new Attachment();
		result.setContent(content, type);
		result.setName(type.getName());
		return result;
	}

	final Attachment deepCopy()
	{
		final Attachment attachment = new Attachment();
		attachment.nameCharset = this.nameCharset;
		attachment.setContentHolder(this.getContentHolder().copy());
		attachment.setInline(this.isEmpty());
		attachment.cachedIndex = cachedIndex;
		return attachment;
	}

	final EncodedAttachmentProperty toPart()
	{
		EncodedAttachmentProperty part = null;

		if (this.isUri)
		{
			final ReferenceAttachment refAtt = TypeConverter.tryCast(this, ReferenceAttachment.class);

			if (refAtt.resolveFileNameParameter() != null)
			{
				part = new EncodedAttachmentProperty(refAtt.resolveFileNameParameter());

				part.getParameters().addItem(new EncodedNamedValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
				if (this.getContentHolder() != null && this.getContentHolder().getContentType() != null
						&& !StringHelper.isNullOrEmpty(this.getContentHolder().getContentType().getMediaType()))
				{
					part.getParameters().addItem(new FormatTypeParameter(this.getContentHolder().getContentType().getMediaType()));
				}
			}
		}
		else
		{
			if (this.getContentHolder().getContentStream() == null)
			{
				return null;
			}

			final byte[] data = StreamCopyHelper.copyToMemory(this.getContentHolder().getContentStream()).toArray();
			final byte[] copy = new byte[data.length];

			ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(copy), 0, data.length);

			part = new EncodedAttachmentProperty(copy);

			part.getParameters().addItem(new EncodedNamedValue(StringDecoder.decode(new byte[]{}), this.getName()));
		}
		return part;
	}

	@Override
	MapiAttachment createMapiAttachment(int index, int pidTagAttachFlags, int pidTagAttachMethod, boolean unicode)
	{
		MapiAttachment mapiAttach;

		if (this.getContentType() != null && StringHelper.equalsWithComparison(this.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short)5))
		{
			final MailMessage message = MailMessage.loadWithDefaults(this.getStream());
			mapiAttach = new MapiAttachment(this.getName(), MapiMessage.fromMailMessage(message), pidTagAttachMethod, index,
					unicode);
		}
		else
		{
			final MemoryStream stream = new MemoryStream();
			try
			{
				this.setContentFrom(stream);
				mapiAttach = new MapiAttachment(this.getName(), stream.toArray(), pidTagAttachMethod, index, unicode,
						pidTagAttachFlags);
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}

		if (this.getContentType() != null && !StringHelper.isNullOrEmpty(this.getContentType().getMediaType()))
		{
			mapiAttach.setPropertyAt(923664414L /* PidTagAttachMimeTag */, this.getContentType().getMediaType(), index);
		}

		final String contentId = this.getContentHolder().getHeaders().get_Item(
				NameIndexTable.getNameById(5));
		if (!StringHelper.isNullOrEmpty(contentId))
		{
			final String text = StringHelper.trimStart(contentId, new char[]{});
			final String cid = StringHelper.trimEnd(text, new char[]{});

			if (cid.length() > 0)
			{
				mapiAttach.setStringProperty(923926558L /*0x3712001E PidTagAttachContentId */, cid);

				// set attachment flag for inline attach
				if (getContentDisposition() != null && getContentDisposition().getInline())
				{
					mapiAttach.setLongProperty(924057603L /*0x37140003 PidTagAttachFlags*/, 4L);
				}
			}
		}

		mapiAttach.setLongProperty(236978179L /*0x0E200003 PidTagAttachSize*/,
				mapiAttach.getProperties().containsKey(236978179L /*0x0E200003 PidTagAttachSize*/) ? mapiAttach.getPropertyCount() :
						mapiAttach.getPropertyCount() + 4);

		return mapiAttach;
	}

	@Override
	protected String generateContentId()
	{
		if (contentIdNumber == 0)
		{
			return StringDecoder.decode(new byte[]{});
		}

		final int intBytesCount = (Integer.SIZE / Byte.SIZE);
		final byte[] intArray = new byte[intBytesCount];

		for (int i = 0; i < intBytesCount; i++)
		{
			final int shiftRightVal = (intBytesCount - (i + 1)) * Byte.SIZE;
			intArray[i] = (byte)((contentIdNumber & (0xFF << shiftRightVal)) >> shiftRightVal);
		}

		// overlay the number's non-zero bytes, repeated, onto the template bytes
		int j = 0;
		byte[] guidValue = {};
		for (int i = 0; i < guidValue.length; i++)
		{
			if (intArray[j] != 0)
			{
				guidValue[i] = intArray[j];
			}
			if (++j == intBytesCount)
			{
				j = 0;
			}
		}

		return new GuidHolder(guidValue).toString();
	}

	private String resolveFileNameParameter()
	{
		String name = null;
		final ContentDisposition disposition = getContentHolder().getContentDisposition();
		if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
		{
			name = disposition.getParameters().get_Item(
					StringDecoder.decode(new byte[]{}));
		}
		else
		{
			final ContentType contentType = getContentHolder().getContentType();
			if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
			{
				name = contentType.getParameters().get_Item(
						StringDecoder.decode(new byte[]{}));
			}
			else
			{
				name = StringHelper.EMPTY;
			}
		}

		return name;
	}

	private String getFileNameFallback()
	{
		if (getContentHolder().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getContentHolder().getContentDisposition().getFileName()))
		{
			return getContentHolder().getContentDisposition().getFileName();
		}
		else
		{
			if (getContentHolder().getContentType() != null && !StringHelper.isNullOrEmpty(getContentHolder().getContentType().getName()))
			{
				return getContentHolder().getContentType().getName();
			}
			else
			{
				return StringHelper.EMPTY;
			}
		}
	}

	private void applyName(String re_name)
	{
		if (!StringHelper.isNullOrEmpty(re_name) && !MimeHeaderCodec.isSevenBitText(re_name, true))
		{
			final TextEncoding targetEncoding = this.nameCharset != null ? this.nameCharset : CodePageUtils.getEncodingByName(MimeHeaderCodec.DEFAULT_ENCODING_NAME);
			re_name = MimeHeaderCodec.encodeEncodedWords(re_name, targetEncoding, true);
		}

		final ContentType contentType = getContentHolder().getContentType();

		if (getContentHolder().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getContentHolder().getContentDisposition().getFileName()))
		{
			getContentHolder().getContentDisposition().setFileName(re_name);
			if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
			{
				contentType.setName(re_name);
			}
		}
		else
		{
			if (contentType != null)
			{
				contentType.setName(re_name);
				setRawName((String)null);

			}
			else
			{
				getContentHolder().setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
				getContentHolder().getContentType().setName(re_name);
				setRawName((String)null);
			}
		}
	}

	private void ensureDisposition()
	{
		if (getContentHolder() != null && getContentHolder().getContentDisposition() == null)
		{
			getContentHolder().setContentDisposition(new ContentDisposition());
		}

		if (!StringHelper.isNullOrEmpty(getName()) && getContentHolder() != null && StringHelper.isNullOrEmpty(getContentHolder().getContentDisposition().getFileName()))
		{
			getContentHolder().getContentDisposition().setFileName(getName());
		}
	}

	final String buildDispositionName(int index)
	{
		if (getContentHolder() == null || getContentHolder().getContentType() == null
				|| StringHelper.isNullOrEmpty(getContentHolder().getContentType().getMediaType()))
		{
			return null;
		}

		String headerName = null;
		final String contentID = getHeaders()
				.get_Item(StringDecoder.decode(new byte[]{}));
		if (!StringHelper.isNullOrEmpty(contentID))
		{
			headerName = StringHelper.replaceChar(contentID, '"', '_');
		}
		else
		{
			headerName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
		}

		switch (mediaTypeMatcher.indexOf(StringHelper.toLowerInvariant(getContentHolder().getContentType().getMediaType())))
		{
			case 0:
				return StringHelper.concatAll(new String[]{headerName, StringDecoder.decode(new byte[]{})});
			case 1:
				return StringHelper.concatAll(new String[]{headerName, StringDecoder.decode(new byte[]{})});
			case 2:
				return StringHelper.concatAll(new String[]{headerName, StringDecoder.decode(new byte[]{})});
			case 3:
				return StringHelper.concatAll(new String[]{headerName, StringDecoder.decode(new byte[]{})});
			case 4:
				return StringHelper.concatAll(new String[]{headerName, StringDecoder.decode(new byte[]{})});
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringHelper.concat(headerName, StringDecoder.decode(new byte[]{}));
			default:
				return null;
		}
	}

	private static final CaseMapper mediaTypeMatcher = new CaseMapper(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
