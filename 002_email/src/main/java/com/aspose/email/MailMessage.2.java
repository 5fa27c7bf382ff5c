package com.aspose.email;

import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.GuidExtensions;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.IntegerExtensions;
import com.aspose.email.RandomGenerator;
import com.aspose.email.internal.helpers.StringExtensions;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.io.FileNameDecoder;
import com.aspose.email.internal.io.ResourceFiles;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import java.io.Closeable;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String uniqueId = StringExtensions.concat(new String[]{GuidExtensions.newGuid().toString(), StringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), IntFormatter.format(new RandomGenerator().next())});
    private static final String PRESET_TEXT = StringDecoder.decode(new byte[]{});
    private static final String PRESET_LABEL = StringDecoder.decode(new byte[]{});
    private static final String PRESET_MARKER = StringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    ContentBuffer textEncoding;
    boolean statusFlag;
    MessageHeaders context;
    boolean optionFlag;
    private HeaderStateTracker tnefData;
    Stream cachedStream;

    static class CertificateSigner implements Signer {
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        public CertificateSigner(PrivateKey privateKey, X509Certificate x509Certificate) {
            this.privateKey = privateKey;
            this.certificate = x509Certificate;
        }

        @Override
        public byte[] transform(byte[] bArr, boolean z) {
            return PalCryptographyBC.sign(bArr, this.privateKey, new X509Certificate[]{this.certificate}, z);
        }

        @Override
        public String getEncodingName() {
            return StringDecoder.decode(new byte[]{});
        }
    }

    interface Signer {
        byte[] transform(byte[] bArr, boolean z);

        String getEncodingName();
    }

    @Override // com.aspose.email.IMessage
    public final void setFrom(IMailAddress iMailAddress) {
        if (!(iMailAddress instanceof MailAddress)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        setFrom(TypeCast.safeCast(iMailAddress, MailAddress.class));
    }

    final MessageHeaders getMailData() {
        return this.context;
    }

    final HeaderStateTracker getTnefData() {
        return this.tnefData;
    }

    final void setTnefData(HeaderStateTracker headerStateTracker) {
        this.tnefData = headerStateTracker;
    }

    public static MailMessage load(String fileName) {
        MailMessage loadStream;
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        FileStream fileStream = FileHelper.openRead(fileName);
        try {
            loadStream = loadStream(fileStream);
            if (LicenseValidator.isLicensed()) {
                Metered.trackUsage(fileStream);
            }
            return loadStream;
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    public static MailMessage load(InputStream inputStream) {
        return loadStream(Stream.fromJava(inputStream));
    }

    static MailMessage loadStream(Stream stream) {
        MailMessage loadWithOptions = loadWithOptions(stream, (LoadOptions) null);
        if (LicenseValidator.isLicensed()) {
            Metered.trackUsage();
        }
        return loadWithOptions;
    }

    static MailMessage loadWithDefaults(Stream stream) {
        return loadWithOptions(stream, (LoadOptions) null);
    }

    public static MailMessage load(String fileName, LoadOptions loadOptions) {
        FileStream fileStream = FileHelper.openRead(fileName);
        try {
            loadOptions.meterUsage = true;
            long length = fileStream.getLength();
            MailMessage loadWithOptions = loadWithOptions(fileStream, loadOptions);
            if (LicenseValidator.isLicensed()) {
                Metered.trackUsage(length);
            }
            return loadWithOptions;
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    public static MailMessage load(InputStream inputStream, LoadOptions loadOptions) {
        return loadStreamWithOptions(Stream.fromJava(inputStream), loadOptions);
    }

    static MailMessage loadStreamWithOptions(Stream stream, LoadOptions loadOptions) {
        loadOptions.meterUsage = true;
        return loadWithOptions(stream, loadOptions);
    }

    static MailMessage loadStreamWithoutMetering(Stream stream, LoadOptions loadOptions) {
        return loadWithOptions(stream, loadOptions);
    }

    private static MailMessage loadWithOptions(Stream stream, LoadOptions loadOptions) {
        LoadOptions[] loadOptionsArr = {loadOptions};
        validateLoadOptions(stream, loadOptionsArr);
        LoadOptions options = loadOptionsArr[0];
        MailMessage mailMessage2;
        switch (caseMapper.getIndex(options.getMessageFormat().toString())) {
            case 0:
                mailMessage2 = loadEml(stream, TypeCast.safeCast(options, EmlLoadOptions.class));
                break;
            case 1:
                mailMessage2 = loadMsg(stream, TypeCast.safeCast(options, MsgLoadOptions.class));
                break;
            case 2:
                mailMessage2 = loadMhtml(stream, TypeCast.safeCast(options, MhtmlLoadOptions.class));
                break;
            case 3:
                mailMessage2 = loadWithBoundary(stream);
                break;
            case 4:
                mailMessage2 = loadHtml(stream, TypeCast.safeCast(options, HtmlLoadOptions.class));
                break;
            case 5:
                mailMessage2 = loadTnef(stream, TypeCast.safeCast(options, TnefLoadOptions.class));
                break;
            default:
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if (mailMessage2.isSigned() && options.getRemoveSignature()) {
            mailMessage2 = mailMessage2.removeSignature();
        }
        mailMessage2.applyReaderOption(options.getReaderOption());
        if (options.meterUsage && LicenseValidator.isLicensed()) {
            Metered.trackUsage();
        }
        return mailMessage2.getAlternateViews().findByContentType(AmpMessage.CONTENT_TYPE) != null ? mailMessage2.getAmpMessage() : mailMessage2;
    }

    private static void validateLoadOptions(Stream stream, LoadOptions[] loadOptionsArr) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        boolean isMsg = MapiMessage.isMsgFormat(stream);
        if (loadOptionsArr[0] == null && isMsg) {
            loadOptionsArr[0] = new MsgLoadOptions();
        } else if (loadOptionsArr[0] == null) {
            loadOptionsArr[0] = new EmlLoadOptions();
        }
        if (loadOptionsArr[0].getMessageFormat() != MessageFormat.getEml() && loadOptionsArr[0].getMessageFormat() != MessageFormat.getMht() && loadOptionsArr[0].getMessageFormat() != MessageFormat.getEmlx() && loadOptionsArr[0].getMessageFormat() != MessageFormat.getMsg() && loadOptionsArr[0].getMessageFormat() != MessageFormat.getHtml() && loadOptionsArr[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if ((isMsg && loadOptionsArr[0].getMessageFormat() != MessageFormat.getMsg()) || (!isMsg && loadOptionsArr[0].getMessageFormat() == MessageFormat.getMsg())) {
            throw new InvalidOperationException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{loadOptionsArr[0].getMessageFormat()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions emlLoadOptions) {
        MultipartEntity mimeMessage = getMimeMessage(stream, emlLoadOptions);
        MailMessage mailMessage = new MailMessage(mimeMessage, emlLoadOptions);
        if (stream.canSeek() && mailMessage.isSigned()) {
            mailMessage.cachedStream = new MemoryStream();
            stream.setPosition(0L);
            StreamExtensions.copyTo(stream, mailMessage.cachedStream);
        }
        return mailMessage;
    }

    private static MultipartEntity getMimeMessage(Stream stream, EmlLoadOptions emlLoadOptions) {
        CodePageUtils.validateName(StringDecoder.decode(new byte[]{}));
        return new MimeParser(stream, emlLoadOptions != null ? emlLoadOptions.getTextEncoding() : null).parse();
    }

    private static MailMessage loadMsg(Stream stream, final MsgLoadOptions msgLoadOptions) {
        MapiMessage mapiMessage;
        MapiMessageReader mapiMessageReader = new MapiMessageReader(stream);
        try {
            mapiMessageReader.setReaderOption(msgLoadOptions.getReaderOption());
            mapiMessage = mapiMessageReader.readMessage();
            // 20127 is the US-ASCII code page
            if (mapiMessage.codePage == 20127) {
                mapiMessage.detectCodePage();
            }
            if (msgLoadOptions.getTextEncoding() != null) {
                mapiMessage.codePage = msgLoadOptions.getTextEncoding().getCodePage();
            }
        } finally {
            if (mapiMessageReader != null) {
                mapiMessageReader.dispose();
            }
        }
        MessageConverter providerFor = ProviderRegistry.getInstance().getProviderFor(mapiMessage.getMessageClass());
        providerFor.setSenderFirst(msgLoadOptions.getPreserveEmbeddedMessageFormat());
        providerFor.setTrustHeaders(msgLoadOptions.getKeepOriginalEmailAddresses());
        providerFor.setRichTextEnabled(msgLoadOptions.getPreserveRtfContent());
        providerFor.setMaxDepth(msgLoadOptions.getTimeout());
        providerFor.setTimeoutHandler(new TimeoutReachedHandler() {
            @Override // com.aspose.email.TimeoutReachedHandler
            public void invoke(Object obj, EventArgs eventArgs) {
                msgLoadOptions.raiseTimeoutReached((MailMessage) obj);
            }
        });
        MailMessage wrapAsAttachedMessage = msgLoadOptions.getPreserveTnefAttachments() ? providerFor.wrapAsAttachedMessage(mapiMessage) : providerFor.convertMessage(mapiMessage);
        mapiMessage.dispose();
        if (wrapAsAttachedMessage.isSigned() && (msgLoadOptions.getDecodeSignedContent() || msgLoadOptions.getRemoveSignature())) {
            return wrapAsAttachedMessage.removeSignature();
        }
        return wrapAsAttachedMessage;
    }

    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions mhtmlLoadOptions) {
        EmlLoadOptions emlLoadOptions = new EmlLoadOptions();
        emlLoadOptions.setTextEncoding(mhtmlLoadOptions.getTextEncoding());
        emlLoadOptions.setPreserveTnefAttachments(mhtmlLoadOptions.getPreserveTnefAttachments());
        emlLoadOptions.setReaderOption(mhtmlLoadOptions.getReaderOption());
        MailMessage loadEml = loadEml(stream, emlLoadOptions);
        MailMessage[] mailMessageArr = {loadEml};
        embedResources(mailMessageArr);
        return mailMessageArr[0];
    }

    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions htmlLoadOptions) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        String readToEnd = new StreamReader(stream).readToEnd();
        MailMessage mailMessage2 = new MailMessage(false);
        String[] strArr = null;
        if (!StringExtensions.isNullOrEmpty(htmlLoadOptions.getPathToResources()) && ResourceFiles.exists(htmlLoadOptions.getPathToResources())) {
            strArr = ResourceFiles.getFiles(htmlLoadOptions.getPathToResources());
        }
        if (strArr != null) {
            for (String str : strArr) {
                String fileName = FileNameDecoder.getFileName(str);
                if (!StringDecoder.decode(new byte[]{}).equals(FileNameDecoder.getExtension(fileName)) && !StringDecoder.decode(new byte[]{}).equals(FileNameDecoder.getExtension(fileName)) && !StringDecoder.decode(new byte[]{}).equals(FileNameDecoder.getExtension(fileName))) {
                    if (!StringDecoder.decode(new byte[]{}).equals(FileNameDecoder.getExtension(fileName)) && !StringDecoder.decode(new byte[]{}).equals(fileName)) {
                        LinkedResource linkedResource = new LinkedResource(str);
                        ContentDisposition contentDisposition = new ContentDisposition(StringDecoder.decode(new byte[]{}));
                        contentDisposition.setFileName(fileName);
                        linkedResource.getMimeEntity().headers.add(StringDecoder.decode(new byte[]{}), contentDisposition);
                        linkedResource.setContentId(StringExtensions.concat(new String[]{StringDecoder.decode(new byte[]{}), GuidExtensions.newGuid().toString("")}));
                        boolean[] found = {false};
                        readToEnd = replaceFirstOccurrence(readToEnd, fileName, linkedResource.getContentId(), found);
                        if (found[0]) {
                            mailMessage2.getLinkedResources().addItem(linkedResource);
                        }
                    } else {
                        String fullPath = FileHelper.getFullPath(str);
                        String escapeRegexSpecials = escapeRegexSpecials(fileName);
                        readToEnd = StringCipher.replace(readToEnd, StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{escapeRegexSpecials}), StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{fullPath}), 66);
                    }
                }
            }
        }
        mailMessage2.setHtmlBody(getHtmlWithResources(readToEnd, mailMessage2));
        mailMessage2.isBodyHtml(true);
        if (htmlLoadOptions.shouldAddPlainTextView()) {
            mailMessage2.setBody(mailMessage2.getHtmlBodyText(true));
        }
        return mailMessage2;
    }

    private static MailMessage loadTnef(Stream stream, TnefLoadOptions tnefLoadOptions) {
        MapiMessage mapiMessage = new HeaderStateTracker(stream).readMessage();
        String messageClass = mapiMessage.getMessageClass();
        MessageConverter providerFor = ProviderRegistry.getInstance().getProviderFor(messageClass);
        if (tnefLoadOptions != null) {
            providerFor.setSenderFirst(tnefLoadOptions.getPreserveEmbeddedMessageFormat());
        }
        MailMessage convertMessage = providerFor.convertMessage(mapiMessage);
        return convertMessage;
    }

    private static MailMessage loadWithBoundary(Stream stream) {
        List[] listArr = {null};
        MemoryStream readSignedPreamble = readSignedPreamble(stream, listArr);
        List list = listArr[0];
        MultipartEntity mimeMessage = getMimeMessage((Stream) readSignedPreamble, (EmlLoadOptions) null);
        MailMessage mailMessage = new MailMessage(mimeMessage);
        if (stream.canSeek() && mailMessage.isSigned()) {
            mailMessage.cachedStream = new MemoryStream();
            stream.seek(list.size() + 1, 0);
            StreamExtensions.copyTo(stream, mailMessage.cachedStream);
        }
        return mailMessage;
    }

    static MemoryStream readSignedPreamble(Stream stream, List<Byte>[] listArr) {
        listArr[0] = new List<>();
        int readByte;
        // the first line holds the length of the message as text
        while ((readByte = stream.readByte()) != -1 && readByte != 10) {
            listArr[0].addItem((byte) readByte);
        }
        int[] iArr = {0};
        byte[] bArr = new byte[listArr[0].size()];
        Byte[] bArr2 = listArr[0].toArray(new Byte[0]);
        Array.copy(Array.boxing(bArr2), 0, Array.boxing(bArr), 0, bArr2.length);
        IntegerExtensions.tryParse(ContentBuffer.getAscii().getString(bArr), iArr);
        if (iArr[0] == 0) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }
        MemoryStream copyToMemory = StreamExtensions.copyToMemory(stream);
        int computeTrailerLength = computeTrailerLength(copyToMemory);
        copyToMemory.setLength(copyToMemory.getLength() - computeTrailerLength);
        copyToMemory.seek(listArr[0].size(), 0);
        return copyToMemory;
    }

    private static int computeTrailerLength(MemoryStream memoryStream) {
        int i = 0;
        byte[] array = memoryStream.toArray();
        Array.reverse(Array.boxing(array));
        StreamReader streamReader = new StreamReader(new MemoryStream(array), ContentBuffer.getLatin1());
        try {
            boolean markerFound = false;
            String readLine;
            while ((readLine = streamReader.readLine()) != null) {
                i += readLine.length() + 1;
                if (StringExtensions.startsWithOrdinal(readLine, StringDecoder.decode(new byte[]{}))) {
                    markerFound = true;
                }
                if ((markerFound && StringExtensions.startsWithOrdinal(readLine, StringDecoder.decode(new byte[]{}))) || (StringExtensions.startsWith(readLine, "--") && StringExtensions.endsWith(readLine, "--"))) {
                    break;
                }
            }
            if (!markerFound) {
                i = 0;
            }
            return i;
        } finally {
            if (streamReader != null) {
                streamReader.dispose();
            }
        }
    }
}
