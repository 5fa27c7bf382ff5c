package com.aspose.email;

import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/// <summary>
/// Represents a mail message.
/// </summary>
@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable,
    IGenericEnumerable < MailMessage >, Closeable {
    private final String uniqueId = StringHelper.concat(new String[] {GuidHolder.newGuid().toString(),
        StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(),
        StringDecoder.decode(new byte[] {}),
        DoubleFormatter.format(new RuntimeInfo().getVersion())});
    private static final String emptyText =
        StringDecoder.decode(new byte[] {});
    private static final String blankValue =
        StringDecoder.decode(new byte[] {});
    private static final String blankValueT =
        StringDecoder.decode(new byte[] {});
    private static final String defaultHeaderValue =
        StringDecoder.decode(new byte[] {});
    private static final String blankValueV = StringDecoder.decode(new byte[] {});
    private static final String blankValueW =
        StringDecoder.decode(new byte[] {});
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources =
        new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    boolean hasHtmlBody;
    MessageHeaders context;
    List < String > boundaries = new List <>();
    Stream cachedStream;
    private MultipartEntity mimeEntity;
    MessageCallback callback;
    private static void setContentHeaders(MailMessage msg, String contentType) {
        ContentType conType = new ContentType(StringHelper.format(
            StringDecoder.decode(new byte[] {}), new Object[] {contentType}));
        if (msg.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            msg.getHeaders().replaceHeader(StringDecoder.decode(new byte[] {}), conType);
        } else {
            msg.getHeaders().addHeader(StringDecoder.decode(new byte[] {}), conType);
        }

        ContentDisposition conDisposition =
            new ContentDisposition(StringDecoder.decode(new byte[] {}));
        conDisposition.setFileName(StringDecoder.decode(new byte[] {}));
        if (msg.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            msg.getHeaders().replaceHeader(StringDecoder.decode(new byte[] {}), conDisposition);
        } else {
            msg.getHeaders().addHeader(StringDecoder.decode(new byte[] {}), conDisposition);
        }

        { msg.getHeaders().remove(blankValueW); }

    }

    /// <summary>
    /// Checks the integrity of EML file.
    /// </summary>
    /// 
    /// <param name="fileName">The file name.</param>
    /// 
    /// <returns>Return a value indicating whether the signature is verified.</returns>
    public static boolean checkSignature(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        }

        if (!com.aspose.email.internal.files.FileHelper.exists(fileName)) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), fileName);
        }

        FileStream fdInfo = com.aspose.email.internal.files.FileHelper.openRead(fileName);

        try {
            boolean fe = verifySignature(fdInfo);
            if (LicenseValidator2.isLicensed()) {
                Metered.trackFile(fdInfo);
            }

            return fe;
        } finally {
            if (fdInfo != null) {
                fdInfo.dispose();
            }

        }

    }

    /// <summary>
    /// Checks the integrity of a signed EML file inside a stream.
    /// </summary>
    /// 
    /// <param name="stream">The stream.</param>
    /// 
    /// <returns>Return a value indicating whether the signature is verified.</returns>
    public static boolean checkSignature(InputStream stream) {
        return verifySignature(Stream.fromJava(stream));
    }

    static boolean verifySignature(Stream stream) {
        MailMessage msg = loadStream(stream);
        SecureEmailManager smManager = new SecureEmailManager();
        SmimeResult result = smManager.checkSignature(msg);
        return result.isSuccess();
    }

    /// <summary>
    /// Checks the integrity of EML file.
    /// </summary>
    /// 
    /// <returns>All signing certificates</returns>
    public String[] checkSignature() {
        SecureEmailManager smManager = new SecureEmailManager();
        SmimeResult result = smManager.checkSignature(this);
        if (result.isSuccess()) {
            String[] sig = new String[result.getSigningCertificates().size()];
            for (int i = 0; i < result.getSigningCertificates().size(); i++) {
                try {
                    sig[i] = ((X509Certificate) result.getSigningCertificates().get(i)).toString();
                } catch (com.aspose.email.system.exceptions.Exception ignored) {
                }

            }

            return sig;
        } else {
            throw result.getError();
        }

    }

    /// <summary>
    /// Checks the integrity of EML file.
    /// </summary>
    /// 
    /// <returns>All signing certificates</returns>
    public java.util.List < X509Certificate > checkSignatureCert() {
        SecureEmailManager smManager = new SecureEmailManager();
        SmimeResult result = smManager.checkSignature(this);
        if (result.isSuccess()) {
            return result.getSigningCertificates();
        } else {
            throw result.getError();
        }

    }

    /// <summary>
    /// If the message is signed, remove signature and 
    /// returns the actual content. 
    /// </summary>
    /// 
    /// <returns> A <see cref="MailMessage"/>  representing the actual content of the original message.</returns>
    public MailMessage removeSignature() {
        MailMessage msgContent = null;

        MemoryStream stream = new MemoryStream();

        try {
            boolean isDataSigned = false;

            ContentType contentType = getHeaders().get_Item(StringDecoder.decode(new byte[] {})) != null ?
                new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[] {}))) : new ContentType();
            if (StringHelper.matches(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short)5)
                    || StringHelper.matches(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short)5)) {
                int i = 0;
                while (i < this.getAttachments().size()) {
                    Attachment attach = this.getAttachments().get_Item(i);

                    if ((StringHelper.matches(attach.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5)
                            || StringHelper.matches(attach.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5)) &&
                        StringHelper.matches(attach.getName(), StringDecoder.decode(new byte[] {}), (short)5)) {
                        this.writeEml(stream);

                        msgContent = loadWithDefaults(stream);
                        msgContent.getHeaders().replaceHeader(StringDecoder.decode(new byte[] {}), new ContentType());
                        msgContent.getHeaders().remove(NameIndexTable.getNameById(40));

                        msgContent.getAttachments().removeAt(i);

                        return msgContent;
                    }

                    i += 1;
                }

            }

            for (AlternateView av : this.getAlternateViews()) {

                if ((StringDecoder.decode(new byte[] {}).equals(av.getContentType().getMediaType())
                        || StringDecoder.decode(new byte[] {}).equals(av.getContentType().getMediaType())) &&
                    (StringDecoder.decode(new byte[] {}).equals(av.getContentType().getParameters()
                        .get_Item(StringDecoder.decode(new byte[] {})))
                        || StringDecoder.decode(new byte[] {}).equals(av.getContentType().getName()))) {
                    isDataSigned = true;

                    av.setContentStream(stream);
                    break;
                }

            }

            for (Attachment attach : this.getAttachments()) {

                if ((StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getMediaType())
                        || StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getMediaType())) &&
                    (StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getParameters()
                        .get_Item(StringDecoder.decode(new byte[] {})))
                        || StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getName()))) {
                    isDataSigned = true;

                    attach.setContentStream(stream);
                    break;
                }

            }

            if (!isDataSigned) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            byte[] data = PalCryptographyBC.extractSignedContent(stream.toArray());
            Stream mimeStream = null;

            MemoryStream mst = new MemoryStream(data);

            int formatType = FileFormatUtil.detectFormat(mst);
            if (formatType == 2 || formatType == 3) {
                mst.setPosition(0);

                msgContent = loadStream((Stream)new MemoryStream(data));
                copyHeaders(this.context.getHeaderCollection(), msgContent.getHeaders());
            } else {
                msgContent = new MailMessage(false);
                msgContent.setHeaders(this.context);
                msgContent.getHeaders().replaceHeader(StringDecoder.decode(new byte[] {}), new ContentType());

                ContentBuffer buffer = ContentBuffer.getDefault();
                msgContent.setBody(buffer.decodeBytes(data));
            }

            return msgContent;
        } finally {
            if (stream != null) {
                stream.dispose();
            }

        }

    }

    static class KeyedSignatureProvider implements MessageCipher {
        private final SmimeKey smimeKey;

        public KeyedSignatureProvider(SmimeKey smimeKey) {
            this.smimeKey = smimeKey;
        }

        @Override
        public byte[] decode(byte[] data) {
            return PalCryptographyBC.extractSignedContent(data);
        }

        @Override
        public byte[] encode(byte[] data) {
            return PalCryptographyBC.decrypt(data, smimeKey);
        }
    }

    /// <summary>
    /// Decrypts this instance.
    /// </summary>
    /// 
    /// <returns> A <see cref="MailMessage"/>  representing the original message inside the encrypted content.</returns>
    public MailMessage decrypt() {
        return this.decryptWith(new KeyedSignatureProvider(null));
    }

    /// <summary>
    /// Decrypts this instance.
    /// </summary>
    /// 
    /// <param name="key"> The smime key.</param>
    /// 
    /// <returns> A <see cref="MailMessage"/>  representing the original message inside the encrypted content.</returns>
    public MailMessage decrypt(SmimeKey key) {
        return this.decryptWith(new KeyedSignatureProvider(key));
    }

    /// <summary>
    /// Decrypts this instance.
    /// </summary>
    /// 
    /// <param name="certificateRawData"> The certificate raw data.</param>
    /// <param name="certificatePassword">The certificate password.</param>
    /// 
    /// <returns> A <see cref="MailMessage"/>  representing the original message inside the encrypted content.</returns>
    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
        SmimeKey smimeKey = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return this.decrypt(smimeKey);
    }

    private MailMessage decryptWith(MessageCipher crypto) {

        byte[] encDecryptedData = null;

        MemoryStream stream = new MemoryStream();

        try {
            ContentType contentType = getHeaders().get_Item(StringDecoder.decode(new byte[] {})) != null ?
                new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[] {}))) : new ContentType();

            if (emptyText.equals(contentType.getMediaType()) || blankValue.equals(
                contentType.getMediaType()) || blankValueT.equals(contentType.getMediaType())) {
                for (Attachment attachment : this.getAttachments()) {
                    if (StringDecoder.decode(new byte[] {}).equals(attachment.getName())) {

                        attachment.setContentStream(stream);

                        switch (mediaTypeIndex.indexOf(contentType.getParameters()
                                                          .get_Item(StringDecoder.decode(new byte[] {})))) {
                        case (12): {
                            encDecryptedData = crypto.encode(stream.toArray());
                            break;
                        }

                        case (11): {
                            encDecryptedData = crypto.decode(stream.toArray());
                            break;
                        }

                        default:
                            break;
                        }

                        break;
                    }

                }
            }

            if (encDecryptedData == null) {
                for (AttachmentBase attachment : this.collectAllAttachments()) {
                    if (emptyText.equals(attachment.getContentType().getMediaType()) || blankValue.equals(
                        attachment.getContentType().getMediaType())) {

                        attachment.setContentStream(stream);

                        switch (mediaTypeIndex.indexOf(attachment.getContentType()
                                                          .getParameters()
                                                          .get_Item(StringDecoder.decode(new byte[] {})))) {
                        case (12): {
                            encDecryptedData = crypto.encode(stream.toArray());
                            break;
                        }

                        case (11): {
                            encDecryptedData = crypto.decode(stream.toArray());
                            break;
                        }

                        default:
                            break;
                        }

                        break;
                    }

                }
            }

            if (encDecryptedData == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            MailMessage msg = loadStream((Stream)new MemoryStream(encDecryptedData));
            copyHeaders(this.context.getHeaderCollection(), msg.getHeaders());

            return msg;
        } finally {
            if (stream != null) {
                stream.dispose();
            }

        }

    }

    /// <summary>
    /// Encrypt this instance with the given certificate.
    /// </summary>
    /// 
    /// <param name="certificateRawData">The certificate raw data.</param>
    /// <param name="certificatePassword">The certificate password.</param>
    /// 
    /// <returns>A <see cref="MailMessage"/> containing this instance encrypted with the certificate</returns>
    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword) {
        SmimeKey smimeKey = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return this.encrypt(smimeKey);
    }

    /// <summary>
    /// Encrypt this instance with the given certificate.
    /// </summary>
    /// <param name="key">The smime key.</param>
    /// <returns>A <see cref="MailMessage"/> containing this instance encrypted with the certificate</returns>
    public MailMessage encrypt(SmimeKey key) {
        if (key == null || key.getCertificateChain().length == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        byte[] data;
        try {
            mimeEntity = null;
            this.cachedStream = null;

            data = this.toByteArray(new Object[]{null}, false);

            byte[] encryptedContent = PalCryptographyBC.encrypt(data, new HashSet<>(Arrays.asList(key.getCertificateChain())));

            ReadOnlyMailMessage secureMsg = new ReadOnlyMailMessage();
            secureMsg.setHeaders(this.context);

            setContentHeaders(secureMsg, MailMessage.blankValueV);

            secureMsg.attachments = new AttachmentCollection();
            Attachment attch = new Attachment(
                    new MemoryStream(encryptedContent),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})
            );

            secureMsg.attachments.addItem(attch);

            return secureMsg;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

    }

    /// <summary>
    /// Signs this message with DKIM.
    /// </summary>
    /// <param name="rsa">The RSA key.</param>
    /// <param name="signatureInfo">The signature options.</param>
    /// <returns>The signed message.</returns>
    public MailMessage dKIMSign(PrivateKey rsa, DKIMSignatureInfo signatureInfo) {
        DkimSigner signer = new DkimSigner(rsa, signatureInfo);
        return signer.sign(this);
    }

    /// <returns>
    /// The bounce analysis result.
    /// </returns>
    public BounceResult checkBounced() {
        BounceAnalyzer bounceAnalyzer = new BounceAnalyzer();

        return bounceAnalyzer.analyzeMailMessage(this);
    }

    private static class MailMessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        private boolean exhausted;

        public MailMessageEnumerator(MailMessage mailMsg) {
            this.message = mailMsg;
            exhausted = false;
        }

        public final MailMessage getMessage() {
            return this.message;
        }

        @Override
        public final boolean hasNext() {
            if (this.exhausted) {
                return false;
            } else {
                this.exhausted = true;
                return true;
            }

        }

        @Override
        public final void reset() {
            this.exhausted = false;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getMessage();
        }
    }

    @Override
    public final IGenericEnumerator < MailMessage > iterator() {
        return new MailMessageEnumerator(this);
    }

    final void fireProgress(ProgressEventHandlerInfo e) {
        ConversionProgressEventHandler handler = this.progressHandler;
        if (handler != null) {
            handler.invoke(e);
        }

    }

    private ConversionProgressEventHandler progressHandler;

    final void setHeaders(MessageHeaders headers) {
        ArgumentValidator.checkNotNull(headers, StringDecoder.decode(new byte[] {}));
        this.context.copyFrom(headers);
    }

    final void loadHeaders(Stream stream) {
        MultipartEntity entity = new MimeReader(stream).read();
        this.context = new MessageHeaders(entity != null ? entity.getHeaders() : new HeaderCollection());
    }

    final String getHeadersText() {
        TextBuffer buffer = new TextBuffer();
        try {
            HeaderWriter writer = new HeaderWriter(buffer);
            writer.writeHeaders(this.context.getHeaderCollection());
            writer.finish();
            writer.flush();
            return buffer.toString();
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    final void prepare() {
    }

    final void writeMime(MimeWriter writer, ProgressEventHandlerInfo info) {
        this.boundaries = collectBoundaries();
        if (info != null) {
            info.setEventType(0);
            info.setTotalMimePartCount(countParts(this.context.getRootEntity()));
            fireProgress(info);
        }
        writer.setEncoding(getTextEncoding());
        this.context.write(writer, info, new ConversionProgressEventHandler() {
            @Override
            public void invoke(ProgressEventHandlerInfo progressInfo) {
                MailMessage.this.fireProgress(progressInfo);
            }
        });
    }

    // Counts the leaf parts below the given MIME node.
    private static int countParts(MimeNode node) {
        int count = 0;
        if (com.aspose.email.internal.lang.TypeChecker.isInstanceOf(node, CompositeMimeNode.class)) {
            Iterator iterator = ((CompositeMimeNode) node).getChildren().iterator();
            while (iterator.hasNext()) {
                count += countParts((MimeNode) iterator.next());
            }
            return count;
        }
        return 1;
    }

    interface MessageCipher {
        byte[] encode(byte[] data);

        byte[] decode(byte[] data);
    }
}
