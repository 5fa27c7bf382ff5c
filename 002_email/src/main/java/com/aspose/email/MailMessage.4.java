package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.IntegerExtensions;
import com.aspose.email.RandomGenerator;
import com.aspose.email.internal.helpers.StringExtensions;
import com.aspose.email.internal.streams.OutputStreamRunner;
import com.aspose.email.internal.streams.OutputStreamTask;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;

@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {

/**
* Indicates whether an object is disposed.
*/
boolean disposed;
    /**
* Text encoding of MailMessage
*/
ContentBuffer bodyEncoding;
	MessageHeaders context;

	private Object lock = new TaggedValue();

    final Object getLock()
    {
        return lock;
    }

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    AttachmentCollection attachments = new AttachmentCollection();

    // Unique per-instance token built from a new GUID, the current time and a random number
    private final String instanceId = StringExtensions.concat(new String[] { GuidHolder.newGuid().toString(),
            StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {}),
            IntegerExtensions.toText(new RandomGenerator().next()) });

	private static final String resourceText = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$
	private static final String resourceValue = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$
	private static final String wrapperContentType = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$
	private static final String removedHeaderName = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$
	private static final String extraHeaderName = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$

    private String[] storedValues;

    /**
* Creates a read receipt for this message.
* @param from address of the receipt sender
* @param bodyText text of the receipt body
* @return the read receipt message
*/
public final MailMessage createReadReceipt(String from, String bodyText) {

            if (StringExtensions.isNullOrEmpty(from)) {

                throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})); //$NON-NLS-1$ //$NON-NLS-2$
            }

            String subj = StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { getSubject() }); //$NON-NLS-1$
            HeaderCollection hd1 = new HeaderCollection();
            ContentType reportContentType = new ContentType(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
            hd1.addValue(NameIndexTable.getNameById(8), reportContentType);

            String msgRR = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$

            HeaderCollection dh1 = new HeaderCollection();
            ContentType bodyContentType = new ContentType(msgRR);
            dh1.addValue(NameIndexTable.getNameById(8), bodyContentType);

            String msg = (StringExtensions.isNullOrEmpty(bodyText)) ? StringExtensions.format(
                    StringDecoder.decode(new byte[] {}), //$NON-NLS-1$
                    new Object[] { from }) : bodyText;
            MimePart dispNot1 = new MimePart(dh1);
            dispNot1.setContentStream(new MemoryStream(ContentBuffer.getDefaultInstance().getBytes(msg)));

            dispNot1.setTransferEncoding(2);

            String messageStatus = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$

            String dispositionHeader = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$

            HeaderCollection dh = new HeaderCollection();
            ContentType statusContentType = new ContentType(messageStatus);
            dh.addValue(NameIndexTable.getNameById(8), statusContentType);
            dh.addText(NameIndexTable.getNameById(4), dispositionHeader);

            TextBuffer sb = new TextBuffer();
            sb.appendLine(StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { from })); // $NON-NLS-1$
            sb.appendLine(StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { getMessageId() })); // $NON-NLS-1$
            sb.appendLine(StringDecoder.decode(new byte[] {})); // $NON-NLS-1$

            MimePart dispNot = new MimePart(dh);
            dispNot.setContentStream(new MemoryStream(ContentBuffer.getDefaultInstance().getBytes(sb.toString())));
            dispNot.setTransferEncoding(2);
            List<MimePart> ents = new List<MimePart>();
            ents.addItem(dispNot1);
            ents.addItem(dispNot);

            MailMessage msgFin = new MailMessage(new MultipartEntity(hd1, ents));
            MessageTextSync.syncMessage(msgFin);

            msgFin.setFrom(MailAddress.to_MailAddress(from));
            msgFin.setTo(getReadReceiptTo());
            msgFin.setSubject(subj);

            return msgFin;
        }

	private MailMessage signWith(final ByteTransformWithFlag signatureProvider, final boolean detached) {
		mimeEntity = null;
		cachedStream = null;
		final ReadOnlyMailMessage m = createSigningCopy();
		final HeaderCollection preserver = m.getMailData().getHeaders();
		m.getMailData().setHeaders(new HeaderCollection());

		final Object[] boundaryOuter = new Object[] { null };
		byte[] messageData = m.toByteArray(boundaryOuter, detached);
		m.getMailData().setHeaders(preserver);

		m.getHeaders().remove(removedHeaderName);
		m.boundaries = (List<String>)boundaryOuter[0];

		final String boundaryName = StringExtensions.concat(new String[] { StringDecoder.decode(new byte[] {}), "_", //$NON-NLS-1$
				GuidHolder.newGuid().toString() });
		final ContentType ct = new ContentType(StringExtensions.concat(new String[] { StringDecoder.decode(new byte[] {}) + signatureProvider.getEncodingName() //$NON-NLS-1$
						+ StringDecoder.decode(new byte[] {}), boundaryName, "\"" })); //$NON-NLS-1$

        if (m.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            m.getHeaders().setValue(StringDecoder.decode(new byte[] {}), ct);
        } else {
            m.getHeaders().addValue(StringDecoder.decode(new byte[] {}), ct);

        }

        messageData = signatureProvider.transform(messageData, true);

        Attachment signature = new Attachment(new MemoryStream(messageData), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        ContentDisposition disposition = new ContentDisposition();
        disposition.setFileName(StringDecoder.decode(new byte[] {}));
        signature.getMimeEntity().setContentDisposition(disposition);

        m.unSubscribeFromEvents();
	    m.attachments.addItem(signature);
	    m.signer = signatureProvider;
        return m;
    }

MailMessage wrapSignature(final ByteTransformWithFlag signatureProvider)
{
    mimeEntity = null;
    cachedStream = null;
    final Object[] boundary = { null };
    byte[] messageData = toByteArray(boundary, false);
    messageData = signatureProvider.transform(messageData, false);

    final ReadOnlyMailMessage v = new ReadOnlyMailMessage();

    v.setHeaders(context);

    setContentHeaders(v, wrapperContentType);

    v.attachments = new AttachmentCollection();
    Attachment signature = new Attachment(new MemoryStream(messageData), StringDecoder.decode(new byte[] {}), StringDecoder.decode(
            new byte[] {})); //$NON-NLS-1$
    v.unSubscribeFromEvents();

    v.attachments.addItem(signature);

    return v;
}

    /**
* Writes message into stream
* @param stream message stream
* @param saveOptions EmlSaveOptions
* @param writer MIME writer
*/
private void writeMessage(Stream stream, EmlSaveOptions saveOptions, MimeWriter writer)
{
    try
    {
        progressHandler = saveOptions.getCustomProgressHandler();


        ProgressEventHandlerInfo eventInfo = new ProgressEventHandlerInfo();

        if (saveOptions.getPreserveSignedContent() && cachedStream != null)
        {
            MailMessage mn = MailMessage.loadWithDefaults(cachedStream);
            Iterator<String> hs = getHeaders().getKeys().iterator();
            while (hs.hasNext())
            {
                String h = hs.next();

                // Only headers missing or empty in the original content are written
                if (!mn.getHeaders().contains(h) || StringExtensions.isNullOrEmpty(mn.getHeaders().get_Item(h)))
                {
                    writer.writeHeader(h, getHeaders().get_Item(h), true);
                }

            }
            writer.flushBuffer();

            eventInfo.setEventType(0);
            eventInfo.setTotalMimePartCount(1);
            fireProgress(eventInfo);

            copyOriginal(stream);

            eventInfo.setEventType(2);
            eventInfo.setSavedMimePartCount(1);
            fireProgress(eventInfo);

        }
        else if ((saveOptions.getFileCompatibilityMode() & 2) == 2)
        {
            MailMessage source = deepClone();
            source.mimeHeaders = getTnefData();
            source.updateAttachments();
            source.saveTo(writer, eventInfo);
            writer.endContent(true);
        }
        else
        {
            if (saveOptions.getBoundariesTemplate() != null)
            {
                if (nestingDepth.get() == null)
                {
                    nestingDepth.set(0);
                }
                if (nestingDepth.get() == 0)
                {
                    BoundaryGenerator.setTemplate(saveOptions.getBoundariesTemplate());
                }

                
                nestingDepth.set(nestingDepth.get() + 1);
                try
                {
                    for (Attachment att : getAttachments())
                    {
                        if (att.isEmbeddedMessage())
                        {
                            try (MailMessage message = MailMessage.load(att.getContentStream()))
                            {
                                message.cachedStream = null;
                                message.mimeEntity = null;
                                final MemoryStream nestedMessageStream = new MemoryStream();
                                message.saveToStream(nestedMessageStream, saveOptions);
                                att.getDataStream().close();
                                att.setDataStream(nestedMessageStream);
                            }
                        }
                    }
                    cachedStream = null;
                    mimeEntity = null;

                    saveTo(writer, eventInfo);
                    writer.endContent(true);
                }
                finally
                {
                    nestingDepth.set(nestingDepth.get() - 1);
                    if (nestingDepth.get() == 0)
                    {
                        BoundaryGenerator.setTemplate(null);
                    }
                }
            }
            else
            {
                saveTo(writer, eventInfo);
                writer.endContent(true);
            }
        }       
        
        eventInfo.setEventType(2);

        fireProgress(eventInfo);

    }
    finally
    {

        progressHandler = null;
    }
}

private void updateBodyEncoding(SaveOptions saveOptions)
{
    //If there is no HTML body to process, encoding doesn't make any sense
    if (htmlBody == null)
    {
        return;
    }

    
    boolean checked = false;
    if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || saveOptions.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
    {
        EmlSaveOptions emlOptions = TypeCast.as(saveOptions, EmlSaveOptions.class);
        checked = emlOptions.getCheckBodyContentEncoding();
    }
    else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())
    {
        MhtSaveOptions mhtOptions = TypeCast.as(saveOptions, MhtSaveOptions.class);
        checked = mhtOptions.getCheckBodyContentEncoding();
    }
    else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
    {
        HtmlSaveOptions htmlOptions = TypeCast.as(saveOptions, HtmlSaveOptions.class);
        checked = htmlOptions.getCheckBodyContentEncoding();
    }

    if (!checked)
    {
        return;
    }

    if (isEncodableWith(htmlBody, bodyEncoding))
    {
        return;
    }
    if (CodePageUtils.isSameEncoding(bodyEncoding, getSubjectCharset()) == false && isEncodableWith(htmlBody, this.getSubjectCharset()))
    {
        setValue(this.getSubjectCharset());
    }
    else
    {
        setValue(PreferredEncoding.INSTANCE.getValue());
    }
    bodyEncoding = getValue();
}

private boolean isEncodableWith(String input, ContentBuffer coding)
{
    if (coding == null)
    {
        return false;
    }
    // The text is checked in chunks by encoding and decoding each one
    int buffSize = 100;
    int inputLength = input.length();
    for (int i = 0; i < inputLength; i = i + buffSize)
    {
        if (i + buffSize > inputLength)
        {
            buffSize = inputLength - i;
        }
        String inputPart = StringExtensions.substring(input, i, buffSize);
        byte[] bytes = coding.getBytes(inputPart);
        String processed = coding.getString(bytes);
        if (!StringExtensions.areEqual(inputPart, processed))
        {
            return false;
        }

    }
    return true;

}

private void copyOriginal(Stream stream)
{
    cachedStream.setPosition(0L);
    StreamCopyHelper.copy(cachedStream, stream);
}

@Override
public void save(final OutputStream stream) {
        OutputStreamRunner.execute(new OutputStreamTask(stream) {
            @Override
            public void write(Stream stream) {
               writeEml(stream);
            }
        });
    }

    /**
     * Save EML file to stream
     *
     * @param stream target stream
     */
    void writeEml(Stream stream) {
            saveToStream(stream, SaveOptions.getDefaultEml());

    }

    /**
     * Gets and sets the Read receipt To address for this
     */
    public final MailAddressCollection getReadReceiptTo() {
        return this.context.getReadReceiptTo();
    }

    public final void setReadReceiptTo(MailAddressCollection value) {
        this.context.setReadReceiptTo(value);
    }


    String htmlBody;

    boolean hasHtmlBody;

    AlternateViewCollection alternateViews = new AlternateViewCollection();

    private boolean flag;

    final boolean getFlag() {
        return flag;
    }

    final void setFlag(boolean value) {
        flag = value;
    }


    ContentBuffer defaultEncoding;

    boolean isMultipart;
    private HeaderStateTracker mimeHeaders;

    Stream cachedStream;

    boolean isClosed = false;

    private MultipartEntity mimeEntity;

private static final ThreadLocal<Integer> nestingDepth = new ThreadLocal<Integer>();

    public void addAlternateView( AlternateView view)
    {
        
        if (view == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        getAlternateViews().addItem(view);
    }

    public void addAttachment(Attachment attachment)
    {
        if (attachment == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        getAttachments().addItem(attachment);
    }

    @Override
    public final void dispose()
    {
        if (disposed)
        {
            return;
        }
        unSubscribeFromEvents();
        dispose(true);
    }

    @Override
    public void close()
    {
        dispose();
    }

	static class KeyedSignatureProvider implements MessageCipher {
		private final SmimeKey key;

		public KeyedSignatureProvider(SmimeKey key) {

			this.key = key;
		}

		@Override
		public byte[] apply(byte[] data) {
			return PalCryptographyBC.applyKey(data, key);
		}

		@Override
		public byte[] applyUnkeyed(byte[] data) {
			return PalCryptographyBC.applyUnkeyed(data);
		}
	}

	interface ByteTransformWithFlag {
		byte[] transform(byte[] data, boolean flag);

		String getEncodingName();
	}

	static class CertificateSigner implements ByteTransformWithFlag {
		private final PrivateKey key;
		private final X509Certificate cert;

		public CertificateSigner(PrivateKey key, X509Certificate cert) {
			this.key = key;
			this.cert = cert;
		}

		@Override
		public byte[] transform(byte[] data, boolean flag) {
			return PalCryptographyBC.sign(data, key, new X509Certificate[] { cert }, flag);
		}

		@Override
		public String getEncodingName() {
			return StringDecoder.decode(new byte[] {});
		}
	}
/**
 * Signs the message, adding the signature as an attachment.
 * @param certificateRawData raw data of the PFX store.
 * @param certificatePassword password for accessing the PFX store.
 * @param detached specifies whether the signature is detached.
 * @return signed message.
 */
public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword, boolean detached) {
		SmimeKey key = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
		return this.attachSignature(key, detached);		
	}

public MailMessage attachDetachedSignature(SmimeKey key){
	try {
		return signWith(new CertificateSigner(key.getPrivateKey(), key.getCertificate()), false);
	} catch (Throwable t) {
		throw new RuntimeException(t);
	}
}

public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword) {
	SmimeKey key = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
	return this.attachSignature(key);
}

public MailMessage attachSignature(SmimeKey key) {
	try {
		return wrapSignature(new CertificateSigner(key.getPrivateKey(), key.getCertificate()));
	} catch (Throwable t) {
		throw new RuntimeException(t);
	}

}

public MailMessage attachSignature(SmimeKey key, boolean detached) {
	return detached ? attachDetachedSignature(key) : attachSignature(key);
}


	int count = 0;	

	List<String> boundaries = new List<String>();

	final boolean isPlainMessage()
	{
		ContentType ct = TypeCast.as(this.getHeaders().getValue(NameIndexTable.getNameById(8)), ContentType.class);
		return (ct != null && ct.isPlainText() && this.context.getToList().size() == 0 && this.context.getCcList().size() == 0 && this.context.getBccList().size() == 0
		    && this.context.getReplyToList().size() == 0 && DateTime.op_Equality(this.context.getDate(), DateTime.MinValue)
		    && this.context.getSender() == null && this.context.getFrom() == null
		    && this.context.getInReplyTo() == null && this.getAttachments().size() == 0 && this.getLinkedResources().size() == 0);
	}

	ByteTransformWithFlag signer;
	private ConversionProgressEventHandler progressHandler;
}
