package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/// <summary>
/// Contains and managed contents that are logically referenced and are not direct attachments to the MailMessage.
/// Used to keep their content links and satisfy MHTML related requirements.
/// </summary>
public class LinkedResource extends AttachmentBase {
    /// <summary>
    /// Creates instance from the provided file.
    /// </summary>
    /// <param name="fileName"> A string containing the name of a file to be used as data source. </param>
    public LinkedResource(String fileName) {
        super(fileName);
    }

    /// <summary>
    /// Creates instance from the provided file.
    /// </summary>
    /// <param name="fileName"> A string containing the name of a file to be used as data source. </param>
    /// <param name="mediaType"> A string that represents a MIME media type. </param>
    public LinkedResource(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    /// <summary>
    /// Creates instance from the provided file.
    /// </summary>
    /// <param name="fileName"> A string containing the name of a file to be used as data source. </param>
    /// <param name="contentType"> A ContentType to set some MIME value. </param>    
    public LinkedResource(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }
    
    /// <summary>
    /// Creates a resource from the provided stream.    
    /// </summary>
    /// <param name="contentStream">A stream the resource contents.</param>
    public LinkedResource(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    LinkedResource(Stream contentStream) {
        super(contentStream);
    }

    /// <summary>    
    /// Creates a resource from a stream.    
    /// </summary>    
    /// <param name="contentStream">A stream the resource contents.</param>    
    /// <param name="mediaType">A string that represents a MIME media type.</param>    
    public LinkedResource(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    LinkedResource(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    /// <summary>
    /// Creates a resource from a stream.
    /// </summary>
    /// <param name="contentStream">A stream the resource contents.</param>
    /// <param name="contentType">A ContentType to set resource MIME properties.</param>
    public LinkedResource(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    LinkedResource(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    LinkedResource() {
    }

    LinkedResource(MimeEntity part) {
        if (part == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        setContentHolder(part);
    }

    /// <summary>
    /// Gets or sets URI.
    /// </summary>
    public final URI getContentLink() {
        return Uri.toUri(getContentLinkData());
    }

    Uri getContentLinkData() {
        return getContentLocation();
    }

    /// <summary>
    /// Gets or sets URI.
    /// </summary>
    public final void setContentLink(URI value) {
        setContentLinkData(Uri.fromUri(value));
    }

    void setContentLinkData(Uri value) {
        setContentLocation(value);
    }

    /// <summary>
    /// Gets name from Content Type or Content Disposition.
    /// Other properties are not used.
    /// </summary>    
    /// <returns> Name or empty string </returns>    
    final String getResourceName() {
        String name = StringHelper.Empty;
        if (getContentHolder().getContentType() != null && !StringHelper.isNullOrEmpty(getContentHolder().getContentType().getName()))
            return getContentHolder().getContentType().getName();

        else if (getContentHolder().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getContentHolder().getContentDisposition().getFileName()))
            return getContentHolder().getContentDisposition().getFileName();

        return name;
    }

    /// <summary>
    /// The ContentDisposition applied to the linked resource.
    /// </summary>
    public final ContentDisposition getContentDisposition() {
        ContentDisposition disposition = getContentHolder().getContentDisposition();
        if (disposition == null) {
            disposition = new ContentDisposition();
            getContentHolder().setContentDisposition(disposition);
        }
        return disposition;
    }

    /// <summary>
    /// Creates a new LinkedResource instance from the string provided as data source.
    /// </summary>
    /// <param name="content"> A string value to be used as a data source. </param>
    /// <returns> new LinkedResource instance. </returns>
    public static LinkedResource createLinkedResourceFromString(String content) {
        LinkedResource resource = new LinkedResource();
        resource.setTextContent(content, null, StringHelper.Empty);
        return resource;
    }

    /// <summary>
    /// Creates a new LinkedResource instance from the string provided as data source.
    /// </summary>
    /// <param name="content">String content of the attachment.</param>
    /// <param name="contentEncoding">Encoding of the string value.This parameter can be set to Encoding.ASCII if attachment contains only ASCII data.</param>
    /// <param name="mediaType">A string that represents a MIME media type.</param>
    /// <returns> new LinkedResource instance. </returns>
    public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding, String mediaType) {
        return createFromStringWithEncoding(content, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    static LinkedResource createFromStringWithEncoding(String content, TextEncoding contentEncoding, String mediaType) {
        LinkedResource resource = new LinkedResource();
        resource.setTextContent(content, contentEncoding, mediaType);
        return resource;
    }

    /// <summary>
    /// Creates a new LinkedResource instance from the string provided as data source.
    /// </summary>
    /// <param name="content">String content of the linked resource.</param>
    /// <param name="contentType">A ContentType to set linked resource MIME properties.</param>
    /// <returns> new LinkedResource instance. </returns>
    public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType) {
        LinkedResource resource = new LinkedResource();
        resource.setContent(content, contentType);
        return resource;
    }

    @Override
    MapiAttachment createMapiAttachment(int encoding, int number, int attachFlags, boolean hidden) {
        final String namePart = StringDecoder.decode(new byte[]{});
        String origName = null;
        String nameProp = null;
        if (getContentHolder().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getContentHolder().getContentDisposition().getFileName()))
            nameProp = getContentHolder().getContentDisposition().getFileName();

        if (getContentType() != null && StringHelper.equalsIgnoreCase(getContentType().getMediaType(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{namePart})) && getContentId() != null && StringHelper.equals(getContentId(), getContentType().getName())) {
            String ext = StringHelper.Empty;
            switch (mimeTypeTable.getIndex(getContentType().getMediaType())) {
            case 0:
                ext = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                ext = StringDecoder.decode(new byte[]{});
                break;
            case 2:
                ext = StringDecoder.decode(new byte[]{});
                break;
            case 3:
                ext = StringDecoder.decode(new byte[]{});
                break;
            case 4:
                ext = StringDecoder.decode(new byte[]{});
                break;
            }
            if (!StringHelper.isNullOrEmpty(nameProp))
                origName = nameProp;

            else
                origName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{namePart, number, ext});

            nameProp = origName;
        }
        byte[] data = null;
        MemoryStream ms = new MemoryStream();
        try {
            setContentFrom(ms);
            data = ms.toArray();
        } finally {
            if (ms != null)
                ms.dispose();
        }
        // Choose a name for the attachment
        String name = origName;
        if (StringHelper.isNullOrEmpty(name) && getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getName()))
            name = getContentType().getName();

        if (StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(nameProp))
            name = nameProp;

        if (name == null)
            name = StringHelper.Empty;
        MapiAttachment attachment = new MapiAttachment(name, getMimeContentId(), data, attachFlags, encoding, hidden);
        if (!StringHelper.isNullOrEmpty(nameProp)) {
            // Save extension
            String ext = StringHelper.Empty;
            int pos = nameProp.lastIndexOf('.');
            if (pos > 0)
                ext = nameProp.substring(pos);

            if (ext.length() != 0) {
                attachment.setStringProperty(922943518L, ext, encoding);
            }
            attachment.setStringProperty(923009054L, nameProp, encoding);
        }
        // Other props
        if (getContentLocation() != null) {
            if (getContentLocation().isAbsolute() && !StringHelper.isNullOrEmpty(getContentLocation().getAbsolutePath()))
                attachment.setStringProperty(923992094L, getContentLocation().getAbsolutePath(), encoding);

            else if (!StringHelper.isNullOrEmpty(getContentLocation().getRelativePath()))
                attachment.setStringProperty(923992094L, getContentLocation().getRelativePath(), encoding);
        }
        // Content Type
        if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType())) {
            attachment.setStringProperty(923664414L, getContentType().getMediaType(), encoding);
            int[] ddd = {
                0
            };
            boolean sssss = attachment.tryGetPropertyInt32(236978179L, ddd);
            int length = ddd[0];
            if (sssss) {
                length += attachment.getProperties().get_Item(923664414L + (encoding == 1 ? 1 : 0)).getData().length;
                attachment.setIntProperty(236978179L, length);
            }
        }
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));
        if (isEmpty())
            attachment.setLongProperty(2147352587L, 1L);

        return attachment;
    }

    private String getMimeContentId() {
        if (getContentLinkData() != null && (getContentLinkData().isAbsolute() || StringHelper.isNullOrEmpty(getContentId())))
            return getContentLinkData().getRelativePath() != null ? StringHelper.replace(getContentLinkData().getRelativePath(), StringDecoder.decode(new byte[]{}), StringHelper.Empty) : (String) null;

        return getContentId();
    }

    final LinkedResource cloneResource() {
        LinkedResource resource = new LinkedResource();
        resource.setContentHolder(getContentHolder().copy());
        resource.cachedIndex = cachedIndex;
        resource.setInline(isEmpty());
        return resource;
    }

    private final static CaseMapper mimeTypeTable = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
