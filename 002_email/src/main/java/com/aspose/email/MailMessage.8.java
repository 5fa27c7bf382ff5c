package com.aspose.email;

import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.text.TextMatch;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.io.Closeable;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;

@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    private final String uniqueId = StringHelper.concat(new String[] { GuidHolder.newGuid().toString(), StringDecoder.decode(new byte[] {}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {}), DoubleFormatter.toText(new RuntimeInfo().nextValue()) });
    private static final String sharedText = StringDecoder.decode(new byte[] {});
    private static final String sharedValue = StringDecoder.decode(new byte[] {});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    com.aspose.email.internal.encoding.ContentBuffer bodyEncoding;
    boolean hasHtmlBody;
    MessageHeaders context;
    private AlternateView cachedView;
    private HeaderStateTracker headerTracker;
    private final Dictionary<PropertyDescriptor, Object> propertyMap = new Dictionary<PropertyDescriptor, Object>();
    private boolean isDirty;
    boolean isClosed = false;

    static class CertificateSigner implements Signer
    {
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        public CertificateSigner(PrivateKey privateKey, X509Certificate certificate)
        {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }

        @Override
        public byte[] sign(byte[] data, boolean detached)
        {
            return PalCryptographyBC.sign(data, privateKey, new X509Certificate[] { certificate }, detached);
        }

        @Override
        public String getIdentifier()
        {
            return StringDecoder.decode(new byte[] {});
        }
    }

    private void parseViewResources(MimeEntity entity, AlternateView view)
    {
        if (entity != null && TypeCast.asType(entity, MultipartEntity.class) != null)
        {
            markProcessed((MimeEntity) TypeCast.asType(entity, MultipartEntity.class));
            List list = ((MultipartEntity) entity).getParts();
            if (list != null && list.size() >= 1)
            {
                Iterator iterator = list.iterator();
                while (iterator.hasNext())
                {
                    MimePart part = (MimePart) iterator.next();
                    ContentType type = part.getContentType();
                    if (type == null)
                    {
                        ContentType defaultType = new ContentType(StringDecoder.decode(new byte[] {}));
                        part.setContentType(defaultType);
                        type = defaultType;
                    }

                    ContentType partType = type;
                    switch (MEDIA_TYPE_SWITCH.indexOf(StringHelper.toLower(partType.getMediaType())))
                    {
                        case 14:
                            parseAlternativeEntity((MimeEntity) part);
                            continue;
                        case 15:
                            parseRelatedEntity((MimeEntity) part, false);
                            continue;
                        case 18:
                            readHtmlPart(part, false, view);
                            continue;
                        case 19:
                            readTextPart(part, false, view);
                            continue;
                        default:
                            if (StringHelper.startsWithComparison(partType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
                                    && StringHelper.endsWithComparison(partType.getName(), StringDecoder.decode(new byte[] {}), (short) 5))
                            {
                                addAttachment(part, false);
                                continue;
                            }

                            // resources go to the view when it has content of its own
                            if (view.getBodyStream() != null && view.getBodyStream().getLength() > 0L)
                            {
                                view.getLinkedResources().addItem(new LinkedResource(part));
                                continue;
                            }

                            getLinkedResources().addItem(new LinkedResource(part));
                            continue;
                    }
                }
            }
        }
    }

    private void removeAlternateView()
    {
        AlternateView view = null;
        for (AlternateView candidate : getAlternateViews())
        {
            if (candidate != null && StringHelper.compare(candidate.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[] {}), (short) 5) == 0)
            {
                view = candidate;
                break;
            }
        }

        if (view != null)
        {
            getAlternateViews().removeItem(view);
        }
    }

    private void removeHtmlView()
    {
        htmlBody = null;
        AlternateView view = null;
        for (AlternateView candidate : getAlternateViews())
        {
            if (candidate != null && StringHelper.compare(candidate.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[] {}), (short) 5) == 0)
            {
                view = candidate;
                break;
            }
        }

        if (view != null)
        {
            getAlternateViews().removeItem(view);
        }
    }

    private void parseMixedEntity(MimeEntity entity)
    {
        if (entity != null && TypeCast.asType(entity, MultipartEntity.class) != null)
        {
            markProcessed((MimeEntity) TypeCast.asType(entity, MultipartEntity.class));
            List list = ((MultipartEntity) entity).getParts();
            if (list != null && list.size() >= 1)
            {
                Iterator iterator = list.iterator();
                while (iterator.hasNext())
                {
                    MimePart part = (MimePart) iterator.next();
                    ContentType type = part.getContentType();
                    if (type == null)
                    {
                        ContentType defaultType = new ContentType(StringDecoder.decode(new byte[] {}));
                        part.setContentType(defaultType);
                        type = defaultType;
                    }

                    ContentType partType = type;
                    ContentDisposition disposition = TypeCast.asType(part.getHeaders()
                            .getParsedValue(StringDecoder.decode(new byte[] {})), ContentDisposition.class);
                    String mediaType = StringHelper.toLower(partType.getMediaType());
                    switch (MEDIA_TYPE_SWITCH.indexOf(mediaType))
                    {
                        case 14:
                            parseAlternativeEntity((MimeEntity) part);
                            continue;
                        case 15:
                            parseRelatedEntity((MimeEntity) part, false);
                            continue;
                        case 16:
                            parseMixedEntity((MimeEntity) part);
                            continue;
                        case 18:
                            if (disposition != null && disposition.getFileName() != null
                                    && StringHelper.areEqual(disposition.getFileName(), StringDecoder.decode(new byte[] {})))
                            {
                                addAttachment(part, false);
                                continue;
                            }

                            if (!StringHelper.isNullOrEmpty(partType.getName())
                                    && StringHelper.endsWith(partType.getName(), StringDecoder.decode(new byte[] {})))
                            {
                                addAttachment(part, false);
                                continue;
                            }

                            readHtmlPart(part, false, null);
                            continue;
                        case 19:
                            readTextPart(part, false, null);
                            continue;
                        default:
                            if (isReferencedByHtml(part))
                            {
                                getLinkedResources().addItem(new LinkedResource(part));
                                continue;
                            }

                            addAttachment(part, false);
                            continue;
                    }
                }
            }
        }
    }

    private boolean isReferencedByHtml(MimePart part)
    {
        if (!StringHelper.isNullOrEmpty(htmlBody) && part.getContentType() != null && !part.getContentType().getMediaType()
                .equals(StringDecoder.decode(new byte[] {})))
        {
            if (StringHelper.isNullOrEmpty(part.getContentId()))
            {
                if (!StringHelper.isNullOrEmpty(part.getContentLocation()))
                {
                    for (TextMatch match : StringCipher.matches(htmlBody, StringDecoder.decode(new byte[] {}), 0))
                    {
                        if (!StringHelper.isNullOrEmpty(match.getValue()))
                        {
                            String location = StringHelper.trim(StringHelper.substring(match.getValue(), 5, match.getValue().length() - 6), new char[] {});
                            if (StringHelper.indexOf(part.getContentLocation(), location, (short) 4) != -1)
                            {
                                return true;
                            }
                        }
                    }
                }

                return false;
            }

            return StringHelper.contains(htmlBody,
                    StringHelper.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { StringHelper.trimEnd(StringHelper.trim(part.getContentId(), new char[] {}), new char[] {}) }));
        }

        return false;
    }

    private void addAttachment(MimePart part, boolean copyContent)
    {
        if (part == null)
        {
            return;
        }

        markProcessed((MimeEntity) part);
        Attachment attachment;
        if (copyContent)
        {
            attachment = new Attachment(part.getContentStream(), part.getContentType().copy());
            if (part.getContentDisposition() != null)
            {
                attachment.getMimePart().setContentDisposition(part.getContentDisposition().copy());
            }
        }
        else
        {
            attachment = new Attachment(part);
        }

        if (copyContent)
        {
            String headerValue = part.getHeaders().get_Item(NameIndexTable.getNameById(7));
            if (StringHelper.isNullOrEmpty(attachment.getName()))
            {
                ContentDisposition disposition = part.getContentDisposition();
                if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
                {
                    attachment.setName(disposition.getFileName());
                }
            }

            if (!StringHelper.isNullOrEmpty(headerValue))
            {
                attachment.getMimePart().getHeaders().set_Item(NameIndexTable.getNameById(7), headerValue);
            }
        }

        if (StringHelper.isNullOrEmpty(attachment.getName()) && !isInlineWithContentId(part))
        {
            if (part.getContentType() != null && StringDecoder.decode(new byte[] {}).equals(part.getContentType().getMediaType()))
            {
                if (part.getContentStream() != null && part.getContentStream().getLength() > 0L)
                {
                    part.rewind();
                    HeaderValue nameValue = null;
                    try
                    {
                        HeaderCollection collection = new HeaderReader(part.getContentStream()).readHeaders();
                        part.rewind();
                        nameValue = TypeCast.asType(collection.getParsedValue(NameIndexTable.getNameById(30)), HeaderValue.class);
                    }
                    catch (RuntimeException e)
                    {
                        // unreadable headers leave the name unset
                    }

                    if (nameValue != null && !StringHelper.isNullOrEmpty(nameValue.getText()))
                    {
                        attachment.assignName(StringHelper.replace(StringHelper.replace(nameValue.getText(), "\r", StringHelper.empty), "\n", StringHelper.empty));
                    }
                }
            }
            else
            {
                String fileName = decodeFileName(part.getContentDisposition());
                attachment.setName(!StringHelper.isNullOrEmpty(fileName) ? fileName
                        : part != null && part.getContentType() != null ? attachment.createDefaultName(getAttachments().size() + 1) : null);
            }
        }

        if (HeaderStateTracker.isSupported(part) && !isTrackerDisabled() && part.getContentStream() != null && part.getContentStream().getLength() > 0L)
        {
            try
            {
                HeaderStateTracker tracker = new HeaderStateTracker(attachment);
                loadFromTracker(tracker);
                headerTracker = tracker;
            }
            catch (AsposeException e)
            {
                if (!e.matches(StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {})))
                {
                    throw e;
                }

                getAttachments().addItem(attachment);
            }
        }
        else
        {
            getAttachments().addItem(attachment);
        }
    }

    private boolean isInlineWithContentId(MimePart part)
    {
        ContentDisposition disposition = part.getContentDisposition();
        if (disposition != null && StringHelper.areEqual(DispositionTypeNames.INLINE, disposition.getDispositionType()))
        {
            return !StringHelper.isNullOrEmpty(part.getContentId());
        }

        return false;
    }

    private String decodeFileName(ContentDisposition disposition)
    {
        String fileName = null;
        if (disposition != null
                && disposition.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
        {
            // the parameter holds charset'language'value
            String[] parts = StringHelper.split(disposition.getParameters()
                    .get_Item(StringDecoder.decode(new byte[] {})), '\'');
            Object o = null;
            com.aspose.email.internal.encoding.ContentBuffer encoding;
            try
            {
                encoding = EncodingUtils.getEncoding(parts[0]);
            }
            catch (RuntimeException e)
            {
                encoding = getTextEncoding();
            }

            fileName = HttpUtility.urlDecode(parts[parts.length - 1], encoding);
        }

        return fileName;
    }

    private void loadFromTracker(HeaderStateTracker tracker)
    {
        if (tracker == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String kind = tracker.getMessageKind();
        MapiMessage message = tracker.getMessage();
        if (!StringDecoder.decode(new byte[] {}).equals(kind)
                && !StringDecoder.decode(new byte[] {}).equals(kind))
        {
            if (StringDecoder.decode(new byte[] {}).equals(kind))
            {
                MailMessage converted = MessageConverterRegistry.getInstance().getConverter(message.getMessageClass()).toMailMessage(message);
                HeaderCollection headers = getHeaders();
                MemoryStream stream = new MemoryStream();
                try
                {
                    converted.saveToStream(stream);
                    loadFromStream(stream);
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }

                ContentType type = TypeCast.asType(context.getHeaderCollection().getParsedValue(NameIndexTable.getNameById(8)), ContentType.class);
                headers.setParsedValue(NameIndexTable.getNameById(8), type);
                context.setHeaders(headers);
            }
            else
            {
                byte[] bodyBytes = loadBodyAndAttachments(tracker, message);
                if (StringHelper.isNullOrEmpty(getHtmlBody()))
                {
                    int[] codePage = { 0 };
                    byte[] htmlBytes = tracker.getHtmlBody(codePage);
                    com.aspose.email.internal.encoding.ContentBuffer encoding = resolveEncoding(codePage[0]);
                    if (htmlBytes == null && bodyBytes != null)
                    {
                        htmlBytes = encoding.getBytes(BodyConverter.toHtml(new MemoryStream(bodyBytes), encoding));
                    }

                    if (htmlBytes != null)
                    {
                        htmlBody = encoding.getString(htmlBytes);
                        if (!StringHelper.isNullOrEmpty(htmlBody))
                        {
                            Iterable resources = extractLinkedResources();
                            ContentType type = new ContentType(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { EncodingUtils.getCharsetName(encoding) }));
                            AlternateView view = AlternateView.createAlternateViewFromString(htmlBody, type);
                            for (LinkedResource resource : (Iterable<LinkedResource>) resources)
                            {
                                view.getLinkedResources().addItem(resource);
                            }

                            getAlternateViews().addItem(view);
                        }
                    }
                    else if (bodyBytes == null && htmlBytes == null && StringHelper.isNullOrEmpty(getBody()) && !StringHelper.isNullOrEmpty(message.getBody()))
                    {
                        setBody(message.getBody());
                    }
                }
            }
        }
        else
        {
            MailMessage converted = MessageConverterRegistry.getInstance().getConverter(message.getMessageClass()).toMailMessage(message);
            if (StringHelper.isNullOrEmpty(converted.bodyText) && !StringHelper.isNullOrEmpty(bodyText))
            {
                converted.bodyText = bodyText;
                converted.getAlternateViews().insertItem(0, AlternateView.fromText(bodyText, bodyEncoding, MediaTypeNames.Text.PLAIN));
            }

            HeaderCollection headers = getHeaders();
            MemoryStream stream = new MemoryStream();
            try
            {
                converted.saveToStream(stream);
                loadFromStream(stream);
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }

            context.setHeaders(headers);
            getLinkedResources().clear();
            getAttachments().clear();
            tracker.copyAttachmentsTo(getAttachments(), isDirty);
        }
    }

    private List<LinkedResource> extractLinkedResources()
    {
        List<LinkedResource> list = new List<>();
        if (getAttachments().size() > 0)
        {
            Attachment[] attachmentArray = new Attachment[getAttachments().size()];
            getAttachments().copyToTArray(attachmentArray, 0);
            for (Attachment attachment : attachmentArray)
            {
                int i = 0;
                String nameReference = StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { attachment.getName() });
                if (!StringHelper.isNullOrEmpty(attachment.getContentId()) && StringHelper.contains(htmlBody,
                        StringHelper.format(StringDecoder.decode(new byte[] {}),
                                new Object[] { attachment.getContentId() })))
                {
                    i = 1;
                }
                else if (StringHelper.contains(htmlBody, nameReference))
                {
                    i = 1;
                    htmlBody = StringHelper.replace(htmlBody, nameReference,
                            StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { attachment.getContentId() }));
                }

                if (i != 0)
                {
                    LinkedResource resource = new LinkedResource(new MemoryStream(((MemoryStream) attachment.getMimePart().getContentStream())
                            .toArray()));
                    resource.setContentId(attachment.getContentId());
                    resource.setContentType(attachment.getContentType());
                    resource.contentSettings = attachment.contentSettings;
                    list.addItem(resource);
                    getAttachments().removeItem(attachment);
                }

                if (StringHelper.contains(htmlBody,
                        StringDecoder.decode(new byte[] {})))
                {
                    htmlBody = HtmlContentHelper.replacePattern(htmlBody, StringDecoder.decode(new byte[] {}),
                            StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), attachment.getContentId() }));
                    byte[] bs = ((MemoryStream) attachment.getMimePart().getContentStream()).toArray();
                    if (HtmlContentHelper.detectFormat(bs) != -1)
                    {
                        LinkedResource resource = new LinkedResource(new MemoryStream(bs));
                        resource.setContentId(attachment.getContentId());
                        resource.setContentType(attachment.getContentType());
                        resource.contentSettings = attachment.contentSettings;
                        list.addItem(resource);
                        getAttachments().removeItem(attachment);
                    }
                }
            }
        }

        return list;
    }

    private static com.aspose.email.internal.encoding.ContentBuffer resolveEncoding(int codePage)
    {
        com.aspose.email.internal.encoding.ContentBuffer encoding = com.aspose.email.internal.encoding.ContentBuffer.getDefault();
        if (codePage != 0)
        {
            try
            {
                encoding = EncodingUtils.getEncodingByCodePage(codePage);
            }
            catch (RuntimeException e)
            {
                encoding = com.aspose.email.internal.encoding.ContentBuffer.getDefault();
            }
        }

        return encoding;
    }

    private byte[] loadBodyAndAttachments(HeaderStateTracker tracker, MapiMessage message)
    {
        byte[] bs = tracker.getBodyBytes();
        tracker.copyAttachmentsTo(getAttachments(), isDirty);
        if (bs != null && message.getBodyType() == 2)
        {
            AlternateView view = new AlternateView(new MemoryStream(bs),
                    StringDecoder.decode(new byte[] {}));
            getAlternateViews().addItem(view);
        }

        return bs;
    }

    private String updateResourceReference(String html, LinkedResource resource, String reference)
    {
        if (resource.getMimePart() != null)
        {
            if (resource.getMimePart().hasContentLocation())
            {
                if (StringHelper.endsWithComparison(resource.getMimePart().getContentLocation(), StringDecoder.decode(new byte[] {})) && !StringHelper.isNullOrEmpty(html))
                {
                    html = StringHelper.replace(html, reference,
                            StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), resource.getContentId() }));
                }
            }
            else if (!StringHelper.isNullOrEmpty(html) && !StringHelper.contains(html, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), reference })))
            {
                resource.setContentId(reference);
                html = StringHelper.replace(html, reference, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), resource.getContentId() }));
            }
        }

        return html;
    }

    private void collectBoundary(MimePart part, List<String> list)
    {
        if (part != null && part.getContentType() != null && part.getContentType().getBoundary() != null
                && !list.containsItem(part.getContentType().getBoundary()))
        {
            list.insertItem(0, part.getContentType().getBoundary());
        }
    }
}
