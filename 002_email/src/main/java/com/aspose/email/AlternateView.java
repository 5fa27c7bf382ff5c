package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Used to work with MIME body parts in message alternate views collection.
 */
public class AlternateView extends AttachmentBase {
    Object tag;

    // the appointment whose calendar text this view holds
    Appointment appointment;

    /**
     * Initializes a new instance of the AlternateView class using the file name of the data.
     *
     * @param fileName The file name that contains the content for this alternate view.
     */
    public AlternateView(String fileName) {
        super(fileName);
    }

    /**
     * Initializes a new instance of the AlternateView class using the file name of the data and the media type.
     *
     * @param fileName  The file name that contains the content for this attachment.
     * @param mediaType A string that contains the Multipurpose Internet Mail Extension (MIME) header information.
     */
    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    /**
     * Initializes a new instance of the AlternateView class using the file name of the data and the media type.
     *
     * @param fileName    The file name that contains the content for this attachment.
     * @param contentType The ContentType that contains Header information for this attachment.
     */
    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * Initializes a new instance of the AlternateView class using an input stream
     * for the media attachment.
     *
     * @param contentStream A InputStream
     */
    public AlternateView(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AlternateView(Stream contentStream) {
        super(contentStream);
    }

    /**
     * Initializes a new instance of the AlternateView class using an input stream
     * for the media attachment.
     *
     * @param contentStream A InputStream
     * @param mediaType     A string that contains the Multipurpose Internet Mail Extension (MIME) header information.
     */
    public AlternateView(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    /**
     * Initializes a new instance of the AlternateView class using an input stream
     * for the media attachment and the media type of the attachment.
     *
     * @param contentStream A InputStream
     * @param contentType   The MIME ContentType of this attachment.
     */
    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView() {
    }

    AlternateView(MimeEntity part) {
        if (part == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        setContentHolder(part);
    }

    private LinkedResourceCollection linkedResources;

    /**
     * Gets the LinkedResourceCollection.
     *
     * @return The LinkedResourceCollection.
     */
    public final LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (linkedResources == null) {
            linkedResources = new LinkedResourceCollection();
        }

        return linkedResources;
    }

    /**
     * gets the content location of this alternate view.
     *
     * @return The ContentLocation as URI.
     */
    public final URI getBaseUri() {
        return Uri.toUri(getBaseUriInternal());
    }

    Uri getBaseUriInternal() {
        return getContentLocation();
    }

    /**
     * Sets the content location of this alternate view.
     *
     * @param value The ContentLocation as URI.
     */
    public final void setBaseUri(URI value) {
        setBaseUriInternal(Uri.fromUri(value));
    }

    void setBaseUriInternal(Uri uri) {
        setContentLocation(uri);
    }

    final AlternateView copy() {
        AlternateView av = new AlternateView();

        if (linkedResources != null) {
            av.linkedResources = new LinkedResourceCollection();
            for (int i = 0; i < linkedResources.size(); i++) {
                av.linkedResources.addItem(linkedResources.get_Item(i).cloneResource());
            }
        }

        MultipartBody copiedHolder = TypeConverter.tryCast(getContentHolder(), MultipartBody.class);
        av.setContentHolder(copiedHolder != null ? copiedHolder.cloneMultipart() : getContentHolder().copy());

        return av;
    }

    public static AlternateView createAlternateViewFromString(String content) {
        return createFromEncodings(content, null, "");
    }

    /**
     * Creates AlternateView string content.
     *
     * @param content         The content.
     * @param contentEncoding The content encoding.
     * @param mediaType       The MediaType for this representation.
     * @return The AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return createFromEncodings(content, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    static AlternateView createFromEncodings(String content, TextEncoding contentEncoding, String mediaType) {
        if (StringHelper.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }

        return createInternal(content, contentEncoding, new ContentType(mediaType), 0);
    }

    /**
     * Creates AlternateView string content.
     *
     * @param content     The content.
     * @param contentType The ContentType
     * @return The AlternateView
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return createInternal(content, null, contentType, 0);
    }

    static AlternateView createFromContentType(String content, TextEncoding contentEncoding, ContentType contentType) {
        return createInternal(content, contentEncoding, contentType, 0);
    }

    /**
     * Creates AlternateView string content.
     *
     * @param content          The content.
     * @param contentType      The ContentType
     * @param transferEncoding The transfer encoding.
     * @return The AlternateView.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferEncoding) {
        return createInternal(content, null, contentType, transferEncoding);
    }

    private static AlternateView createInternal(String content, TextEncoding contentEncoding, ContentType contentType,
                                                int transferEncoding) {
        if (content == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (contentType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (contentEncoding == null) {
            contentEncoding = getEncoding(content, contentType);
        }
        // For a matching media type, the content type is derived from the parsed content
        if (StringHelper.matches(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            VCalendar cr = VCalendar.isValid(new MemoryStream(contentEncoding.getBytes(content))) ? VCalendar.parse(new MemoryStream(contentEncoding.getBytes(content))) : null;
            if (cr != null) {
                String codePage = CodePageResolver.getCodePage(contentEncoding);
                String mimeType = Appointment.buildLabel(cr.getHeader().getValue(), codePage);
                contentType = new ContentType(mimeType);
            }
        }
        AlternateView av = new AlternateView();
        av.setEncodedText(content, contentEncoding, contentType, transferEncoding);
        return av;
    }

    @Override
    MapiAttachment createMapiAttachment(int index, int renderPosition, int renderFlags, boolean hasPicture) {
        throw new NotImplementedException();
    }


    @Override
    protected void dispose(boolean disposing) {
        if (disposed) {
            return;
        }

        if (disposing) {
            if (linkedResources != null) {
                linkedResources.dispose();
            }
        }
        super.dispose(disposing);
    }
}
