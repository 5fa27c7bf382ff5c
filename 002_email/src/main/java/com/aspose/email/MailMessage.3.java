package com.aspose.email;

import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActions;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String uniqueId = StringUtils.join(new String[]{GuidHolder.current().toString(), StringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), DoubleFormatter.format(new RuntimeInfo().getVersion())});
    private static final String presetText = StringDecoder.decode(new byte[]{});
    private static final String fallbackText = StringDecoder.decode(new byte[]{});
    private static final String markerText = StringDecoder.decode(new byte[]{});

    private Object lock = new TaggedValue();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    ContentBuffer bodyEncoding;
    boolean hasHtmlBody;
    boolean disposed;
    MessageHeaders context;
    int count = 0;
    ContentBuffer defaultEncoding;
    private AlternateView generatedAlternateView;
    private HeaderStateTracker mimeHeaders;
    List<String> boundaries = new List<String>();
    Stream cachedStream;
    private MultipartEntity mimeEntity;
    private MailAddress from;
    private MailboxInfo mailboxInfo;

    ByteTransformWithFlag signer;

    private ConversionProgressEventHandler progressHandler;

    public static String getHtmlWithResources(String html, MailMessage msg) throws com.aspose.email.system.exceptions.Exception{
        if(html.contains(StringDecoder.decode(new byte[]{}))){
            String s = null;
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{})).matcher(html);
            if(matcher.find()){
                s = matcher.group(1);
                html = matcher.replaceFirst(StringDecoder.decode(new byte[]{}));
            }
            Matcher matcher1 = Pattern.compile(StringDecoder.decode(new byte[]{})).matcher(html);
            while(matcher1.find()){
                String s1 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s2 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s3 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s4 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s5 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s6 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s7 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s8 = matcher1.group(StringDecoder.decode(new byte[]{}));
                String s9 = (s7 + " " + s8).trim().replaceAll(StringDecoder.decode(new byte[]{}), "");

                if(s1.isEmpty() || s2.isEmpty() || s3.isEmpty() || s4.isEmpty() || s5.isEmpty() || s6.isEmpty()){
                    continue;
                }
                byte[] bs = com.aspose.email.internal.helpers.Base64Encoder.decode(s4);
                LinkedResource resource = new LinkedResource(new MemoryStream(bs), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{s1, s2}));
                resource.setContentId(StringUtils.join(new String[]{StringDecoder.decode(new byte[]{}),
                        GuidHolder.current().format("")}));
                msg.getLinkedResources().addItem(resource);
                String s10 = StringDecoder.decode(new byte[]{}) + s9 + StringDecoder.decode(new byte[]{}) + resource.getContentId() + StringDecoder.decode(new byte[]{});
                html = MapiMessageHelper.replaceFirstOccurrence(html, matcher1.group(0), s10);
                // Drop an attachment that holds the same data as the embedded resource
                int i = -1;
                for(Attachment attachment : msg.getAttachments()){
                    if(attachment.getContentType() != null && StringUtils.equals(attachment.getContentType().getMediaType(),resource.getContentType().getMediaType())
                            && attachment.getMimePart().getContentStream() != null && resource.getMimePart().getContentStream() != null && attachment.getMimePart().getContentStream().getLength() == resource.getMimePart().getContentStream().getLength()
                            && Arrays.equals(TypeCast.cast(attachment.getMimePart().getContentStream(), MemoryStream.class).toArray(), TypeCast.cast(resource.getMimePart().getContentStream(), MemoryStream.class).toArray())){
                        i = msg.getAttachments().indexOfItem(attachment);
                    }
                }
                if(i >= 0)msg.getAttachments().removeAt(i);
            }
            if(s != null){
                html = html.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + s + StringDecoder.decode(new byte[]{}));
            }
        }
        return html;
    }

    @Deprecated
    public static EmlValidationErrorCollection validateMessage(String fileName) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), fileName);
        }

        FileStream stream = FileHelper.open(fileName);
        try {
            EmlValidationErrorCollection collection = validateStream(stream);
            if (LicenseValidator.isLicensed()) {
                Metered.trackUsage(stream);
            }
            return collection;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Deprecated
    public static EmlValidationErrorCollection validateMessage(InputStream stream) {
        return validateStream(Stream.fromJava(stream));
    }

    static EmlValidationErrorCollection validateStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return new MessageValidator(stream).prime();
    }

    public static void resetBoundaryTemplate(String boundaryTemplate) {

    }

    public void importMessage(InputStream stream) {
        importStream(Stream.fromJava(stream));
    }

    void importStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        resetState();
        MultipartEntity entity = parseEmlMime(stream, (EmlLoadOptions)null);
        context = new MessageHeaders();
        applyMimeHeaders(entity, false);
        MessageTextSync.syncMessage(this);
    }

    public MailMessage deepClone() {

        MailMessage message = new MailMessage(false);
        message.unSubscribeFromEvents();
        message.setHeaders(context);

        if (bodyText != null) {
            message.bodyText = StringUtils.copyOf(bodyText);
        }

        if (htmlBody != null) {
            message.htmlBody = StringUtils.copyOf(htmlBody);
        }

        if (cachedStream != null) {
            cachedStream.setPosition(0);
            message.cachedStream = new MemoryStream();
            StreamCopyHelper.copy(cachedStream, message.cachedStream);
        }

        message.hasHtmlBody = this.hasHtmlBody;
        message.bodyEncoding = this.bodyEncoding;
        message.count = this.count;
        message.setTnefPreserved(isTnefPreserved());
        message.setValue(this.getValue());
        message.lock = this.lock;
        message.from = this.from;

        if (getSourceHeaders() != null) {
            message.setSourceHeaders(TypeCast.castStrict(Array.boxing(getSourceHeaders()).deepClone(),String[].class));
        }

        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++) {
                message.alternateViews.addItem(alternateViews.get_Item(i).cloneView());
            }
        }
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                message.linkedResources.addItem(linkedResources.get_Item(i).cloneResource());
            }
        }
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                message.attachments.addItem(attachments.get_Item(i).cloneAttachment());
            }
        }

        if (mimeHeaders != null)
            message.mimeHeaders = mimeHeaders;

        message.boundaries.addRange(this.boundaries);
        message.initHeaders();
        return message;
    }

    public final void recomposeTnefContent() {
        if (!isTnefPreserved() && getTnefData() != null) {
            updateAttachments();
        }
    }

    public void setHtmlBody(String value, boolean detectEncoding) {
        applyHtmlBody(value, detectEncoding, false);
    }

    final void applyHtmlBody(String html, boolean detectEncoding, boolean skipEncodingCheck) {
        if (html == null) {
            clearHtmlBody();
        } else {
            this.htmlBody = html;
            this.hasHtmlBody = true;
            removePlainTextView();

            boolean requiresValidEncoding = false;
            if (!skipEncodingCheck) {
                requiresValidEncoding = !MimeHeaderCodec.isSevenBitText(this.htmlBody, true);
            }

            if (requiresValidEncoding && ((this.bodyEncoding == null) || CodePageUtils.isSameEncoding(this.bodyEncoding, ContentBuffer.defaultValue()))) {
                if (CodePageUtils.isSameEncoding(getValue(), ContentBuffer.defaultValue())) {
                    if ((getSubjectCharset() != null) && !CodePageUtils.isSameEncoding(getSubjectCharset(), ContentBuffer.defaultValue())) {
                        setValue(getSubjectCharset());
                    } else {
                        setValue(PreferredEncoding.INSTANCE.getValue());
                    }
                } else if ((defaultEncoding == null) && (bodyEncoding == null) && detectEncoding) {
                    TextBuffer textBuffer = new TextBuffer();
                    textBuffer.appendString(this.htmlBody);
                    int codePage = textBuffer.length();
                    textBuffer.clear();
                    defaultEncoding = CodePageUtils.getEncodingByCodePage(codePage);
                }
                bodyEncoding = getValue();
            }

            AlternateView view = findHtmlView();
            if (view != null) {
                view.setContent(this.htmlBody, this.bodyEncoding, new ContentType(MediaTypeNames.Text.HTML), 0);
                this.mimeEntity = null;
                this.cachedStream = null;
            } else {
                AlternateView view1 = AlternateView.create(this.htmlBody, this.bodyEncoding, MediaTypeNames.Text.HTML);
                alternateViews.addItem(view1);
            }

            MessageTextSync.syncMessage(this);
        }
    }

    public String getHtmlBodyText(boolean showUrl) {
        return !StringUtils.isNullOrEmpty(this.htmlBody) ? new HtmlTextRenderer().render(this.htmlBody, showUrl) : StringUtils.EMPTY;
    }

    public String getHtmlBodyText(HyperlinkRenderingCallback hyperlinkRenderingCallback) {
        return !StringUtils.isNullOrEmpty(this.htmlBody) ? new HtmlTextRenderer().render(this.htmlBody, hyperlinkRenderingCallback) : StringUtils.EMPTY;
    }

    @Override
    public void save(String fileName) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(fileName, 2, 2);
        try {
            this.writeEml(stream);
            if (LicenseValidator.isLicensed()) {
                Metered.trackUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public void save(String fileName, SaveOptions options) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(fileName, 2, 2);
        try {
            this.saveToStream(stream, options);
            if (LicenseValidator.isLicensed()) {
                Metered.trackUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public void save(OutputStream stream, SaveOptions options) {
        StreamActions.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream stream) {
                MailMessage.this.saveToStream(stream, options);
            }
        });
    }

    void saveToStream(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        HtmlSaveOptions options1 = TypeCast.cast(options, HtmlSaveOptions.class);
        if(options1 != null){
            FileStream stream1 = TypeCast.cast(stream, FileStream.class);
            if(stream1 != null){
                options1.setSourceFileName(stream1.getName());
            }
        }

        MessageTextSync.syncMessage(this);
        updateBodyEncoding(options);
        if ((options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()) || (options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())) {
            EmlSaveOptions options2 = (EmlSaveOptions)options;
            MimeWriter mimeWriter = new MimeWriter(stream);
            if (options2.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                // Reserve room for the length prefix, then fill it in once the message size is known
                long position = stream.getPosition();
                int i = 10;
                mimeWriter.setNewLine(new byte[] { 10 });
                stream.setPosition(stream.getPosition() + i);
                ContentType contentType = getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null
                        ? new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[]{})))
                        : new ContentType();
                boolean mediaTypeMatches = StringUtils.regionEquals(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5);

                if (isSigned() && mediaTypeMatches && signer != null) {
                    removeSignature().signWith(signer, true).writeMessage(stream, options2, mimeWriter);
                } else {
                    writeMessage(stream, options2, mimeWriter);
                }

                String lengthText = StringUtils.format(StringDecoder.decode(new byte[] {}),
                        new Object[]{Long.valueOf(stream.getPosition() - position - i)});
                stream.setPosition(position);
                stream.write(ContentBuffer.defaultValue().encode(lengthText), 0, i - 1);
                stream.writeByte((byte) 10);
                stream.seek(0L, 2);
            } else {
                this.writeMessage(stream, options2, mimeWriter);
            }

        } else if ((options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())) {
            MailMessage message = this.convertToMht(TypeCast.cast(options, MhtSaveOptions.class));
            EmlSaveOptions options2 = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
            options2.setCustomProgressHandler(options.getCustomProgressHandler());
            message.saveToStream(stream, options2);
        } else if ((options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) || (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat()) ||
                (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode())) {
            try {
                this.progressHandler = options.getCustomProgressHandler();
                MapiConversionOptions options2 = options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat() ? MapiConversionOptions.getASCIIFormat() : MapiConversionOptions.getUnicodeFormat();
                options2.setCustomProgressHandler(options.getCustomProgressHandler());
                options2.setPreserveOriginalDates(TypeCast.cast(options, MsgSaveOptions.class).getPreserveOriginalDates());

                if (DateTime.op_Equality(this.getDateTime(),DateTime.MinValue) && options2.getPreserveOriginalDates()) {
                    options2.setPreserveEmptyDates(true);
                }

                if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat()) {
                    MapiMessage.fromMailMessage(this, options2).saveAsTemplate(stream);
                } else {
                    MapiMessage.fromMailMessage(this, options2).saveAsMessage(stream);
                }
                options2.getProgressInfo().setEventType(2);
                this.fireProgress(options2.getProgressInfo());
            } finally {
                this.progressHandler = null;
            }

        } else if ((options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())) {
            saveHtml(stream, TypeCast.cast(options, HtmlSaveOptions.class));
        } else {
            throw new MailException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public String toString() {
        return getSubject();
    }

    @Override
    public int hashCode() {
        return this.uniqueId.hashCode();
    }

    @Override
    public boolean equals(Object obj){
        MailMessage message = TypeCast.cast(obj, MailMessage.class);

        return message != null && StringUtils.equals(this.uniqueId, message.uniqueId);
    }

    static class CertificateSigner implements ByteTransformWithFlag{
        // Fields
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        // Constructor
        public CertificateSigner(PrivateKey privateKey, X509Certificate certificate){
            this.privateKey = privateKey;
            this.certificate = certificate;
        }

        // Methods
        @Override
        public byte[] transform(byte[] bytes, boolean detached){
            return PalCryptographyBC.sign(bytes, privateKey, new X509Certificate[] { certificate },detached);
        }

        @Override
        public String getEncodingName(){
            return StringDecoder.decode(new byte[]{});
        }
    }

    static class KeyedSignatureProvider implements MessageCipher{
        // Fields
        private final SmimeKey smimeKey;

        // Constructor
        public KeyedSignatureProvider(SmimeKey smimeKey) {
            this.smimeKey = smimeKey;
        }

        // Methods
        @Override
        public byte[] encode(byte[] bytes){
            return PalCryptographyBC.decrypt(bytes, smimeKey);
        }

        @Override
        public byte[] decode(byte[] bytes){
            return PalCryptographyBC.extractSignedContent(bytes);
        }
    }
}
