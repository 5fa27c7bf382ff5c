package com.aspose.email;

import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DecodedValue;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

/**
 * Represents mail message.
 */
@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    String bodyText;

    String htmlBody;

    ContentBuffer bodyEncoding;

    boolean hasHtmlBody;

    boolean disposed;
    private final String uniqueId = StringUtils.concat(new String[]{GuidHolder.newGuid().toString(), StringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), DoubleFormatter.format(new RuntimeInfo().nextValue())});
    private static final String keyText = StringDecoder.decode(new byte[]{});
    private static final String markerText = StringDecoder.decode(new byte[]{});
    private static final String tagText = StringDecoder.decode(new byte[]{});
    private static final String labelText = StringDecoder.decode(new byte[]{});
    private static final String tokenText = StringDecoder.decode(new byte[]{});
    private static final String noteText = StringDecoder.decode(new byte[]{});

    AlternateViewCollection alternateViews = new AlternateViewCollection();

    AttachmentCollection attachments = new AttachmentCollection();

    int count = 0;

    final String formatFlags() {
        if (this.count != 0) {
            TextBuffer text = new TextBuffer(StringDecoder.decode(new byte[]{}));
            boolean add = false;
            if (this.count
                    == 134217728) {
                text.append(StringDecoder.decode(new byte[]{}));
                return text.toString();
            }
            if ((this.count
                    & 1)
                    > 0) {
                text.append(StringDecoder.decode(new byte[]{}));
                add = true;
            }
            if ((this.count
                    & 2)
                    > 0) {
                if (add)
                    text.append(",");
                text.append(StringDecoder.decode(new byte[]{}));
                add = true;
            }
            if ((this.count
                    & 4)
                    > 0) {
                if (add)
                    text.append(",");
                text.append(StringDecoder.decode(new byte[]{}));
            }
            return text.toString();
        }
        return StringUtils.EMPTY;
    }

    private Object lock = new TaggedValue();
    ContentBuffer defaultEncoding;

    private AlternateView generatedAlternateView;
    boolean isMultipart;
    List<String> boundaries = new List<String>();
    MessageHeaders context;
    private String[] categories;

    Stream cachedStream;

    private boolean hasLoadOptions;
    boolean stateFlag = false;
    private MultipartEntity mimeEntity;

    final void setSource(Object source) {
        this.lock = source;
        MessageTextSync.syncMessage(this);
    }

    protected void dispose(boolean disposing) {
    {
            if (disposing && !this.disposed) {
                this.disposed = true;
                if (this.alternateViews != null)
                    this.alternateViews.dispose();
                if (this.attachments != null)
                    this.attachments.dispose();
                if (this.generatedAlternateView != null)
                    this.generatedAlternateView.dispose();
                if (this.linkedResources != null)
                    this.linkedResources.dispose();
                this.bodyText = null;
                this.htmlBody = null;
                this.defaultEncoding = null;
                this.bodyEncoding = null;
            }
        }
    }

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    private AmpMessage getAmpMessage() {
        AmpMessage m1 = new AmpMessage();
        m1.setMessageHeaders(this.context);
        if (this.bodyText != null)
            m1.bodyText = StringUtils.copy(this.bodyText);
        if (this.htmlBody != null)
            m1.htmlBody = StringUtils.copy(this.htmlBody);
        if (this.cachedStream != null) {
            this.cachedStream.setPosition(0);
            m1.cachedStream = new MemoryStream();
            StreamCopyHelper.copy(this.cachedStream,m1.cachedStream);
        }
        m1.hasHtmlBody = this.hasHtmlBody;
        m1.bodyEncoding = this.bodyEncoding;
        m1.count = this.count;
        m1.isMultipart = this.isMultipart;
        m1.defaultEncoding = this.defaultEncoding;
        if (this.alternateViews.size() > 0) {
            for (int i = 0; i < this.alternateViews.size(); i++)
                m1.alternateViews.addItem(this.alternateViews.get_Item(i).copy());
        }
        if (this.linkedResources.size() > 0) {
            for (int i = 0; i < this.linkedResources.size(); i++)
                m1.linkedResources.addItem(this.linkedResources.get_Item(i).copy());
        }
        if (this.attachments.size() > 0) {
            for (int i = 0; i < this.attachments.size(); i++)
                m1.attachments.addItem(this.attachments.get_Item(i).copy());
        }
        for (String str : this.boundaries)
        {
            m1.boundaries.addItem(str);
        };
        AlternateView av = m1.getAlternateViews().findByMediaType(AmpMessage.AMP_MEDIA_TYPE);
        if (av != null)
            m1.ampBody = av.getPart().getText();
        return m1;
    }

    private ReadOnlyMailMessage toMessageData() {
        ReadOnlyMailMessage m1 = new ReadOnlyMailMessage();
        m1.setMessageHeaders(this.context);
        if (this.bodyText != null)
            m1.bodyText = StringUtils.copy(this.bodyText);
        if (this.htmlBody != null)
            m1.htmlBody = StringUtils.copy(this.htmlBody);
        if (this.cachedStream != null) {
            this.cachedStream.setPosition(0);
            m1.cachedStream = new MemoryStream();
            StreamCopyHelper.copy(this.cachedStream,m1.cachedStream);
        }
        m1.hasHtmlBody = this.hasHtmlBody;
        m1.bodyEncoding = this.bodyEncoding;
        m1.count = this.count;
        m1.isMultipart = this.isMultipart;
        m1.defaultEncoding = this.defaultEncoding;
        if (this.alternateViews.size() > 0) {
            for (int i = 0; i < this.alternateViews.size(); i++)
                m1.alternateViews.addItem(this.alternateViews.get_Item(i).copy());
        }
        if (this.linkedResources.size() > 0) {
            for (int i = 0; i < this.linkedResources.size(); i++)
                m1.linkedResources.addItem(this.linkedResources.get_Item(i).copy());
        }
        if (this.attachments.size() > 0) {
            for (int i = 0; i < this.attachments.size(); i++)
                m1.attachments.addItem(this.attachments.get_Item(i).copy());
        }
        for (String str : this.boundaries)
        {
            m1.boundaries.addItem(str);
        };
        return m1;
    }

    private static void embedResources(MailMessage[] msg) {
        String htmlString = msg[(int) 0].getHtmlBody();
        Iterable results = StringCipher.matches(htmlString, StringDecoder.decode(new byte[]{}), 0);
        for (LinkedResource resource : msg[(int) 0].linkedResources) {
            if (resource.getSource() != null) {
                if (resource.getSource().isEmbedded()) {
                    if (StringUtils.equalsIgnoreCase(resource.getSource().getKind(), StringDecoder.decode(new byte[]{}))) {
                        String matchedKey = StringUtils.EMPTY;
                        for (ParseResult result : (Iterable<ParseResult>) results) {
                            if (StringUtils.isNullOrEmpty(result.getValue()))
                                continue;
                            matchedKey = StringUtils.trim(StringUtils.substring(result.getValue(), 5, result.getValue().length() - 6), new char[]{});
                            if (StringUtils.indexOf(resource.getSource().getPath(),matchedKey,(short) 4) == -1) {
                                matchedKey = StringUtils.EMPTY;
                                continue;
                            }
                            break;
                        }
                        if (StringUtils.isNullOrEmpty(resource.getContentId()))
                            resource.setContentId(GuidHolder.newGuid().toString());
                        String shortenContentId = StringUtils.replace(StringUtils.normalize(resource.getContentId()),"-", StringUtils.EMPTY);
                        resource.setContentId(StringUtils.concat(new String[]{resource.getSource().getPathParts()[resource.getSource().getPathParts().length - 1],"@", StringUtils.substring(shortenContentId,0,8),".", StringUtils.substring(shortenContentId,9,8)}));
                        if (!StringUtils.areEqual(matchedKey, StringUtils.EMPTY))
                        htmlString = msg[(int) 0].rewriteContentIdReference(htmlString, resource, matchedKey);
                        resource.setSource((DecodedValue) null);
                    }
                }
                else if (resource.getMimePart() != null && resource.getMimePart().getContentDisposition() != null && StringUtils.areEqual(resource.getMimePart().getContentDisposition().getFileName(), resource.getSource().getPath())) {
                    for (ParseResult result : (Iterable<ParseResult>) results) {
                        if (StringUtils.isNullOrEmpty(result.getValue()))
                        continue;
                        String matchedKey = StringUtils.trim(StringUtils.substring(result.getValue(), 5, result.getValue().length() - 6), new char[]{});
                        if (StringUtils.indexOf(resource.getSource().getPath(),matchedKey,(short) 5) != -1)
                        htmlString = msg[(int) 0].rewriteContentIdReference(htmlString, resource, matchedKey);
                    }
                }
            }
        }
        msg[(int) 0].setHtmlBody(getHtmlWithResources(htmlString, msg[(int) 0]));
    }

    private static void copyHeaders(HeaderCollection sourceHeaders, HeaderCollection targetHeaders) {
        if (sourceHeaders == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (targetHeaders == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        for (String key : sourceHeaders.getAllKeys()) {
            switch (switchMap.indexOf(StringUtils.toLower(key))) {
                case 13:
                case 25:
                    break;
                default: 
                    for (Object value : sourceHeaders.getValues(key)) {
                        targetHeaders.addHeader(key, value);
                    }
                    break;
            }
        }
    }

    private static void copyExtraHeaders(MimePart sourcePart, HeaderCollection targetHeaders) {
        if (sourcePart == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (targetHeaders == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        for (String key : sourcePart.getHeaders().getAllKeys()) {
            String str = key.trim().toLowerCase();
            if (targetHeaders.contains(key) || !str.startsWith(StringDecoder.decode(new byte[]{})) || (str.startsWith(StringDecoder.decode(new byte[]{}))))
                continue;
            for (Object value : sourcePart.getHeaders().getValues(key)) {
                if (NameIndexTable.isIncluded(key))
                    targetHeaders.addHeader(key, value);
                else
                    targetHeaders.addHeaderValue(key, value);
            }
        }
    }

    private void updateAttachments() {
        String body = this.getBody();
        if (this.getTnefData() == null) {
            MapiMessage msg = MapiMessage.fromMailMessage(this, new MapiConversionOptions());
            this.setTnefData(new HeaderStateTracker(msg));
        }
        else {
            List holders = new List<>();
            for (Attachment att : this.attachments) {
                holders.addItem(att);
            }
            for (LinkedResource res : this.linkedResources) {
                holders.addItem(res);
            }
            for (AlternateView av : this.alternateViews) {
                for (LinkedResource res : av.getLinkedResources()) {
                    holders.addItem(res);
                }
            }
            this.getTnefData().setAttachments(holders);
            this.getTnefData().setAlternateViews(this.alternateViews);
        }
        this.attachments.clear();
        this.alternateViews.clear();
        this.linkedResources.clear();
        this.setBody(body);
        MemoryStream stream = new MemoryStream();
        this.getTnefData().save(stream);
        String fileName = !StringUtils.isNullOrEmpty(this.getTnefData().fileName) ? this.getTnefData().fileName : StringDecoder.decode(new byte[]{});
        this.attachments.addItem(new Attachment(stream, fileName, HeaderStateTracker.MEDIA_TYPE));
    }

    private void reset2() {
        this.alternateViews = new AlternateViewCollection();
        this.attachments = new AttachmentCollection();
        this.linkedResources = new LinkedResourceCollection();
        this.generatedAlternateView = null;
        this.bodyText = null;
        this.htmlBody = null;
        this.bodyEncoding = null;
        this.hasHtmlBody = false;
        this.disposed = false;
        this.context = null;
        this.count = 0;
    }

    private void applyMimeHeaders(MultipartEntity entity, boolean mixedToAlternativeTransform) {
        if (entity != null) {
            if (mixedToAlternativeTransform && entity.getChildren().size() > 0) {
                this.mimeEntity = entity;
            }
            this.context = new MessageHeaders(entity.getHeaders());
            if (entity.getHeaders().contains(EnumExtensions.toString(ResponseCode.class, 13L))) {
                this.categories = StringUtils.split(entity.getHeaders().get_Item(EnumExtensions.toString(ResponseCode.class, 13L)),new char[] {',',},(short) 1);
            }
            this.parseEntity((MimeMultipart) entity);
            if (entity.getContentType() != null && !this.isSigned() && !this.isEncrypted()) {
                this.context.getFields().set(StringDecoder.decode(new byte[]{}), entity.getContentType());
            }
        }
        else {
            this.context = new MessageHeaders(new HeaderCollection());
        }
        this.initMedia(entity);
        if (entity != null && entity.getContentType() != null && !StringUtils.isNullOrEmpty(entity.getContentType().getMediaType()) && StringUtils.equalsIgnoreCase(entity.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))) {
            this.loadTextBody(entity);
        }
        this.loadBodyStream(entity);
    }

    private void initMedia(MultipartEntity entity) {
        if (this.defaultEncoding == null) {
            if (this.getSubjectCharset() != null)
                this.defaultEncoding = this.getSubjectCharset();
            else if (entity != null)
                this.defaultEncoding = entity.getDefaultEncoding();
            else
            this.defaultEncoding = MimeDefaults.DEFAULT_ENCODING;
        }
        if ((this.getSubjectCharset() == null & this.defaultEncoding != null) | (this.defaultEncoding != null & this.hasLoadOptions)) {
            EncodedText d = TypeCast.as(this.context.getFields().get(NameIndexTable.getNameById(30)),EncodedText.class);
            if (d != null)
                d.reencode(this.defaultEncoding);
        }
    }

    private void loadBodyStream(MultipartEntity entity) {
        if (entity != null && entity.getSecondaryStream() != null && entity.getSecondaryStream().canRead()) {
            MemoryStream ms = TypeCast.as(entity.getSecondaryStream(),MemoryStream.class);
            if (ms != null && ms.getLength() > 0) {
                ContentBuffer encoding = this.defaultEncoding == null ? ContentBuffer.getDefault() : this.defaultEncoding;
                this.context.setSecondaryText(StringUtils.trimEnd(encoding.getString(ms.toArray()), '\r', '\n'));
            }
        }
    }

    private void loadTextBody(MultipartEntity entity) {
        if (entity != null && entity.getContentStream().canRead()) {
            MemoryStream ms = TypeCast.as(entity.getContentStream(),MemoryStream.class);
            if (ms != null && ms.getLength() > 0) {
                ContentBuffer encoding = this.defaultEncoding == null ? ContentBuffer.getDefault() : this.defaultEncoding;
                this.context.setContentText(StringUtils.trimEnd(encoding.getString(ms.toArray()), '\r', '\n'));
            }
        }
    }

    private void addParts(MimeHeaderCodec node) {
        if (node != null) {
            if (TypeCast.as(node,MimeMultipart.class) == null)
                return;
            this.addBoundary((MimeHeaderCodec) TypeCast.as(node, MimeMultipart.class));
            List nodeList = ((MimeMultipart) node).getChildren();
            if (nodeList != null && nodeList.size() >= 1) {
                for (Object currentnode1 : nodeList) {
                    MimePart n = (MimePart) currentnode1;
                    ContentType ct = n.getContentType();
                    if (ct == null) {
                        ct = new ContentType(StringDecoder.decode(new byte[]{}));
                        n.setContentType(ct);
                    }
                    ContentType ct1 = ct;
                    String currentContentType = StringUtils.toLower(ct1.getMediaType());
                    switch (switchMap.indexOf(currentContentType)) {
                    case 14:
                        {
                            this.parseEntity((MimeMultipart) TypeCast.as(n,MimeMultipart.class));
                            break;
                        }
                    case 15:
                        {
                            this.addNestedParts((MimeHeaderCodec) n, true);
                            break;
                        }
                    case 16:
                    case 17:
                        {
                            AlternateView view = new AlternateView();
                            this.fillAlternateView(n,view);
                            if (view.getDataStream() != null && view.getDataStream().getLength() > 0)
                                this.getAlternateViews().addItem(view);
                            break;
                        }
                    case 18:
                        {
                            if (this.bodyText == null)
                                this.processBodyPart(n, false, null);
                            break;
                        }
                    case 19:
                        {
                            this.setHtmlBody2(n, false, null);
                            break;
                        }
                    default: 
                        {
                            if ((n.getHeaders().contains(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(n.getHeaders().get_Item(StringDecoder.decode(new byte[]{})))) || (StringUtils.equalsIgnoreCase(currentContentType, StringDecoder.decode(new byte[]{})) && !StringUtils.isNullOrEmpty(ct1.getName())))
                                this.getAttachments().addItem(new Attachment(n));
                            else
                                this.getAlternateViews().addItem(new AlternateView(n));
                            break;
                        }
                    }
                }
            }
        }
    }

    private static boolean isInlineDisposition(MimePart part) {
        ContentDisposition disposition = part.getContentDisposition();
        return disposition != null && (StringUtils.equalsWith(disposition.getDispositionType(), StringDecoder.decode(new byte[]{}), (short) 5) || isAttachmentDisposition(part));
    }

    private static boolean isAttachmentDisposition(MimePart part) {
        ContentDisposition disposition = part.getContentDisposition();
        return part != null && StringUtils.equalsWith(disposition.getDispositionType(), StringDecoder.decode(new byte[]{}), (short) 5) && !StringUtils.isNullOrEmpty(disposition.getFileName()) && StringUtils.endsWith(disposition.getFileName().toLowerCase(), StringDecoder.decode(new byte[]{}));
    }
    private String processPart(MimePart part, boolean isRelatedContentAvailable, AlternateView av) {
        if (av == null && isInlineDisposition(part)) {
            this.addAttachment2(part, isRelatedContentAvailable);
            return null;
        }
        ContentBuffer encoding = this.resolveCharset(part);
        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return null;
        }
        part.rewind();
        String content = this.readBodyText(part, isRelatedContentAvailable, encoding);
        ContentType ct = part.getContentType();
        if (!StringUtils.isNullOrEmpty(content)) {
            AlternateView altView;
            if (av == null) {
                if ((TypeCast.is(part,MultipartEntity.class))) {
                    int te = part.getTransferEncoding();
                    if (te == -1)
                        altView = AlternateView.createAlternateViewFromString(content, ct);
                    else
                        altView = AlternateView.createAlternateViewFromString(content, ct, te);
                    copyExtraHeaders(part, altView.getPart().headers);
                }
                else {
                    altView = new AlternateView(part);
                    altView.setContent(content, encoding, ct, part.getTransferEncoding());
                }
                this.getAlternateViews().addItem(altView);
            }
            else {
                av.setText(content, ct);
                copyHeaders(part.getHeaders(), av.getPart().headers);
            }
        }
        return StringUtils.isNullOrEmpty(content) ? null : content;
    }

    private ContentBuffer resolveCharset(MimePart part) {
        ContentBuffer charset = this.bodyEncoding;
        ContentType ct = part.getContentType();
        boolean hasCharset = false;
        ContentBuffer[] charsetHolder = new ContentBuffer[1];
        charsetHolder[0] = charset;
        if (!hasLoadOptions && (ct != null && ct.getCharSet() != null && CodePage2.tryGetEncodingByName(ct.getCharSet(), charsetHolder)))
            hasCharset = true;
        charset = charsetHolder[0];
        if (hasCharset) {
            this.defaultEncoding = charset;this.bodyEncoding = charset;
        }
        else if (hasLoadOptions && ct != null && charset != null)
            ct.setCharSet(charset.getName());
        if (charset == null) {
            if (ct != null && StringDecoder.decode(new byte[]{}).equals(ct.getMediaType())) {
                ContentBuffer enc = this.guessEncoding(ContentBuffer.getDefault().getString(((MemoryStream) part.getContentStream()).toArray()));
                if (enc != null) {
                    charset = enc;
                    this.decodeSubject(charset);
                }
            }
            if (charset == null && (this.getHeaders() != null && this.getHeaders().contains(StringDecoder.decode(new byte[]{}))))
                charset = MimeHeaderCodec.getCharsetFromEncodedWord(this.getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
            if (charset == null) {
                ContentBuffer charsetFromPart = readCharset(part);
                if (charsetFromPart == null)
                    charsetFromPart = MimeDefaults.DEFAULT_ENCODING;
                charset = charsetFromPart;
            }
        }
        if (charset.getCodePage() == 50220)
            charset = CodePageUtils.detectEncoding(charset, part.getContentStream());
        this.defaultEncoding = charset;this.bodyEncoding = charset;
        return charset;
    }

    interface ByteTransformWithFlag
    {
        byte[] transform(byte[] data, boolean flag);

        String getEncodingName();
    }
}
