package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Represents the abstract class of an attachment.
 */
public abstract class AttachmentBase implements IDisposable, Closeable {
    private MimeEntity contentHolder;

    int cachedIndex = -1;

    private boolean inline;
    boolean disposed;

    // the path of the item on the service that the attachment was read from
    private String itemPath;

    final void setItemPath(String value) {
        itemPath = value;
    }

    /**
     * Initializes a new instance of this class
     */
    protected AttachmentBase() {
        setContentHolder(new MimeEntity());
    }

    /**
     * Initializes a new instance with the specified content stream, name and
     * media type.
     *
     * @param contentStream The content stream.
     * @param name The attachment name.
     * @param mediaType The attachment media type.
     */
    protected AttachmentBase(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    protected AttachmentBase(Stream contentStream, String name, String mediaType) {
        this();
        getContentHolder().setContent(contentStream, name, mediaType);
    }

    /**
     * Initializes a new instance with the specified file name.
     *
     * @param fileName The attachment file name.
     */
    protected AttachmentBase(String fileName) {
        this();
        loadFromPath(fileName, StringHelper.EMPTY);
    }

    /**
     * Initializes a new instance with the specified file name
     * and media type.
     *
     * @param fileName The attachment file name.
     * @param mediaType The attachment media type.
     */
    protected AttachmentBase(String fileName, String mediaType) {
        this();
        loadFromPath(fileName, mediaType);
    }

    /**
     * Initializes a new instance with the specified file name
     * and content type.
     *
     * @param fileName The attachment file name.
     * @param contentType The attachment content type.
     */
    protected AttachmentBase(String fileName, ContentType contentType) {
        this();
        loadContent(fileName, contentType);
    }

    /**
     * Initializes a new instance with the specified content stream.
     *
     * @param contentStream The content stream.
     */
    protected AttachmentBase(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AttachmentBase(Stream contentStream) {
        this();
        getContentHolder().setContentStream(contentStream);
    }

    /**
     * Initializes a new instance with the specified content stream and media
     * type.
     *
     * @param contentStream The content stream.
     * @param mediaType The attachment media type.
     */
    protected AttachmentBase(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AttachmentBase(Stream contentStream, String mediaType) {
        this();
        getContentHolder().setContent(contentStream, null, mediaType);
    }

    /**
     * Initializes a new instance with the specified content stream and content
     * type.
     *
     * @param contentStream The content stream.
     * @param contentType The attachment content type.
     */
    protected AttachmentBase(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AttachmentBase(Stream contentStream, ContentType contentType) {
        this();
        getContentHolder().setContent(contentStream, contentType);
    }

    /**
     * Gets an input stream that contains the content of this Attachment
     * instance.
     *
     * @return An input stream that contains the content of this Attachment
     * instance.
     */
    public final InputStream getContentStream() {
        return Stream.toJava(getStream(), true);
    }

    Stream getStream() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }
        return getContentHolder().getContentStream();
    }

    /**
     * Sets the content of this Attachment instance using the data from the
     * value.
     *
     * @param value The content of this Attachment instance.
     */
    public final void setContentStream(InputStream value) {
        setStream(Stream.fromJava(value));
    }

    void setStream(Stream value) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        } else if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        getContentHolder().setContentStream(value);
        cachedIndex = -1;
    }

    /**
     * Generates a contentid
     *
     * @return A unique id.
     */
    protected String generateContentId() {
        String id = com.aspose.email.internal.helpers.GuidHolder.newGuid().toString();
        return id;
    }
    /**
     * Gets the content identifier of this Attachment
     * instance.
     *
     * @return The content identifier of this Attachment
     * instance.
     */
    public final String getContentId() {
        String id = getContentHolder().getName();
        if (StringHelper.isNullOrEmpty(id)) {
            id = generateContentId();
            setContentId(id);
            return id;
        } else if (id.length() >= 2 && id.charAt(0) == '<' && id.charAt(id.length() - 1) == '>') {
            return StringHelper.substring(id, 1, id.length() - 2);
        }

        return id;
    }

    /**
     * Sets the content identifier of this Attachment instance.
     *
     * @param value The content identifier of this Attachment instance.
     */
    public final void setContentId(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getContentHolder().setName((String) null);
        } else {
            value = StringHelper.trim(value, new char[]{});
            value = StringHelper.replace(value, '<', '_');
            value = StringHelper.replace(value, '>', '_');

            getContentHolder().setName(StringHelper.concat(new String[]{"<", value, ">"}));
        }
    }

    public HeaderCollection getHeaders() {
        return getContentHolder().getHeaders();
    }

    /**
     * Gets the content type of this Attachment instance.
     *
     * @return The content type of this Attachment instance.
     */
    public final ContentType getContentType() {
        return getContentHolder().getContentType();
    }

    /**
     * Sets the content type of this Attachment instance.
     *
     * @param value The content type of this Attachment instance.
     */
    public final void setContentType(ContentType value) {
        getContentHolder().setContentType(value);

    }

    /**
     * Gets the content's transfer encoding of this Attachment instance.
     *
     * @return The content's transfer encoding of this Attachment instance.
     */
    public final int getTransferEncoding() {
        return getContentHolder().getTransferEncoding();
    }

    /**
     * Sets the content's transfer encoding of this Attachment instance.
     *
     * @param value The content's transfer encoding of this Attachment instance.
     */
    public final void setTransferEncoding(int value) {
        getContentHolder().setTransferEncoding(value);
    }

    final Uri getContentLocation() {
        Uri value[] = new Uri[]{null};
        boolean failed = !Uri.tryParse(getContentHolder().getDescription(), 0, value);
        if (failed) return null;
        return value[0];
    }

    final void setContentLocation(Uri value) {
        if (value != null) {
            getContentHolder()
                    .setDescription(value.isAbsolute() ? value.toAbsoluteString() : value.toRelativeString());
        } else {
            getContentHolder().setDescription((String) null);
        }
    }

    final MimeEntity getContentHolder() {
        return contentHolder;
    }

    final void setContentHolder(MimeEntity value) {
        contentHolder = value;
    }

    // PR_ATTACHMENT_HIDDEN of the MAPI attachment this one was converted from
    private boolean hidden;

    final boolean isHidden() {
        return hidden;
    }

    final void setHidden(boolean value) {
        hidden = value;
    }

    // The encoding named by the charset of the content type; null when none is named or it is unknown.
    final TextEncoding getCharset() {
        ContentType type = getContentHolder().getContentType();
        TextEncoding[] encoding = new TextEncoding[]{null};
        if (type == null || !CharsetMapper.tryGetEncoding(type.getCharSet(), encoding)) {
            return null;
        }
        return encoding[0];
    }

    // Makes the content stream readable from its start.
    final void prepareStream() {
        getContentHolder().rewind();
    }

    /**
     * Check whether attachment has any data
     *
     * @return true if attachment is empty otherwise false.
     */
    final boolean isEmpty() {
        if (getContentType() != null
                && getContentType().getMediaType() != null
                && StringHelper.equalsIgnoreCase(getContentType().getMediaType(),
                StringDecoder.decode(new byte[]{}))) {
            if (getContentHolder().getContentStream() == null || getContentHolder().getContentStream().getLength() == 0L)
                return true;
        }
        return inline;
    }

    final void setInline(boolean value) {
        inline = value;
    }

    void setContentFrom(Stream contents) {
        if (contents == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }
        getContentHolder().rewind();

        byte[] buffer = new byte[128];
        getContentHolder().getContentStream().read(buffer, 0, 128);
        getContentHolder().getContentStream().seek(TextCodec.isValidHeader(buffer) ? 128L : 0L, 0);
        StreamBase.copy(getContentHolder().getContentStream(), contents);
        getContentHolder().getContentStream().seek(0L, 0);
    }


    /**
     * Saves the Attachment to the specified output stream.
     *
     * @param stream An output stream to receive the contents of the Attachment
     * instance.
     */
    public void save(OutputStream stream) {
        com.aspose.email.internal.streams.StreamActionRunner.run(new com.aspose.email.internal.streams.StreamAction(stream) {
            @Override
            public void execute(Stream stream) {
                AttachmentBase.this.writeTo(stream);
            }
        });
    }

    void writeTo(Stream output) {
        setContentFrom(output);

        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }
    }


    /**
     * Saves the Attachment instance to a file with the specified name.
     *
     * @param fileName The name of the file to create.
     */
    public void save(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream fileStream = new FileStream(fileName, 2, 2);
        try {
            writeTo(fileStream);
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }


    private void loadContent(String sourceFile, ContentType contentType) {
        if (sourceFile == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isEqual(sourceFile, StringHelper.EMPTY)) {
            throw new ArgumentException(
                    StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (contentType != null
                && !StringHelper.isNullOrEmpty(contentType.getMediaType())
                && StringHelper.startsWith(contentType.getMediaType(),
                StringDecoder.decode(new byte[]{}),
                (short) 5)) {
            MemoryStream attachmentStream = new MemoryStream();
            MailMessage.load(sourceFile).saveToStream(attachmentStream, null);
            getContentHolder().setContent(attachmentStream, contentType);
        } else {
            FileStream fileStream = new FileStream(sourceFile, 3, 1, 1);
            getContentHolder().setContent(fileStream, contentType);
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(fileStream);
            }
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage();
            }
        }
    }

    private void loadFromPath(String sourceFile, String mediaType) {
        if (sourceFile == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isEqual(sourceFile, StringHelper.EMPTY)) {
            throw new ArgumentException(
                    StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (!StringHelper.isNullOrEmpty(mediaType)
                && StringHelper.startsWith(mediaType,
                StringDecoder.decode(new byte[]{}),
                (short) 5)) {
            MemoryStream attachmentStream = new MemoryStream();
            MailMessage.load(sourceFile).saveToStream(attachmentStream, null);
            getContentHolder().setContent(attachmentStream, null, mediaType);
        } else {
            FileStream fileStream = new FileStream(sourceFile, 3, 1, 1);
            try {
                MemoryStream tempStream = new MemoryStream();
                StreamBase.copy(fileStream, tempStream);
                getContentHolder().setContent(tempStream, null, mediaType);
                if (LicenseValidator2.isLicensed()) {
                    Metered.recordUsage(fileStream);
                }
            } finally {
                if (fileStream != null) {
                    fileStream.dispose();
                }
            }
        }
    }

    final void setContent(String value, ContentType contentType) {
        setEncodedText(value, null, contentType, -1);
    }

    final void setTextContent(String value, TextEncoding encoding, String mediaType) {
        if (StringHelper.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }

        setEncodedText(value, encoding, new ContentType(mediaType), -1);
    }

    void setEncodedText(String value, TextEncoding encoding, ContentType contentType, int transferEncoding) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (contentType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (getContentHolder().getContentStream() != null) {
            getContentHolder().getContentStream().dispose();
        }

        if (encoding == null) {
            encoding = getEncoding(value, contentType);
        }

        contentType.setCharSet(encoding.getCharsetName());
        byte[] bytesContent = encoding.getBytes(value);
        getContentHolder().setContent(new MemoryStream(bytesContent), contentType);

        if (transferEncoding != -1) {
            getContentHolder().setTransferEncoding(transferEncoding);
        } else {
            getContentHolder()
                    .setTransferEncoding(MimeHeaderCodec.isCjkEncoding(encoding) ? 1 : 0);
        }
    }

    /**
     * Internal method used to determine the encoding that will be used
     * to save non-binary attachments.
     */
    protected static Charset getEncodingFromContent(String contentString, ContentType contentType) {
        return TextEncoding.toCharset(getEncoding(contentString, contentType));
    }

    static TextEncoding getEncoding(String contentString, ContentType contentType) {
        TextEncoding encoding = null;
        TextEncoding result;
        if (contentType != null && contentType.getCharSet() != null) {
            TextEncoding[] tempOut_encoding = {encoding};
            boolean boolean_tempVar = !CharsetMapper.tryGetEncoding(contentType.getCharSet(), tempOut_encoding);
            result = tempOut_encoding[0];
            if (boolean_tempVar) {
                result = TextEncoding.getDefault();
            }
        } else {
            if (!MimeHeaderCodec.isSevenBitText(contentString, false)) {
                result = TextEncoding.getUtf8();
            } else {
                result = TextEncoding.getAscii();
            }
        }
        return result;
    }

    // Replaces the content with the given bytes as a named attachment
    final void setBytes(byte[] content) {
        if (getContentHolder().getContentStream() != null) {
            getContentHolder().getContentStream().dispose();
        }

        ContentType type = new ContentType(MediaTypeNames.Application.OCTET);
        type.setName(StringDecoder.decode(new byte[]{}));
        getContentHolder().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
        getContentHolder().getContentDisposition().setFileName(StringDecoder.decode(new byte[]{}));

        getContentHolder().setContent(new MemoryStream(content), type);
        getContentHolder().setTransferEncoding(1);
    }

    void resetContent() {
        getContentHolder().rewind();
    }
    
    abstract MapiAttachment createMapiAttachment(int index, int attachmentSize, int headerSize,
            boolean headerUnicodeStrings);

    /**
     * Releases all resources used by this Attachment instance.
     */
    @Override
    public final void dispose() {
        dispose(true);
        ObjectDisposer.dispose(this);
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Releases the unmanaged resources used by the Attachment and optionally
     * releases the managed resources.
     *
     * @param disposing true to release both managed and unmanaged resources; false
     * to release only unmanaged resources.
     */
    protected void dispose(boolean disposing) {
        if (disposing && !disposed) {
            disposed = true;

            getContentHolder().dispose();
            setContentHolder((MimeEntity) null);
        }
    }

}
