/*
 * Converts a MapiMessage into a MailMessage. convertMessage runs the steps in a fixed order:
 * copyMessageFields copies headers, recipients, subject, dates, priority and flags; then the body
 * views are built, the HTML or RTF body becomes an HTML body with linked resources, and the
 * attachments are copied last. The order matters because copyAttachment reads the linked resources
 * and HTML body that convertBody has already set. wrapAsAttachedMessage instead writes the whole
 * source message into one attachment. Four instance settings and an optional timeout handler steer
 * these steps, and a timed-out or mismatched body parse falls back to the unparsed body and calls
 * the handler.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.imageformat.ImageSaveOptions;
import com.aspose.email.internal.h.ImageCodec;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.imaging.ImageWriter;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

abstract class MapiConverter
{
    /**
     * Called through invokeHandler when a body parse times out or its matches do not line up with
     * the linked resources; while it is null those fallbacks happen without any callback.
     */
    TimeoutReachedHandler timeoutHandler;
    
    /**
     * Extension value checked in copyAttachment: a regular file whose extension equals it skips
     * both linked-resource sub-branches and goes to the plain attachment path, even when it has a
     * content id.
     */
    private static final String mimeFallbackTag = StringDecoder.decode(new byte[] {});
    // Tags used to locate pictures in the RTF body
    private static final String pictStartTag = StringDecoder.decode(new byte[] {});
    /**
     * Searched from each picture start in the hex picture mode of extractEmbeddedImages; when it
     * is not found, pictDataAltTag is tried from the same start before that picture is given up.
     */
    private static final String pictDataTag = StringDecoder.decode(new byte[] {});
    private static final String pictDataAltTag = StringDecoder.decode(new byte[] {});
    /**
     * Its presence anywhere in the lowercased RTF selects the length-prefixed mode of
     * extractEmbeddedImages over the hex picture mode; the text after it, up to the next space,
     * carries the byte length of one image.
     */
    private static final String blipStartTag = StringDecoder.decode(new byte[] {});
    /**
     * Ends the header of one image in the length-prefixed mode; the content id is read from just
     * after this position up to the next closing brace.
     */
    private static final String blipEndTag = StringDecoder.decode(new byte[] {});
    /**
     * Content type given to every image that extractEmbeddedImages pulls out of the raw RTF, in
     * either mode.
     */
    private static final String imageMimeType = StringDecoder.decode(new byte[] {});
    /**
     * Joined to the RTF-derived id to form each content id in the length-prefixed mode; the same
     * joined value is used for the duplicate check before a resource is added.
     */
    private static final String contentIdPrefix = StringDecoder.decode(new byte[] {});
    
    /**
     * Marker searched for in the body by replaceAttachmentPlaceholders; the n-th hit is paired
     * with the n-th attachment that has object data.
     */
    private static final String placeholderText = StringDecoder.decode(new byte[] {});
    /**
     * Split set for normalizeMimeTag, which keeps only the first and the last slash-separated
     * segment of a mime tag.
     */
    private static final char[] pathSeparators = { '/' };
    /**
     * When true, embedded messages are attached as compound-file bytes from
     * serializeAttachmentStream; when false they are converted on their own and saved as EML.
     */
    private boolean senderFirst;
    /**
     * When false, copyMessageFields forces the recipient lists to be rebuilt from the MAPI
     * recipient table; when true the lists from the transport headers are kept, unless the message
     * has no headers at all.
     */
    private boolean trustHeaders;
    /**
     * Gates the extra RTF alternate view in addBodyViews; it has no effect when the message has no
     * plain body or no RTF body.
     */
    private boolean richTextEnabled;
    /**
     * Handed to embedLinkedResources as the parse depth; zero or a negative value is passed on as
     * -1.
     */
    private int maxDepth;
    
    protected MapiConverter()
    {
    }
    
    public final boolean getSenderFirst()
    {
        return senderFirst;
    }
    
    public final void setSenderFirst(boolean value)
    {
        senderFirst = value;
    }
    
    public final boolean getTrustHeaders()
    {
        return trustHeaders;
    }
    
    public final void setTrustHeaders(boolean value)
    {
        trustHeaders = value;
    }
    
    public final boolean getRichTextEnabled()
    {
        return richTextEnabled;
    }
    
    public final void setRichTextEnabled(boolean value)
    {
        richTextEnabled = value;
    }
    
    public final int getMaxDepth()
    {
        return maxDepth;
    }
    
    public final void setMaxDepth(int value)
    {
        maxDepth = value;
    }
    
    public final void setTimeoutHandler(TimeoutReachedHandler value)
    {
        timeoutHandler = value;
    }
    
    /**
     * The order of steps is part of the contract: the content type is captured after the headers
     * are copied but before copyHeaderProperties can replace it, the body is converted before the
     * attachments because copyAttachment looks at the linked resources and HTML body, and the
     * content type is restored only after all parts exist.
     */
    MailMessage convertMessage(MapiMessage message)
    {
        // Verify method parameters
        ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[] {}));
        CodePageUtils.validateName(StringDecoder.decode(new byte[] {}));
        // Create the message object
        MailMessage msg = new MailMessage(false);
        // The charset is set before copyMessageFields so the header and address conversions that
        // follow see the source charset.
        msg.setInternetCharset(message.getInternetCharset());
        // copy categories.
        if (message.getCategories() != null && message.getCategories().length > 0)
        {
            // The categories are copied one by one into a fresh array of the same length, so later
            // changes to either array do not reach the other.
            msg.setSourceHeaders(new String[message.getCategories().length]);
            Array.boxing(message.getCategories()).copyTo(Array.boxing(msg.getSourceHeaders()), 0);
        }
        // Copy common message fields
        copyMessageFields(msg, message);
        // get the content type
        ContentType ct = (ContentType)msg.getHeaders().getFirstValue(StringDecoder.decode(new byte[] {}));
        copyHeaderProperties(msg, message);
        // Copy the body and alternate body
        addBodyViews(msg, message);
        // Conversion is skipped only when the message class equals one fixed value and the body
        // type is 0; for that class a non-zero body type still converts, and every other class
        // always converts.
        if (!StringDecoder.decode(new byte[] {}).equals(message.getMessageClass()) || message.getBodyType() != 0)
        {
            convertBody(msg, message);
        }
        // add attachments
        addAttachments(msg, message);
        // fix content type
        if (ct != null)
        {
            // The captured content type is written back unless its media type is one of two fixed
            // values and the message class lacks a given substring; in that case a fixed content
            // type replaces it. When no content type header was found, nothing is written here.
            if (!StringDecoder.decode(new byte[] {}).equals(ct.getMediaType()) && !StringDecoder.decode(new byte[] {}).equals(ct.getMediaType()) || StringHelper.contains(message.getMessageClass(), StringDecoder.decode(new byte[] {})))
            {
                msg.getHeaders().setRaw(StringDecoder.decode(new byte[] {}), ct);
            }
            else
            {
                msg.getHeaders().setRaw(StringDecoder.decode(new byte[] {}), new ContentType(StringDecoder.decode(new byte[] {})));
            }
        }
        // An empty or null item id leaves the MailMessage item id untouched.
        if (!StringHelper.isNullOrEmpty(message.getItemId()))
        {
            msg.setItemId(new MailboxInfo(message.getItemId()));
        }
        return msg;
    }
    
    private void copyHeaderProperties(MailMessage msg, MapiMessage message)
    {
        // Each call copies one named property into the header of the same name; a missing or empty
        // property leaves that header as it was.
        copyHeaderProperty(StringDecoder.decode(new byte[] {}), msg, message);
        copyHeaderProperty(StringDecoder.decode(new byte[] {}), msg, message);
        copyHeaderProperty(StringDecoder.decode(new byte[] {}), msg, message);
        copyHeaderProperty(StringDecoder.decode(new byte[] {}), msg, message);
        copyHeaderProperty(StringDecoder.decode(new byte[] {}), msg, message);
        copyHeaderProperty(StringDecoder.decode(new byte[] {}), msg, message);
    }
    
    private void copyHeaderProperty(String headerKey, MailMessage msg, MapiMessage message)
    {
        // The header name is mapped to a property tag through the message's named property
        // mapping, so a name with no mapping simply fails the containsKey check below.
        long tag = message.getNamedPropertyTag(headerKey);
        if (message.getProperties().containsKey(tag))
        {
            String headerProp = message.getProperties().get_Item(tag).getString();
            if (!StringHelper.isNullOrEmpty(headerProp))
            {
                Object headerVal = headerProp;
                // For one header name, compared without case, the value is parsed into a
                // ContentType so the header holds a structured value; every other header keeps the
                // raw string.
                if (StringHelper.equalsIgnoreCase(headerKey, StringDecoder.decode(new byte[] {})))
                {
                    headerVal = new ContentType(headerProp);
                }
                msg.getHeaders().setRaw(headerKey, headerVal);
            }
        }
    }
    
    /**
     * Builds a container message that carries the common fields plus the whole source message
     * serialized as its only attachment, with no body conversion.
     */
    final MailMessage wrapAsAttachedMessage(MapiMessage message)
    {
        // Verify method parameter
        ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[] {}));
        // For one message class only, named properties with a given OOM name and the value 1 are
        // rewritten in place on the source message as the 8-byte value 2, so the serialized copy
        // below carries the new value.
        if (StringDecoder.decode(new byte[] {}).equals(message.getMessageClass()))
        {
            Iterator iterator = message.getNamedProperties().getValues().iterator();
            while (iterator.hasNext())
            {
                MapiNamedProperty mapiProp = (MapiNamedProperty)(MapiProperty)iterator.next();
                // Replace the value 1 of the matching named property with 2
                if (StringDecoder.decode(new byte[] {}).equals(mapiProp.getOom()) && mapiProp.getInt32() == 1)
                {
                    message.setProperty(new MapiProperty(mapiProp.getTag(), BitConverter.getBytesInt64(2L)));
                }
            }
        }
        // Create the message container object
        MailMessage msg = new MailMessage(false);
        msg.setInternetCharset(message.getInternetCharset());
        // Copy common message fields
        copyMessageFields(msg, message);
        // The header is removed only when the message lacks property 8323330L, so a header that
        // came from the transport headers without that property behind it does not survive the
        // wrap.
        if (!message.getProperties().containsKey(8323330L) && msg.getMailData().getHeaders().contains(StringDecoder.decode(new byte[] {})))
        {
            msg.getMailData().getHeaders().remove(StringDecoder.decode(new byte[] {}));
        }
        // Wrap the message as an attachment
        msg.setTnefData(new HeaderStateTracker(message));
        Attachment attachment = new Attachment();
        MemoryStream msgStream = new MemoryStream();
        byte[] content;
        try
        {
            msg.getTnefData().writeTo(msgStream);
            content = msgStream.toArray();
        }
        finally
        {
            if (msgStream != null)
                msgStream.dispose();
        }
        attachment.setContentFrom(new MemoryStream(content));
        msg.attachments.addItem(attachment);
        return msg;
    }
    
    /**
     * Picks the text encoding for the conversion from the code page, with two special cases for
     * code page 20127 handled below.
     */
    protected final TextEncoding getCharset(MapiMessage message)
    {
        // US-ASCII code page with a Unicode capable store: use UTF-8
        int codePage = message.getCodePage();
        // Example: code page 20127 on a store that reports Unicode support returns code page 65001
        // at once, with no other lookup.
        if (codePage == 20127 && message.isStoreUnicodeOk())
        {
            return CodePageUtils.getEncodingByCodePage(65001);
        }
        // For US-ASCII without the internet code page property, take the code page from the HTML body
        int[] retrievedCodePage = new int[] { codePage };
        // The one-element array holds the out value of tryGetPropertyInt32; the flag is true only
        // when the code page is 20127 and property 1071513603L is missing, and cp is read from the
        // holder after the lookup.
        boolean tryToGetInternetBodyCodePage = retrievedCodePage[0] == 20127 && !message.tryGetPropertyInt32(1071513603L, retrievedCodePage);
        int cp = retrievedCodePage[0];
        if (tryToGetInternetBodyCodePage)
        {
            String htmlBody = message.getBodyHtml();
            if (!StringHelper.isNullOrEmpty(htmlBody))
            {
                // The HTML body is fed to a CharsetAnalyzer and cp is taken from the value it
                // reports; an empty or null HTML body leaves cp at 20127, and the analyzer is
                // cleared once read.
                CharsetAnalyzer encodingName = new CharsetAnalyzer();
                encodingName.appendString(htmlBody);
                cp = encodingName.length();
                encodingName.clear();
            }
        }
        return CodePageUtils.getEncodingByCodePage(cp);
    }
    
    protected void copyRecipients(MailMessage msg, MapiMessage message, TextEncoding charset, boolean forceToRecipientList)
    {
        copySenderAddresses(msg, message, charset, forceToRecipientList);
        // The table is used only when forced and non-empty; an empty or null recipient table
        // leaves the To, CC and Bcc lists that came from the headers untouched even when forced.
        if (forceToRecipientList && message.getRecipients() != null && message.getRecipients().size() > 0)
        {
            msg.getTo().clear();
            msg.getCC().clear();
            msg.getBcc().clear();
            for (MapiRecipient rcpt : message.getRecipients())
            {
                // Recipient types 1, 2 and 3 go to To, CC and Bcc; any other type is dropped, so a
                // forced rebuild can leave a list empty.
                switch (rcpt.getRecipientType())
                {
                    case 1:
                        msg.getTo().addMailAddress(MailAddress.create(rcpt.getEmailAddress(), rcpt.getDisplayName(), charset));
                        continue;
                    
                    case 2:
                        msg.getCC().addMailAddress(MailAddress.create(rcpt.getEmailAddress(), rcpt.getDisplayName(), charset));
                        continue;
                    
                    case 3:
                        msg.getBcc().addMailAddress(MailAddress.create(rcpt.getEmailAddress(), rcpt.getDisplayName(), charset));
                        continue;
                    
                    default:
                        continue;
                }
            }
        }
    }
    
    protected void copySenderAddresses(MailMessage msg, MapiMessage message, TextEncoding charset, boolean forceToRecipientList)
    {
        String persistedFrom = null;
        boolean from_NegativeSenderFlag = false;
        // From and Sender are rebuilt only when no From came from the headers or the caller forces
        // it; otherwise only the tidy-up steps after this block run.
        if (msg.getFrom() == null || forceToRecipientList)
        {
            // actualFromEmail is the sent-representing email when it is non-empty and a special
            // marker, else the sent-representing SMTP address when non-empty, else null; it feeds
            // From and, in case 1, Sender.
            String actualFromEmail = !StringHelper.isNullOrEmpty(message.getSentRepresentingEmailAddress()) && MapiMessageHelper.isSpecialMarker(message.getSentRepresentingEmailAddress()) ? message.getSentRepresentingEmailAddress() : !StringHelper.isNullOrEmpty(message.getSentRepresentingSmtpAddress()) ? message.getSentRepresentingSmtpAddress() : null;
            if (message.getSentRepresentingEmailAddress() != null || message.getSentRepresentingName() != null)
            {
                // The 'Sent on behalf of' sender
                String sentOnBehalfType = message.getSentRepresentingAddressType();
                if (sentOnBehalfType == null)
                {
                    sentOnBehalfType = "";
                }
                // The normalized address type is looked up in defaultEncoding: 0 builds From from
                // actualFromEmail and the name, 1 does so only when a name exists, any other value
                // uses the full address only when the email differs from the name and is a special
                // marker or the message has no headers, and otherwise builds a name-only address.
                switch (defaultEncoding.lookup(StringHelper.normalize(sentOnBehalfType)))
                {
                    case 0:
                        msg.setFrom(MailAddress.create(actualFromEmail, message.getSentRepresentingName(), charset));
                        break;
                    
                    case 1:
                        if (message.getSentRepresentingName() != null)
                        {
                            msg.setFrom(MailAddress.create(actualFromEmail, message.getSentRepresentingName(), charset));
                        }
                        break;
                    
                    default:
                        msg.setFrom(!StringHelper.equalsIgnoreCase(message.getSentRepresentingEmailAddress(), message.getSentRepresentingName()) && (MapiMessageHelper.isSpecialMarker(message.getSentRepresentingEmailAddress()) || message.getHeaders() == null || message.getHeaders().size() <= 0) ? MailAddress.create(actualFromEmail, message.getSentRepresentingName(), charset) : MailAddress.create(null, message.getSentRepresentingName(), charset));
                        break;
                }
            }
            // Sender of the message
            if (message.getSenderEmailAddress() != null || message.getSenderName() != null)
            {
                String senderType = message.getSenderAddressType();
                if (senderType == null)
                {
                    senderType = "";
                }
                // True when the sender address type is null or empty, since null was replaced by
                // an empty string above; it is applied to From and Sender only when persistedFrom
                // is set below.
                from_NegativeSenderFlag = senderType.equalsIgnoreCase("");
                switch (defaultEncoding.lookup(StringHelper.normalize(senderType)))
                {
                    case 0:
                        msg.setSender(MailAddress.create(message.getSenderEmailAddress(), message.getSenderName(), charset));
                        break;
                    
                    case 1:
                        if (message.getSenderName() != null)
                        {
                            // In case 1 the Sender address is built from actualFromEmail, the
                            // sent-representing value, together with the sender's display name.
                            msg.setSender(MailAddress.create(actualFromEmail, message.getSenderName(), charset));
                        }
                        break;
                    
                    default:
                        msg.setSender(!StringHelper.equalsIgnoreCase(message.getSenderEmailAddress(), message.getSenderName()) && MapiMessageHelper.isSpecialMarker(message.getSenderEmailAddress()) ? MailAddress.create(message.getSenderEmailAddress(), message.getSenderName(), charset) : MailAddress.create(null, message.getSenderName(), charset));
                        break;
                }
            }
            // persistedFrom takes the first marker text found, in this order: actualFromEmail,
            // then the sent-representing email, then the sender email; when none is marker text it
            // stays null.
            if (!StringHelper.isNullOrEmpty(actualFromEmail) && MapiMessageHelper.isMarkerText(actualFromEmail))
            {
                persistedFrom = actualFromEmail;
            }
            else if (!StringHelper.isNullOrEmpty(message.getSentRepresentingEmailAddress()) && MapiMessageHelper.isMarkerText(message.getSentRepresentingEmailAddress()))
            {
                persistedFrom = message.getSentRepresentingEmailAddress();
            }
            else if (!StringHelper.isNullOrEmpty(message.getSenderEmailAddress()) && MapiMessageHelper.isMarkerText(message.getSenderEmailAddress()))
            {
                persistedFrom = message.getSenderEmailAddress();
            }
        }
        // If we have sender's address - set it to From property
        if (msg.getFrom() == null && msg.getSender() != null)
        {
            msg.setFrom(MailAddress.create(msg.getSender().getAddress(), msg.getSender().getDisplayName(), charset));
        }
        // We'll remove the addressText from display name if it has one.
        if (msg.getFrom() != null && !StringHelper.isNullOrEmpty(msg.getFrom().getDisplayName()) && StringHelper.endsWith(msg.getFrom().getDisplayName(), msg.getFrom().getAddressText()))
        {
            msg.getFrom().setDisplayName(StringHelper.substring(msg.getFrom().getDisplayName(), 0, msg.getFrom().getDisplayName().length() - msg.getFrom().getAddressText().length()));
        }
        else if (msg.getFrom() != null && StringHelper.isNullOrEmpty(msg.getFrom().getDisplayName()) && !StringHelper.isNullOrEmpty(message.getSenderName()))
        {
            msg.getFrom().setDisplayName(message.getSenderName());
        }
        // The sent-representing email wins over the sender email; it is stored as the original
        // address string only when From has neither an address nor an original string yet.
        String address = !StringHelper.isNullOrEmpty(message.getSentRepresentingEmailAddress()) ? message.getSentRepresentingEmailAddress() : message.getSenderEmailAddress();
        if (msg.getFrom() != null && StringHelper.isNullOrEmpty(msg.getFrom().getAddress()) && StringHelper.isNullOrEmpty(msg.getFrom().getOriginalAddressString()) && !StringHelper.isNullOrEmpty(address))
        {
            msg.getFrom().setOriginalAddressString(address);
        }
        // The persisted marker text overrides the address text of From and of Sender, each only
        // when that address exists, together with the empty-type flag found above.
        if (msg.getFrom() != null && !StringHelper.isNullOrEmpty(persistedFrom))
        {
            // Restore sender value
            msg.getFrom().setAddressText(persistedFrom);
            msg.getFrom().setSenderFlag(from_NegativeSenderFlag);
        }
        if (msg.getSender() != null && !StringHelper.isNullOrEmpty(persistedFrom))
        {
            // Restore sender value
            msg.getSender().setAddressText(persistedFrom);
            msg.getSender().setSenderFlag(from_NegativeSenderFlag);
        }
    }
    
    // copy message properties that can be treated the same way in
    // all the cases
    protected void copyMessageFields(MailMessage msg, MapiMessage message)
    {
        // Set charset
        TextEncoding charset = getCharset(message);
        // The charset is stored on the message and reused for every address, subject and body
        // decoding step that follows.
        msg.setValue(charset);
        DebugAssert.assertTrue(message.getProperties() != null);
        // Copy headers
        copyHeaders(msg, message);
        // Headers are copied first, so recipients and subject read from them can be checked
        // against the MAPI properties below; a message with no headers always forces the recipient
        // table.
        boolean needForceToFields = !getTrustHeaders();
        // Overwrites recipients for message not having transport headers
        if (message.getHeaders().size() == 0)
        {
            needForceToFields = true;
        }
        copyRecipients(msg, message, charset, needForceToFields);
        // Check if sender email is not verified
        markUnverifiedAddresses(msg, message);
        String normalSubjVal = message.getSubject();
        if (normalSubjVal == null)
        {
            normalSubjVal = message.getNormalizedSubject();
        }
        // The subject from the properties replaces the header subject when the header subject is
        // empty or differs from it without regard to case; the normalized subject is used only
        // when the plain subject is null.
        if (StringHelper.isNullOrEmpty(msg.getSubject()) || !StringHelper.equalsIgnoreCase(msg.getSubject(), normalSubjVal))
        {
            // Subject field
            if (message.getSubject() != null)
            {
                // remove line breaks
                msg.setSubject(StringHelper.replace(StringHelper.replace(message.getSubject(), "\n", StringHelper.EMPTY), "\r", StringHelper.EMPTY));
                msg.setSubjectCharset(charset);
            }
            else if (message.getNormalizedSubject() != null)
            {
                msg.setSubject(message.getNormalizedSubject());
                msg.setSubjectCharset(charset);
            }
        }
        // Message-ID
        String msgIdFromHeaders = message.getInternetMessageId();
        if (msgIdFromHeaders != null)
        {
            // Remove angled brackets
            if (msgIdFromHeaders.length() > 1 && msgIdFromHeaders.charAt(0) == '<' && msgIdFromHeaders.charAt(msgIdFromHeaders.length() - 1) == '>')
            {
                // StringHelper.substring takes a start and a length; example "<abc@x>" of length 7
                // gives start 1, length 5, so "abc@x" with both brackets gone.
                msgIdFromHeaders = StringHelper.substring(msgIdFromHeaders, 1, msgIdFromHeaders.length() - 2);
            }
            if (msg.getHeaders().contains(HeaderType.getMessageID().toString()))
            {
                // Keep the header value when it is longer and starts with the extracted id
                String strIdFromProp = msg.getHeaders().get_Item(HeaderType.getMessageID().toString());
                if (strIdFromProp == null || strIdFromProp.length() <= msgIdFromHeaders.length() || !StringHelper.startsWith(strIdFromProp, msgIdFromHeaders))
                {
                    msg.setMessageId(msgIdFromHeaders);
                }
            }
            else
            {
                msg.setMessageId(msgIdFromHeaders);
            }
        }
        // Date
        DateTime messageDate = DateTime.MinValue.Clone();
        DateTime[] messageDateRef = new DateTime[] { messageDate };
        // The date property 3735616L is read through a one-element holder and copied back into
        // messageDate only when the lookup succeeds, so messageDate stays MinValue otherwise.
        boolean getMessageDateBool = message.tryGetPropertyDateTime(3735616L, messageDateRef);
        if (getMessageDateBool)
        {
            messageDateRef[0].CloneTo(messageDate);
        }
        // The property date is applied when it was found, the message date is unset or differs
        // from it, and the message does not reject it as invalid.
        if ((getMessageDateBool && (DateTime.op_Equality(msg.getDateTime(), DateTime.MinValue) || !msg.getDateTime().equals(messageDate))) && !message.isInvalidDate(messageDate.Clone()))
        {
            msg.setDateTime(messageDate.Clone());
        }
        // Same as above, but with time zone
        DateTimeWithOffset timeZoneDate = TypeConverter.cast(message.getHeaders().getFirstValue(NameIndexTable.getNameById(9)), DateTimeWithOffset.class);
        if (timeZoneDate != null)
        {
            msg.getHeaders().setRaw(StringDecoder.decode(new byte[] {}), timeZoneDate);
        }
        else if (DateTime.op_Equality(messageDate, DateTime.MinValue))
        {
            String dateHeader = TypeConverter.cast(message.getHeaders().getFirstValue(StringDecoder.decode(new byte[] {})), String.class);
            DateTime messageDateTime = DateTime.MinValue.Clone();
            TimeSpan timeSpan = TimeSpan.Zero.Clone();
            // Try to parse the date
            DateTime[] messageDateTimeRef = new DateTime[] { messageDateTime };
            TimeSpan[] timeSpanRef = new TimeSpan[] { timeSpan };
            boolean isValidDate = MailDateParser.tryParse(dateHeader, messageDateTimeRef, timeSpanRef);
            messageDateTimeRef[0].CloneTo(messageDateTime);
            timeSpanRef[0].CloneTo(timeSpan);
            if (isValidDate)
            {
                // if date is correct then use it
                DateTimeWithOffset timeZoneDateValue = new DateTimeWithOffset();
                timeZoneDateValue.setDateTime(messageDateTime.Clone());
                timeZoneDateValue.setTimeSpan(timeSpan.Clone());
                msg.getHeaders().setRaw(StringDecoder.decode(new byte[] {}), (Object)timeZoneDateValue);
                msg.setDateTime(timeZoneDateValue.getDateTime().Clone());
            }
        }
        messageDateRef[0] = messageDate;
        // Property 805765184L is a later fallback, used only when the message date is still
        // MinValue, the message class equals a fixed value, and the date passes the invalid check.
        boolean shouldBeUsed = DateTime.op_Equality(msg.getDateTime(), DateTime.MinValue) && message.tryGetPropertyDateTime(805765184L, messageDateRef);
        messageDateRef[0].CloneTo(messageDate);
        if (shouldBeUsed && StringDecoder.decode(new byte[] {}).equals(message.getMessageClass()) && !message.isInvalidDate(messageDate.Clone()))
        {
            msg.setDateTime(messageDate.Clone());
        }
        // Priority
        int[] priorityRef = new int[] { -1 };
        // The holder starts at -1, and only values 0 and 2 change the priority, so a missing
        // property or any other value leaves the priority as the headers set it.
        boolean getPriorityBool = message.tryGetPropertyInt32(1507331L, priorityRef);
        int intPriority = priorityRef[0];
        if (getPriorityBool)
        {
            switch (intPriority)
            {
                case 0:
                    msg.setPriority(MailPriority.Low);
                    break;
                
                case 2:
                    msg.setPriority(MailPriority.High);
                    break;
                
                default:
                    break;
            }
        }
        // Sensitivity
        int[] sensitivityRef = new int[] { 0 };
        // Values 1, 2 and 3 map to Personal, Private and CompanyConfidential; 0, a missing
        // property and any other value leave the sensitivity unchanged.
        boolean getSensitivityBool = message.tryGetPropertyInt32(3538947L, sensitivityRef);
        int sensitivity = sensitivityRef[0];
        if (getSensitivityBool)
        {
            switch (sensitivity)
            {
                case 1:
                    msg.setSensitivity(MailSensitivity.Personal);
                    break;
                
                case 2:
                    msg.setSensitivity(MailSensitivity.Private);
                    break;
                
                case 3:
                    msg.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
                
                default:
                    break;
            }
        }
        // Bit 8 of the message flags sets the draft state and brings in the follow-up options;
        // when the bit is clear, a draft state taken from the headers is switched off.
        if ((message.getFlags() & 8L) == 8L)
        {
            msg.isDraft(true);
            FollowUpOptions followUpOptions = FollowUpManager.getOptions(message);
            if (followUpOptions != null)
            {
                // Check that flag is not empty. In other case we may add existing header.
                if (!StringHelper.isNullOrEmpty(followUpOptions.getRecipientsFlagRequest()))
                {
                    // The flag request header is added only for a non-empty request, so an
                    // existing header is not joined by an empty one.
                    msg.getHeaders().add(StringDecoder.decode(new byte[] {}), followUpOptions.getRecipientsFlagRequest());
                }
                if (DateTime.op_Inequality(followUpOptions.getReminderDateTime(), DateTime.MinValue))
                {
                    // A set reminder date is written in universal time with a zero offset, and set
                    // replaces any header of that name.
                    msg.getHeaders().set(StringDecoder.decode(new byte[] {}), DateTimeStringFormatter.format(followUpOptions.getReminderDateTime().toUniversalTime(), TimeSpan.Zero, null));
                }
            }
        }
        //Unflag message
        else if (msg.isDraft())
        {
            msg.isDraft(false);
        }
        // Read receipt request
        msg.setFlag(message.getReadReceiptRequested());
        if (message.getReadReceiptRequested() && !StringHelper.isNullOrEmpty(message.getSenderSmtpAddress()))
        {
            msg.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(message.getSenderSmtpAddress()));
        }
        // ReplyTo
        if (msg.getReplyToList() == null || msg.getReplyToList().size() == 0)
        {
            String replyTo = message.getReplyTo();
            if (!StringHelper.isNullOrEmpty(replyTo))
            {
                msg.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
            }
        }
        // The message's header entries are appended to the MailMessage boundaries list after all
        // other fields are set.
        msg.boundaries.addRange(message.headerEntries);
    }
    
    /**
     * Sets the HTML body, first rewriting the references that a pattern parse finds in it to the
     * linked resources' content ids, by position; an empty or null HTML leaves the body unchanged.
     */
    private void embedLinkedResources(MailMessage msg, String html, int maxDepth)
    {
        if (!StringHelper.isNullOrEmpty(html))
        {
            if (msg.getLinkedResources().size() > 0)
            {
                // Try to parse
                ConversionResult parseResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[] {}), 66), new ConversionOptions(html, maxDepth));
                // The rewrite happens only when the parse did not time out and found exactly as
                // many matches as there are linked resources, so match i is paired with resource
                // i; a count of 3 matches against 2 resources falls back to the raw HTML.
                if (!parseResult.isTimedOut() && parseResult.getResult().size() == msg.linkedResources.size())
                {
                    TextBuffer result = new TextBuffer(html);
                    for (int i = 0; i < msg.linkedResources.size(); i++)
                    {
                        if (StringHelper.startsWith(msg.linkedResources.get_Item(i).getContentId(), StringDecoder.decode(new byte[] {})))
                        {
                            String resourceId = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { msg.linkedResources.get_Item(i).getContentId() });
                            // Only resources whose content id has a given prefix are applied; the
                            // others still use up their index, so the pairing by position stays
                            // aligned.
                            result.appendWith(parseResult.getResult().get(i).getText(), resourceId);
                        }
                    }
                    msg.setHtmlBody(result.toString());
                }
                else
                {
                    // Parse is timed out - use default procedure
                    msg.setHtmlBody(html);
                    // Reached on both a timeout and a count mismatch; the caller's handler sees
                    // the message with the unmodified HTML body.
                    invokeHandler(msg);
                }
            }
            else
            {
                // Without linked resources the HTML is stored as it is and no parse is run.
                msg.setHtmlBody(html);
            }
        }
    }
    
    protected void convertBody(MailMessage msg, MapiMessage message)
    {
        String body;
        // The raw body bytes are decoded with the message code page and passed through
        // TextCodec.encodeUtf; the result is used only to test for an empty body when choosing the
        // HTML path.
        byte[] rawBody = message.getProperties().getRawBytes();
        String cleanedRawBody = StringHelper.EMPTY;
        // Convert raw body data to the string
        if (rawBody != null)
        {
            cleanedRawBody = TextCodec.encodeUtf(CodePageUtils.getEncodingByCodePage(message.codePage).decode(rawBody));
        }
        // HTML body
        if (message.getProperties().containsKey(269680898L) && (message.getBodyType() == 1 || StringHelper.isNullOrEmpty(cleanedRawBody)) && (!lacksHtmlTags(message.getBodyHtml()) || StringHelper.isNullOrEmpty(cleanedRawBody)))
        {
            body = message.getBodyHtml();
            // Linked resources are copied before the HTML is set so that embedLinkedResources can
            // rewrite references to them.
            copyLinkedResources(message, msg);
            // Attempt to extract embedded images from the body
            embedLinkedResources(msg, body, getMaxDepth() <= 0 ? -1 : getMaxDepth());
            msg.hasHtmlBody = shouldUseHtmlBody(msg, message);
            return;
        }
        // Second path: property 269680670L exists but there are no raw bytes; the code page comes
        // from property 1071513603L, or from the message code page when that property is missing.
        if (message.getProperties().containsKey(269680670L) && message.getProperties().getRawBytes() == null)
        {
            // Try to get source body encoding
            int[] cpidRef = new int[] { 0 };
            boolean getPropRes = !message.tryGetPropertyInt32(1071513603L, cpidRef);
            int cpid = cpidRef[0];
            if (getPropRes)
            {
                cpid = message.getCodePage();
            }
            // A code page outside 1 to 65535, such as 0, reads the string with the default
            // decoding instead of an explicit code page.
            msg.setHtmlBody(cpid > 0 && cpid <= 65535 ? message.tryGetPropertyString(269680670L, cpid) : message.tryGetPropertyString(269680670L));
            msg.hasHtmlBody = shouldUseHtmlBody(msg, message);
            return;
        }
        // Attachments could contain images. Embed linked resources to the message first
        copyLinkedResources(message, msg);
        // Extract embedded images from the body when there are no attachments
        if (message.getAttachments().size() == 0)
        {
            extractEmbeddedImages(rawBody, msg);
        }
        if (rawBody != null)
        {
            try
            {
                try
                {
                    // Take the charset from the HTML body property when it is present
                    if (message.getProperties().containsKey(269680670L))
                    {
                        // The string value of property 269680670L is parsed as a charset; when it
                        // is recognized it replaces the message charset used by the body decoding
                        // below.
                        String strCharset = message.tryGetPropertyString(269680670L);
                        if (!StringHelper.isNullOrEmpty(strCharset))
                        {
                            TextEncoding encodingInfo = MailMessage.parseCharset(strCharset);
                            if (encodingInfo != null)
                            {
                                msg.setValue(encodingInfo);
                            }
                        }
                    }
                    boolean attemptResetInvalidContentTypes = false;
                    // Decode the content as a unicode string
                    String rawBodyValue = CodePageUtils.getEncodingByCodePage(message.codePage).decode(rawBody);
                    // Each of the filters below removes one kind of marker text from the decoded
                    // body and sets the flag, so the changed text is encoded back into rawBody.
                    if (StringHelper.containsIgnoreCase(rawBodyValue, StringDecoder.decode(new byte[] {})))
                    {
                        rawBodyValue = StringHelper.replace(rawBodyValue, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
                        attemptResetInvalidContentTypes = true;
                    }
                    if (StringHelper.containsIgnoreCase(rawBodyValue, StringDecoder.decode(new byte[] {})))
                    {
                        rawBodyValue = StringHelper.replace(rawBodyValue, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
                        attemptResetInvalidContentTypes = true;
                    }
                    if (StringHelper.containsIgnoreCase(rawBodyValue, StringDecoder.decode(new byte[] {})) && !StringHelper.containsIgnoreCase(rawBodyValue, StringDecoder.decode(new byte[] {})))
                    {
                        rawBodyValue = new StringCipher(StringDecoder.decode(new byte[] {})).transform(rawBodyValue, StringHelper.EMPTY);
                        attemptResetInvalidContentTypes = true;
                    }
                    int startShpPict = StringHelper.indexOf(rawBodyValue, StringDecoder.decode(new byte[] {}));
                    int endShpPict = StringHelper.indexOf(rawBodyValue, StringDecoder.decode(new byte[] {}));
                    int emFBlip = StringHelper.indexOf(rawBodyValue, StringDecoder.decode(new byte[] {}));
                    // The shape picture text is removed only when its start, the blip text and its
                    // end all occur in that order at positions above 0; a start found at position
                    // 0 does not count.
                    if (startShpPict > 0 && endShpPict > 0 && emFBlip > 0 && startShpPict < emFBlip && emFBlip < endShpPict)
                    {
                        rawBodyValue = StringHelper.replace(StringHelper.replace(rawBodyValue, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
                        attemptResetInvalidContentTypes = true;
                    }
                    // Encode back the filtered content to bytes
                    if (attemptResetInvalidContentTypes)
                    {
                        byte[] toEncode = CodePageUtils.getEncodingByCodePage(message.codePage).encode(rawBodyValue);
                        // For code page 20127 the re-encoded bytes also pass through
                        // splitByMarkers; other code pages use the encoded bytes directly.
                        rawBody = message.codePage == 20127 ? TextCodec.splitByMarkers(toEncode) : toEncode;
                    }
                    MemoryStream rtfMsgStream = new MemoryStream(rawBody);
                    try
                    {
                        // Body type 0 decodes the plain body property with the message charset;
                        // every other type decodes the filtered RTF stream and then removes one
                        // fixed text from the result.
                        if (message.getBodyType() == 0)
                        {
                            body = TextCodec.decode(message.getBody(), msg.getValue());
                        }
                        else
                        {
                            body = StringHelper.replace(TextCodec.decodeStreamWith(rtfMsgStream, msg.getValue()), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
                        }
                    }
                    finally
                    {
                        if (rtfMsgStream != null)
                            rtfMsgStream.dispose();
                    }
                }
                catch (RuntimeException ex)
                {
                    // Any runtime failure while filtering or decoding leaves an empty body; the
                    // placeholder steps below still run on it.
                    body = StringHelper.EMPTY;
                }
                // Replace place holders for the attachment
                body = replaceAttachmentPlaceholders(message, body);
                // attCounter counts only the attachments that reach the linked-resource branch,
                // because the two name branches below continue before the increment; it indexes
                // msg.linkedResources by position.
                int attCounter = 0;
                // iterate for all attachments sorted by the rendering position
                SortedList<Integer, Integer> markInsertPositionIndex = indexAttachmentsById(message.getAttachments());
                // Keys are rendering positions in ascending order, so placeholders are filled in
                // the order the attachments appear in the body.
                if (markInsertPositionIndex.getKeys().size() > 0)
                {
                    Iterator iterator = markInsertPositionIndex.getKeys().iterator();
                    while (iterator.hasNext())
                    {
                        int key = (Integer)iterator.next();
                        // The placeholder gets a name instead of a link when the attachment has no
                        // object data and the body type is 2 or its bytes have no known file
                        // signature, or when all linked resources are already used up.
                        if (message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getObjectData() == null && (message.getBodyType() == 2 || StringHelper.isNullOrEmpty(MapiMessageHelper.detectFileSignature(message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getBinaryData()))) || msg.linkedResources.size() <= attCounter)
                        {
                            // Replace the placeholder with the attachment name, or with its key if there is no name
                            if (StringHelper.isNullOrEmpty(message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getDisplayName()) && StringHelper.isNullOrEmpty(message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getFileName()) && StringHelper.isNullOrEmpty(message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getLongFileName()))
                            {
                                // With no display, file or long file name, the first remaining
                                // placeholder becomes a fixed prefix plus the rendering position,
                                // e.g. position 3 gives the prefix followed by "3".
                                body = MapiMessageHelper.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), IntFormatter.format(key) }));
                                continue;
                            }
                            // The display name wins, then the file name, then the long file name;
                            // each is used only when the one before it is null.
                            String filename = message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getDisplayName();
                            if (filename == null)
                            {
                                filename = message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getFileName();
                            }
                            if (filename == null)
                            {
                                filename = message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getLongFileName();
                            }
                            body = MapiMessageHelper.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), filename }));
                            continue;
                        }
                        // Place a link reference to the Content-ID of the linked resource instead of placeholder text.
                        if (StringHelper.startsWith(msg.linkedResources.get_Item(attCounter).getContentId(), StringDecoder.decode(new byte[] {})))
                        {
                            // A content id with one prefix replaces the next placeholder; with
                            // another prefix, the next placeholder is replaced only when a given
                            // text is in the body.
                            body = MapiMessageHelper.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), msg.linkedResources.get_Item(attCounter).getContentId() }));
                        }
                        else if (StringHelper.startsWith(msg.linkedResources.get_Item(attCounter).getContentId(), StringDecoder.decode(new byte[] {})) && StringHelper.containsIgnoreCase(body, StringDecoder.decode(new byte[] {})))
                        {
                            body = MapiMessageHelper.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), msg.linkedResources.get_Item(attCounter).getContentId() }));
                        }
                        else if (StringHelper.containsIgnoreCase(body, StringDecoder.decode(new byte[] {})) && (StringHelper.startsWith(msg.linkedResources.get_Item(attCounter).getContentId(), StringDecoder.decode(new byte[] {})) || StringHelper.equalsIgnoreCase(msg.linkedResources.get_Item(attCounter).getContentId(), message.getAttachments().get_Item(markInsertPositionIndex.get_Item(key)).getShortFileName())))
                        {
                            // When neither prefix branch applied, the text to replace is found by
                            // parsing the body for a reference that names neither an attachment
                            // position nor an existing content id; an index of 0 or -1 leaves the
                            // body unchanged.
                            int placeHolderIndex = findResourceIndex(body, markInsertPositionIndex, msg.linkedResources);
                            if (placeHolderIndex > 0)
                            {
                                // The old reference runs from just after the fixed opening text to
                                // the next double quote, and that substring is replaced by the
                                // prefix plus the content id.
                                int linkStartIndex = StringHelper.indexOfRange(body, "\"", placeHolderIndex + StringDecoder.decode(new byte[] {}).length(), CodePageUtils.getMaxCharSize());
                                String currentResourceToChange = StringHelper.substring(body, placeHolderIndex + StringDecoder.decode(new byte[] {}).length(), linkStartIndex - placeHolderIndex - StringDecoder.decode(new byte[] {}).length());
                                body = MapiMessageHelper.replaceFirstOccurrence(body, currentResourceToChange, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), msg.linkedResources.get_Item(attCounter).getContentId() }));
                            }
                        }
                        // Incremented once for each attachment that reached the linked-resource
                        // branch, whether or not any replacement was made.
                        attCounter++;
                    }
                }
                else
                {
                    // With no rendering positions, each linked resource in collection order fills
                    // the next remaining placeholder.
                    for (LinkedResource a : msg.getLinkedResources())
                    {
                        body = MapiMessageHelper.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), a.getContentId() }));
                    }
                }
                // The processed body is stored as HTML whatever the body type was, and
                // shouldUseHtmlBody then decides whether the message treats it as HTML.
                msg.setHtmlBody(body);
                msg.hasHtmlBody = shouldUseHtmlBody(msg, message);
            }
            catch (RuntimeException ex)
            {
                // A runtime failure anywhere in the placeholder handling calls prepare on the
                // message instead of setting the body.
                msg.prepare();
            }
        }
    }
    
    // Services
    abstract MapiConverter createConverter();
    
    // Static helpers
    protected static String formatAddresses(MailAddressCollection addresses)
    {
        // A null or empty collection returns an empty string without URL-encoding.
        if (addresses == null || addresses.size() == 0)
        {
            return StringHelper.EMPTY;
        }
        // Joins addresses together
        TextBuffer sb = new TextBuffer(50);
        for (MailAddress address : addresses)
        {
            // Each entry uses its display name when non-empty, else its full string form, placed
            // into a fixed format.
            sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { !StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString() });
        }
        if (sb.length() > 0)
        {
            // The last character the format leaves after the final entry is removed before the
            // joined text is URL-encoded.
            sb.remove(sb.length() - 1, 1);
        }
        return HttpUtility.urlEncode(sb.toString());
    }
    
    // Help methods
    protected final void addBodyViews(MailMessage msg, MapiMessage message)
    {
        // A null plain body adds no alternate view at all, not even the RTF view.
        if (message.getBody() != null)
        {
            TextEncoding charSet = null;
            
            try
            {
                // A Unicode-capable store uses the Unicode encoding; otherwise the code page is
                // used, and an ArgumentException from the lookup is logged and leaves the charset
                // null.
                charSet = message.isStoreUnicodeOk() ? TextEncoding.getUnicode() : CodePageUtils.getEncodingByCodePage(message.getCodePage());
            }
            catch (ArgumentException e)
            {
                DiagnosticLogger.log(e.getMessage());
            }
            
            // The raw body text is also kept on the message besides the alternate view.
            msg.bodyText = message.getBody();
            
            // Plain text body
            msg.getAlternateViews().addItem(AlternateView.createFromEncodings(message.getBody(), charSet, StringDecoder.decode(new byte[] {})));
            
            // RTF body
            if (getRichTextEnabled() && !StringHelper.isNullOrEmpty(message.getBodyRtf()))
            {
                // The RTF view always uses the default encoding, whatever the message code page
                // is.
                msg.getAlternateViews().addItem(AlternateView.createFromEncodings(message.getBodyRtf(), TextEncoding.getDefault(), StringDecoder.decode(new byte[] {})));
            }
        }
    }
    
    /**
     * Copies every attachment of the MapiMessage to the MailMessage.
     * 
     * @param msg MailMessage object.
     * @param message MapiMessage object.
     */
    protected final void addAttachments(MailMessage msg, MapiMessage message)
    {
        // Attachments are copied in index order; copyAttachment may skip one already present as a
        // linked resource.
        if (message.getAttachments().size() > 0)
        {
            for (int i = 0; i < message.getAttachments().size(); i++)
            {
                copyAttachment(msg, message, i);
            }
        }
    }
    
    /**
     * Sets all of the headers from the message to the MailMessage object.
     * 
     * @param msg MailMessage object.
     * @param message MapiMessage object.
     */
    protected final void copyHeaders(MailMessage msg, MapiMessage message)
    {
        // Clear headers
        msg.getHeaders().clear();
        // Existing headers are cleared first, so the MAPI headers fully replace them;
        // copyMessageFields calls this before reading any header-based fields.
        msg.getHeaders().add(message.getHeaders());
    }
    
    // Helper methods
    /**
     * Marks From and Sender as unverified unless the address type matches and the expected
     * address properties are present.
     * 
     * @param msg MailMessage object.
     * @param message MapiMessage object.
     */
    private static void markUnverifiedAddresses(MailMessage msg, MapiMessage message)
    {
        // The verified state can only be cleared here, never set to true, so a From or Sender that
        // was already unverified stays unverified.
        boolean isVerified = true;
        String scAddressType = message.getSentRepresentingAddressType();
        if (scAddressType == null)
        {
            // The sent-representing address type wins; the sender type is used only when it is
            // null, and a null result is treated as empty.
            scAddressType = message.getSenderAddressType();
        }
        String sAddressType = scAddressType;
        if (sAddressType == null)
        {
            sAddressType = StringHelper.EMPTY;
        }
        if (!StringDecoder.decode(new byte[] {}).equals(StringHelper.normalize(sAddressType)))
        {
            isVerified = false;
        }
        else if ((!message.getProperties().containsKey(4260098L) || !message.getProperties().containsKey(3866882L)) && (!message.getProperties().containsKey(202965250L) || !message.getProperties().containsKey(203227394L)))
        {
            // With the expected address type, the addresses are still unverified unless properties
            // 4260098L and 3866882L are both present, or 202965250L and 203227394L are both
            // present.
            isVerified = false;
        }
        if (!isVerified)
        {
            // Explicitly set to false
            if (msg.getFrom() != null)
            {
                msg.getFrom().setVerified(false);
            }
            if (msg.getSender() != null)
            {
                msg.getSender().setVerified(false);
            }
        }
    }
    
    private static int findResourceIndex(String body, SortedList<Integer, Integer> markInsertPositionIndex, LinkedResourceCollection linkedResources)
    {
        // Returns the position in the body of the first parsed reference that names neither an
        // attachment position nor a linked resource, or -1 on a timeout or when none qualifies.
        ConversionResult parseResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[] {}), 66), new ConversionOptions(body));
        if (!parseResult.isTimedOut())
        {
            for (ParseResult placeholder : parseResult.getResult())
            {
                if (isNotInAttachmentList(placeholder.getText(), markInsertPositionIndex) && isNotLinkedResource(placeholder.getText(), linkedResources))
                {
                    // The text of the match is searched for again in the body with comparison
                    // option 5, so the first occurrence of that text is returned.
                    return StringHelper.indexOf(body, placeholder.getText(), (short)5);
                }
            }
        }
        // can't find placeholder
        return -1;
    }
    
    private static boolean isNotInAttachmentList(String currentPlaceHolder, SortedList<Integer, Integer> markInsertPositionIndex)
    {
        Iterator iterator = markInsertPositionIndex.getKeys().iterator();
        while (iterator.hasNext())
        {
            int attId = (Integer)iterator.next();
            // A reference counts as listed when it contains the fixed prefix joined with any
            // attachment's rendering position.
            if (StringHelper.contains(currentPlaceHolder, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), IntFormatter.format(attId) })))
            {
                return false;
            }
        }
        return true;
    }
    
    private static boolean isNotLinkedResource(String currentPlaceHolder, LinkedResourceCollection linkedResources)
    {
        Iterator iterator = linkedResources.iterator();
        while (iterator.hasNext())
        {
            // A reference counts as linked when it contains the content id of any linked resource.
            if (StringHelper.contains(currentPlaceHolder, ((LinkedResource)iterator.next()).getContentId()))
            {
                return false;
            }
        }
        return true;
    }
    
    // Maps each attachment's rendering position to its index, skipping -1 and duplicates
    private SortedList<Integer, Integer> indexAttachmentsById(MapiAttachmentCollection attachments)
    {
        // Maps rendering position to attachment index, sorted by position; a position of -1 is
        // skipped and only the first attachment with a given position is kept. Example: positions
        // 5, -1, 2, 5 give {2 to 2, 5 to 0}.
        SortedList<Integer, Integer> result = new SortedList<Integer, Integer>();
        for (int index = 0; index < attachments.size(); index++)
        {
            if (attachments.get_Item(index).getProperties().containsKey(923467779L))
            {
                int newKey = attachments.get_Item(index).getProperties().get_Item(923467779L).getInt32();
                if (newKey != -1 && !result.containsKey(newKey))
                {
                    result.addItem(Integer.valueOf(newKey), Integer.valueOf(index));
                }
            }
        }
        return result;
    }
    
    private void copyAttachment(MailMessage msg, MapiMessage message, int i)
    {
        MapiAttachment a = message.getAttachments().get_Item(i);
        // Skip attachments that are already present as linked resources
        for (LinkedResource lr : msg.getLinkedResources())
        {
            // Skips an attachment whose short file name matches a linked resource's content id, if
            // both have no names or the resource name matches its long or file name under option
            // 5; such attachments were linked earlier by copyLinkedResources.
            if (StringHelper.equalsIgnoreCase(lr.getContentId(), a.getShortFileName()) && (StringHelper.isNullOrEmpty(lr.getResourceName()) && StringHelper.isNullOrEmpty(a.getLongFileName()) && StringHelper.isNullOrEmpty(a.getFileName()) || !StringHelper.isNullOrEmpty(lr.getResourceName()) && (StringHelper.matchesWithOptions(lr.getResourceName(), a.getLongFileName(), (short)5) || StringHelper.matchesWithOptions(lr.getResourceName(), a.getFileName(), (short)5))))
            {
                return;
            }
        }
        // Content type given to the OLE and embedded-message attachments built below.
        String typeWithDispositionFilename = StringDecoder.decode(new byte[] {});
        String filename;
        // The long file name wins, then the file name, then the display name; if all are empty the
        // name stays null.
        if (!StringHelper.isNullOrEmpty(a.getLongFileName()))
        {
            filename = a.getLongFileName();
        }
        else if (!StringHelper.isNullOrEmpty(a.getFileName()))
        {
            filename = a.getFileName();
        }
        else if (!StringHelper.isNullOrEmpty(a.getDisplayName()))
        {
            filename = a.getDisplayName();
        }
        else
        {
            filename = null;
        }
        
        // Regular file
        if (a.getBinaryData() != null && a.getObjectData() == null)
        {
            // A regular file has binary data and no object data; its mime tag is reduced to
            // type/subtype first.
            String tag = normalizeMimeTag(a);
            // The content id is read from tag 923926558L, falling back to 923926559L.
            String cid = a.getPropertyString(923926558L);
            if (cid == null)
            {
                cid = a.getPropertyString(923926559L);
            }
            // If there's no content id, but there's a reference to the file in the Html body, use the file name.
            if (cid == null && StringHelper.contains(msg.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { a.getLongFileName() })))
            {
                // Without a content id, a long file name that the HTML body refers to in a fixed
                // form is used as the content id.
                cid = a.getLongFileName();
            }
            
            String ext = a.getPropertyString(924188702L);
            if (ext == null)
            {
                ext = a.getPropertyString(924188703L);
            }
            // A missing extension becomes an empty string, so the extension checks below never see
            // null.
            String extension = TypeConverter.coalesce(ext, StringHelper.EMPTY);
            // The file becomes a linked resource when its type is attachable, it has a content id,
            // and the HTML body contains that id with given characters trimmed from both ends in
            // either of two forms, or with each '@' replaced.
            if (isAttachable(tag) && cid != null && msg.getHtmlBody() != null && (StringMatchUtils.contains(msg.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(cid, new char[] {}), new char[] {}) })) || StringMatchUtils.contains(msg.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(cid, new char[] {}), new char[] {}) })) || StringHelper.contains(msg.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.replace(cid, "@", StringDecoder.decode(new byte[] {})) }))))
            {
                // The body refers to the attachment: add it as a linked resource
                ContentType ctype = new ContentType(tag);
                if (!StringHelper.isNullOrEmpty(filename))
                {
                    ctype.setName(filename);
                }
                LinkedResource resource = new LinkedResource(new MemoryStream(a.getBinaryData()), ctype);
                resource.setContentId(cid);
                resource.setHidden(a.isHidden());
                msg.getLinkedResources().addItem(resource);
            }
            else if (cid != null && !MapiMessageHelper.isGuid(cid) && !mimeFallbackTag.equals(extension))
            {
                // With an empty extension and a mime tag starting with a given prefix, the file is
                // a visible attachment even though it has a content id.
                if (StringHelper.equalsIgnoreCase(extension, StringHelper.EMPTY) && !StringHelper.isNullOrEmpty(a.getMimeTag()) && StringHelper.startsWith(a.getMimeTag(), StringDecoder.decode(new byte[] {})))
                {
                    Attachment att = new Attachment(new MemoryStream(a.getBinaryData()), filename, tag);
                    att.setHidden(a.isHidden());
                    msg.getAttachments().addItem(att);
                }
                else if (!StringHelper.isNullOrEmpty(filename) && !StringHelper.contains(msg.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(cid, new char[] {}), new char[] {}) })))
                {
                    // A named file whose trimmed content id is absent from the HTML body is a
                    // plain attachment; its hidden flag is not copied.
                    Attachment att = new Attachment(new MemoryStream(a.getBinaryData()), filename, tag);
                    msg.getAttachments().addItem(att);
                }
                else
                {
                    // Otherwise the file is a linked resource with its content id, and when it has
                    // a name a header is set from it in a fixed format.
                    LinkedResource resource = new LinkedResource(new MemoryStream(a.getBinaryData()), tag);
                    resource.setContentId(cid);
                    resource.setHidden(a.isHidden());
                    if (!StringHelper.isNullOrEmpty(filename))
                    {
                        resource.getHeaders().setRaw(StringDecoder.decode(new byte[] {}), (Object)StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { filename }));
                    }
                    msg.getLinkedResources().addItem(resource);
                    // Every reference to the content id in the HTML body that is written in double
                    // quotes gets a fixed text put in front of the id inside the quotes.
                    msg.setHtmlBody(StringHelper.replace(msg.getHtmlBody(), StringHelper.concat(new String[] { "\"", resource.getContentId(), "\"" }), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), resource.getContentId(), "\"" })));
                }
            }
            else
            {
                // Plain attachment path: used when there is no content id, when the id is a GUID,
                // or when the extension is the fallback value.
                Attachment att = new Attachment(new MemoryStream(a.getBinaryData()), filename, tag);
                att.setHidden(a.isHidden());
                String disposition = att.getContentDisposition().getDispositionType();
                // A file without a content id whose tag equals a fixed type gets a fixed
                // disposition, unless its disposition already equals a given value.
                if (cid == null && StringDecoder.decode(new byte[] {}).equals(tag) && !StringDecoder.decode(new byte[] {}).equals(disposition))
                {
                    att.getContentHolder().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[] {})));
                }
                msg.getAttachments().addItem(att);
            }
        }
        else if (a.getObjectData() != null)
        {
            // Object data that is not an embedded message, with a method property that is missing
            // or other than 5, is treated as an OLE object; any other object data goes to the
            // embedded-message branch.
            if (!a.getObjectData().isOutlookMessage() && (!a.getProperties().containsKey(923074563L) || a.getProperties().get_Item(923074563L).getInt32() != 5))
            {
                // attach ole files as is
                if (a.getProperties().containsKey(923074563L) && a.getProperties().get_Item(923074563L).getInt32() != 6)
                {
                    // With a method other than 6, the name comes from the OLE header in object
                    // property 2; getCodePageFromRtf returns an empty string when that header
                    // cannot be read.
                    if (a.getObjectData().getProperties().containsKey(2L))
                    {
                        filename = getCodePageFromRtf(a.getObjectData().getProperties().get_Item(2L).getData());
                    }
                    // Fall back to the display name or the document name
                    if (StringHelper.equalsIgnoreCase(filename, StringHelper.EMPTY))
                    {
                        // If the header gave no name, the display name is tried and then the
                        // document name, which overrides the display name when both exist.
                        if (!StringHelper.isNullOrEmpty(a.getDisplayName()))
                        {
                            filename = a.getDisplayName();
                        }
                        if (a.getObjectData().getDocumentName() != null)
                        {
                            filename = a.getObjectData().getDocumentName();
                        }
                    }
                    // Only object property 3 supplies the attachment bytes; without it nothing is
                    // attached for this OLE object.
                    if (a.getObjectData().getProperties().containsKey(3L))
                    {
                        Attachment att = new Attachment(new MemoryStream(a.getObjectData().getProperties().get_Item(3L).getData()), filename, typeWithDispositionFilename);
                        att.setHidden(a.isHidden());
                        msg.getAttachments().addItem(att);
                    }
                }
                else if (a.getObjectData().getProperties().containsKey(2L) && StringDecoder.decode(new byte[] {}).equals(a.getObjectData().getProperties().get_Item(2L).getName()))
                {
                    // With no method property, object property 2 is attached under the display
                    // name only when that property has a given name.
                    Attachment att = new Attachment(new MemoryStream(a.getObjectData().getProperties().get_Item(2L).getData()), a.getDisplayName(), typeWithDispositionFilename);
                    att.setHidden(a.isHidden());
                    msg.getAttachments().addItem(att);
                }
            }
            else
            {
                // Embedded message
                filename = !StringHelper.isNullOrEmpty(a.getDisplayName()) ? a.getDisplayName() : !StringHelper.isNullOrEmpty(a.getLongFileName()) ? a.getLongFileName() : a.getFileName();
                // An embedded message takes the display name, then the long file name, then the
                // file name.
                if (getSenderFirst())
                {
                    // Sender-first mode attaches the compound-file bytes as they are and makes
                    // sure the name ends with a fixed suffix.
                    byte[] memStream = serializeAttachmentStream(a, message);
                    Attachment att = new Attachment(new MemoryStream(), filename, typeWithDispositionFilename);
                    att.getStream().write(memStream, 0, memStream.length);
                    if (!StringHelper.endsWith(att.getName(), StringDecoder.decode(new byte[] {})))
                    {
                        att.setName(StringHelper.concat(new String[] { att.getName(), StringDecoder.decode(new byte[] {}) }));
                    }
                    att.setHidden(a.isHidden());
                    msg.getAttachments().addItem(att);
                }
                else
                {
                    // The embedded message is rebuilt with the parent's charset and named property
                    // mapping so that its named properties resolve the same way.
                    MapiMessage m = MapiMessage.fromObject(a.getObjectData(), message.getInternetCharset());
                    m.setNamedPropertyMapping(message.getNamedPropertyMapping());
                    // Use the subject of the embedded message when there is no name
                    if (StringHelper.isNullOrEmpty(filename))
                    {
                        // With no name at all, the embedded message's subject names the
                        // attachment.
                        filename = m.getSubject();
                    }
                    String ctype = StringDecoder.decode(new byte[] {});
                    // The converter registered for the embedded message class does the inner
                    // conversion, so nested messages go through convertMessage again.
                    MailMessage converted = ProviderRegistry.getInstance().getProviderFor(m.getMessageClass()).convertMessage(m);
                    converted.setInternetCharset(m.getInternetCharset());
                    MemoryStream result = new MemoryStream();
                    EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    // The embedded message is saved as EML with signed content preserved, and the
                    // stream is rewound so the attachment reads it from the start.
                    options.setPreserveSignedContent(true);
                    converted.saveToStream(result, options);
                    result.setPosition(0L);
                    Attachment att = new Attachment(result, filename, ctype);
                    // Transfer encoding 3 is set on the saved EML attachment whatever its content
                    // is.
                    att.setTransferEncoding(3);
                    att.setHidden(a.isHidden());
                    msg.getAttachments().addItem(att);
                }
            }
        }
        // Reference attachment
        else if (a.getProperties().containsKey(923598878L) || a.getProperties().containsKey(923598879L))
        {
            // A reference attachment has one of properties 923598878L and 923598879L and neither
            // binary nor object data; its URI comes from the first, falling back to the second.
            ReferenceAttachment att = new ReferenceAttachment();
            String attCid = a.getPropertyString(923598878L);
            if (attCid == null)
            {
                attCid = a.getPropertyString(923598879L);
            }
            if (!StringHelper.isNullOrEmpty(attCid))
            {
                att.setUriValue(new Uri(attCid));
            }
            String posPath = a.getPropertyString(message.getNamedPropertyTag(StringDecoder.decode(new byte[] {})));
            if (!StringHelper.isNullOrEmpty(posPath))
            {
                att.setReferenceUrl(posPath);
            }
            // The reference URL and the permission type come from named properties; a missing
            // permission leaves the attachment's default.
            Long permissionType = a.getPropertyLong(message.getNamedPropertyTag(StringDecoder.decode(new byte[] {})));
            if (permissionType != null)
            {
                att.setPermissionType((int)permissionType.longValue());
            }
            // The name may be null here when the attachment has no long, short or display name.
            att.setName(filename);
            att.setCached(true);
            msg.getAttachments().addItem(att);
        }
    }
    
    private byte[] serializeAttachmentStream(MapiAttachment a, MapiMessage message)
    {
        // Rebuilds the embedded message's compound file, adds the parent's named property stream
        // when it is missing, and may widen one stream's header before writing the file to bytes.
        String vstreamName = StringDecoder.decode(new byte[] {});
        String storageName = StringDecoder.decode(new byte[] {});
        GuidHolder classId = new GuidHolder(StringDecoder.decode(new byte[] {}));
        MemoryStream result = new MemoryStream();
        try
        {
            CompoundFile msg = new CompoundFile(classId);
            msg.readStream(new MemoryStream(a.getObjectData().getData()));
            if (!msg.getRoot().containsKey(vstreamName))
            {
                // The parent's named property mapping is added so the detached compound file can
                // resolve its named properties on its own.
                msg.getRoot().addItem(vstreamName, message.getNamedPropertyMapping().getContent());
            }
            if (msg.getRoot().containsKey(storageName))
            {
                Stream ole = (Stream)msg.getRoot().getEntry(storageName);
                // The first 32 bytes of the stream are read, and bytes 24 to 31 decide the
                // rewrite: the flag stays true only when all eight are zero.
                byte[] magic = new byte[32];
                ole.read(magic, 0, magic.length);
                // Check whether bytes 24..31 of the header are all zero
                boolean containsGuid = true;
                for (int i = 24; i < magic.length; i++)
                {
                    if ((magic[i] & 0xFF) != 0)
                    {
                        containsGuid = false;
                        break;
                    }
                }
                if (!containsGuid)
                {
                    // The new stream is 8 bytes longer: the first 24 header bytes, then 8 zero
                    // bytes, then everything from offset 24 on. Example: a 100-byte stream becomes
                    // 24 + 8 + 76 = 108 bytes.
                    MemoryStream newoleStream = new MemoryStream(new byte[(int)(ole.getLength() + 8L)]);
                    newoleStream.write(magic, 0, magic.length - 8);
                    // Write eight zero bytes
                    newoleStream.write(new byte[8], 0, 8);
                    // After reading 32 bytes the stream is moved back 8, to offset 24, so the copy
                    // of the rest starts right after the kept header bytes.
                    ole.seek(-8L, 1);
                    // Copy rest to ole
                    byte[] otherBytes = new byte[(int)(ole.getLength() - 24L)];
                    ole.read(otherBytes, 0, otherBytes.length);
                    newoleStream.write(otherBytes, 0, otherBytes.length);
                    msg.getRoot().removeItemByKey(storageName);
                    msg.getRoot().addStream(storageName, newoleStream);
                }
            }
            // The compound file is written to memory and copied out as an array before the stream
            // is disposed in the finally block.
            msg.writeStream(result);
            return result.toArray();
        }
        finally
        {
            if (result != null)
                result.dispose();
        }
    }
    
    private boolean isAttachable(String contentType)
    {
        // Only lookup value 2 makes a type not attachable; every other type, including unknown
        // ones, may become a linked resource.
        switch (defaultEncoding.lookup(StringHelper.normalize(contentType)))
        {
            case 2:
                return false;
                
            default:
                return true;
        }
    }
    
    /**
     * Maps normalized address types and content types to small integers for the switch statements
     * in copySenderAddresses and isAttachable.
     */
    private static final CaseMapper defaultEncoding = new CaseMapper(StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}));
    
    // Maps the attachment mime tag to a type/subtype value
    private static String normalizeMimeTag(MapiAttachment attachment)
    {
        String mimeTag;
        // Two fixed mime tags are swapped for replacement values before splitting; any other tag
        // is used as it is.
        if (StringDecoder.decode(new byte[] {}).equals(attachment.getMimeTag()))
        {
            mimeTag = StringDecoder.decode(new byte[] {});
        }
        else if (StringDecoder.decode(new byte[] {}).equals(attachment.getMimeTag()))
        {
            mimeTag = StringDecoder.decode(new byte[] {});
        }
        else
        {
            mimeTag = attachment.getMimeTag();
        }
        String result;
        if (!StringHelper.isNullOrEmpty(mimeTag))
        {
            String[] parts = StringHelper.split(mimeTag, pathSeparators);
            if (parts.length > 1)
            {
                // Only the first and last segments are kept, e.g. "a/b/c" becomes "a/c"; a tag
                // without a slash, or an empty tag, becomes a fixed default type.
                result = StringHelper.concatObjects(new Object[] { parts[0], Character.valueOf('/'), parts[parts.length - 1] });
            }
            else
            {
                result = StringDecoder.decode(new byte[] {});
            }
        }
        else
        {
            result = StringDecoder.decode(new byte[] {});
        }
        return result;
    }
    
    private static boolean shouldUseHtmlBody(MailMessage msg, MapiMessage message)
    {
        if (message.getNamedProperties() != null)
        {
            Iterator iterator = message.getNamedProperties().getValues().iterator();
            while (iterator.hasNext())
            {
                MapiNamedProperty mapiProp = (MapiNamedProperty)(MapiProperty)iterator.next();
                // The first named property with a given name id and a non-empty value decides:
                // equal to a fixed value under option 4 gives false, ordered before it gives true,
                // and ordered after it keeps searching.
                if (StringDecoder.decode(new byte[] {}).equals(mapiProp.getNameId()))
                {
                    String cpString = mapiProp.getString();
                    if (!StringHelper.isNullOrEmpty(cpString) && StringHelper.compareWithOptions(cpString, StringDecoder.decode(new byte[] {}), (short)4) == 0)
                    {
                        return false;
                    }
                    
                    if (!StringHelper.isNullOrEmpty(cpString) && StringHelper.compareWithOptions(cpString, StringDecoder.decode(new byte[] {}), (short)4) < 0)
                    {
                        return true;
                    }
                }
            }
        }
        
        // If we have HTML body - it should be used
        if (!StringHelper.isNullOrEmpty(msg.getHtmlBody()))
        {
            // With no deciding property, the HTML body is used only when it is non-empty.
            return true;
        }
        
        return false;
    }
    
    // Reads the name stored in an OLE object header and appends an extension chosen by its format value
    private static String getCodePageFromRtf(byte[] rtfBytes)
    {
        // Reads a name from the OLE header and appends an extension chosen by a format value; the
        // result is empty when either part is missing or when reading fails.
        String result = StringHelper.EMPTY;
        
        try
        {
            MemoryStream oleDataStream = new MemoryStream(rtfBytes);
            
            try
            {
                LittleEndianReader reader = new LittleEndianReader(oleDataStream);
                try
                {
                    // Skip the first 28 bytes
                    reader.getStream().seek(28L, 0);
                    // After skipping 28 bytes, a 32-bit length gives the size of the name, which
                    // is decoded with code page 1252.
                    long len = reader.readUInt32();
                    String cp = StringHelper.EMPTY;
                    String extension = StringHelper.EMPTY;
                    // The mask keeps the length as an unsigned 32-bit value, so a length of 0
                    // reads no name.
                    if ((len & 0xFFFFFFFFL) != 0L)
                    {
                        cp = CodePageUtils.getEncodingByCodePage(1252).decode(reader.readBytes((int)(len & 0xFFFFFFFFL)));
                    }
                    long len1 = reader.readUInt32();
                    if ((len1 & 0xFFFFFFFFL) != 0L)
                    {
                        // A second length of 4294967294 or 4294967295, the two largest unsigned
                        // 32-bit values, is followed by a format value; 2 and 8 share one
                        // extension, 3 and 14 each have their own, and others add none.
                        if ((len1 & 0xFFFFFFFFL) == 4294967294L || (len1 & 0xFFFFFFFFL) == 4294967295L)
                        {
                            switch ((int)reader.readUInt32())
                            {
                                case 2:
                                case 8:
                                    extension = StringDecoder.decode(new byte[] {});
                                    break;
                                
                                case 3:
                                    extension = StringDecoder.decode(new byte[] {});
                                    break;
                                
                                case 14:
                                    extension = StringDecoder.decode(new byte[] {});
                                    break;
                                
                                default:
                                    break;
                            }
                        }
                        if (!StringHelper.equalsIgnoreCase(cp, StringHelper.EMPTY) && !StringHelper.equalsIgnoreCase(extension, StringHelper.EMPTY))
                        {
                            // Trailing NUL characters are trimmed from the name before the
                            // extension is added.
                            result = StringHelper.concat(new String[] { StringHelper.trimEnd(cp, new char[] { '\0' }), extension });
                        }
                    }
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }
            }
            finally
            {
                if (oleDataStream != null)
                    oleDataStream.dispose();
            }
            return result;
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure, such as reading past the end of a short header, gives an empty
            // name so callers try their fallbacks.
            return StringHelper.EMPTY;
        }
    }
    
    private void copyLinkedResources(MapiMessage message, MailMessage msg)
    {
        for (MapiAttachment attachment : message.getAttachments())
        {
            // With body type 2, only attachments with object data can become linked resources
            // here.
            if (message.getBodyType() == 2 && attachment.getObjectData() == null)
            {
                continue;
            }
            
            LinkedResource lr = null;
            // True when the HTML body contains a fixed prefix followed by the attachment's short
            // file name, compared without case.
            boolean contentIdInHtml = StringHelper.containsIgnoreCase(message.getBodyHtml(), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), attachment.getShortFileName() }));
            
            int method = 0;
            if (attachment.getProperties().containsKey(923074563L))
            {
                method = attachment.getProperties().get_Item(923074563L).getInt32();
            }
            // Method 6 with non-message object data is handled as an embedded object; other
            // attachments are linked only when the HTML refers to them.
            if (6 == method)
            {
                if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage())
                {
                    // When object property 3 is missing or has no known file signature, the
                    // object's own properties are scanned and the first tag 7 or tag 8 property
                    // with data decides, ending the scan.
                    if (!attachment.getObjectData().getProperties().containsKey(3L) || StringHelper.isNullOrEmpty(MapiMessageHelper.detectFileSignature(attachment.getObjectData().getProperties().get_Item(3L).getData())))
                    {
                        // Use the first property with tag 7 or 8 that has data
                        Iterator iterator = attachment.getObjectData().getProperties().getValues().iterator();
                        while (iterator.hasNext())
                        {
                            MapiProperty p = (MapiProperty)iterator.next();
                            if (p.getTag() == 7L && p.getData() != null && p.getData().length > 0)
                            {
                                int[] deprecatedSwidth = new int[] { 0 };
                                int[] deprecatedSHeight = new int[] { 0 };
                                String[] deprecatedSImageType = new String[] { StringHelper.EMPTY };
                                byte[] imageBytes = MapiMessageHelper.readStreamBlock(new MemoryStream(p.getData()), deprecatedSwidth, deprecatedSHeight, deprecatedSImageType);
                                int width = deprecatedSwidth[0];
                                int height = deprecatedSHeight[0];
                                String imageType = deprecatedSImageType[0];
                                if (imageBytes != null)
                                {
                                    MemoryStream target = new MemoryStream();
                                    MemoryStream cloud = new MemoryStream(imageBytes);
                                    try
                                    {
                                        ImageCodec imgValue = ImageCodec.open(cloud);
                                        try
                                        {
                                            // The image is written at 1/22 of the stored size with
                                            // integer division, e.g. 2200 by 1100 gives 100 by 50;
                                            // an ArgumentException from the writer is ignored and
                                            // the resource is built from target as it stands.
                                            new ImageWriter(imgValue, new ImageSize(width / 22, height / 22)).save(target, ImageSaveOptions.getDefault());
                                        }
                                        catch (ArgumentException ex)
                                        {
                                        }
                                        finally
                                        {
                                            if (imgValue != null)
                                                imgValue.dispose();
                                        }
                                    }
                                    finally
                                    {
                                        if (cloud != null)
                                            cloud.dispose();
                                    }
                                    // Content ids made here are a fixed prefix plus a new GUID, so
                                    // each resource is unique even for the same data.
                                    lr = new LinkedResource(target, new ContentType(StringDecoder.decode(new byte[] {})));
                                    lr.setContentId(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), GuidHolder.getInstance().newGuid("") }));
                                }
                                break;
                            }
                            // Tag 8 data is parsed straight into an empty resource, which takes
                            // its content from that parse.
                            if (p.getTag() == 8L && p.getData() != null && p.getData().length > 0)
                            {
                                lr = new LinkedResource(new MemoryStream(), new ContentType());
                                lr.setContentId(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), GuidHolder.getInstance().newGuid("") }));
                                MapiMessageHelper.parseAttachmentBody(new MemoryStream(p.getData()), lr);
                                break;
                            }
                        }
                    }
                    else
                    {
                        String mimeType = MapiMessageHelper.detectFileSignature(attachment.getObjectData().getProperties().get_Item(3L).getData());
                        // For one detected type the whole object data is linked; for any other
                        // type only property 3 is, with the detected type as content type.
                        if (StringDecoder.decode(new byte[] {}).equals(mimeType))
                        {
                            lr = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
                        }
                        else
                        {
                            lr = new LinkedResource(new MemoryStream(attachment.getObjectData().getProperties().get_Item(3L).getData()));
                        }
                        lr.setContentId(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), GuidHolder.getInstance().newGuid("") }));
                        lr.setContentType(new ContentType(mimeType));
                        // The long file name names the content type, falling back to the file name
                        // when it is null.
                        String key = attachment.getLongFileName();
                        if (key == null)
                        {
                            key = attachment.getFileName();
                        }
                        lr.getContentType().setName(key);
                    }
                }
            }
            // Regular file referenced from the HTML body with binary data to link
            else if (contentIdInHtml && attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
            {
                // The mime tag wins; without it the type is detected from the bytes, and an empty
                // type or one fixed type is not linked.
                String attTag = !StringHelper.isNullOrEmpty(attachment.getMimeTag()) ? attachment.getMimeTag() : MapiMessageHelper.detectFileSignature(attachment.getBinaryData());
                if (!StringHelper.isNullOrEmpty(attTag) && !StringHelper.equalsIgnoreCase(attTag, StringDecoder.decode(new byte[] {})))
                {
                    lr = new LinkedResource(new MemoryStream(attachment.getBinaryData()));
                    // The short file name becomes the content id, matching the reference that
                    // contentIdInHtml found in the HTML.
                    lr.setContentId(attachment.getShortFileName());
                    ContentType type = new ContentType(attTag);
                    String key = attachment.getLongFileName();
                    if (key == null)
                    {
                        key = attachment.getFileName();
                    }
                    type.setName(key);
                    lr.setContentType(type);
                    lr.setHidden(attachment.isHidden());
                }
            }
            // Attachments that produced no resource are left for copyAttachment to add later.
            if (lr != null)
            {
                msg.getLinkedResources().addItem(lr);
            }
        }
    }
    
    private void extractEmbeddedImages(byte[] rawBody, MailMessage msg)
    {
        // Runs only on a non-empty raw body when no linked resources exist yet, so resources from
        // attachments are never joined by images from the body.
        if (rawBody != null && rawBody.length != 0 && msg.getLinkedResources().size() <= 0)
        {
            String rtf = TextEncoding.getDefault().decode(rawBody);
            // Tags are searched in a lowercased copy while text is cut from the original, so the
            // content id keeps its case; this relies on the two strings having equal lengths.
            String rtfLower = rtf.toLowerCase();
            if (StringHelper.findIndex(rtfLower, blipStartTag) != -1)
            {
                int end = 0;
                int index = 0;
                while (end != -1)
                {
                    // get range for one image in rtf
                    int start = StringHelper.indexOfFrom(rtfLower, pictStartTag, index);
                    end = StringHelper.indexOfFrom(rtfLower, blipEndTag, index);
                    if (start == -1 || end == -1)
                    {
                        return;
                    }
                    // The content id is the text from the end tag to the next closing brace, minus
                    // its first 11 characters.
                    String cid = StringHelper.substringFrom(StringHelper.substring(rtf, end, StringHelper.indexOfFrom(rtfLower, "}", end) - end), 11);
                    int dataStart = StringHelper.indexOfFrom(rtfLower, blipStartTag, end);
                    int gapStart = StringHelper.indexOfFrom(rtfLower, " ", dataStart);
                    // The next search starts one past the space after the length field, so a
                    // skipped image still moves the loop forward.
                    index = gapStart + 1;
                    // An image whose content id is already in use, or whose end tag comes before
                    // its start, is skipped.
                    if (msg.linkedResources.hasContentId(StringHelper.concat(new String[] { contentIdPrefix, cid })) || end <= start)
                    {
                        continue;
                    }
                    // The length is parsed from the length field after its first 4 characters; a
                    // negative length, a missing space, or a length running past the end of the
                    // raw bytes skips the image.
                    int imgLen = IntFormatter.parse(StringHelper.substringFrom(StringHelper.substring(rtf, dataStart, gapStart - dataStart), 4));
                    if (imgLen < 0 || gapStart < 0 || imgLen > rawBody.length - (gapStart + 1))
                    {
                        continue;
                    }
                    byte[] binary = new byte[imgLen];
                    // The image bytes are copied from the raw bytes just after the space, so
                    // positions found in the decoded text are used as byte offsets.
                    ArrayCopier.copy(Array.boxing(rawBody), gapStart + 1, Array.boxing(binary), 0, imgLen);
                    LinkedResource resource = new LinkedResource(new MemoryStream(binary));
                    resource.setContentType(new ContentType(imageMimeType));
                    resource.setContentId(StringHelper.concat(new String[] { contentIdPrefix, cid }));
                    msg.linkedResources.addItem(resource);
                }
                return;
            }
            // look for embedded RTF pictures
            if (StringHelper.findIndex(rtfLower, pictStartTag) != -1)
            {
                int index = 0;
                // Hex picture mode: the loop ends when no further picture start is found or when
                // neither data tag follows it.
                while (index != -1)
                {
                    int start = StringHelper.indexOfFrom(rtfLower, pictStartTag, index);
                    if (start == -1)
                    {
                        return;
                    }
                    index = StringHelper.indexOfFrom(rtfLower, pictDataTag, start);
                    if (index == -1)
                    {
                        index = StringHelper.indexOfFrom(rtfLower, pictDataAltTag, start);
                    }
                    if (index != -1)
                    {
                        // The hex data runs from one past the next space to the next closing
                        // brace, and only a non-empty range is decoded.
                        int nstart = StringHelper.indexOfFrom(rtfLower, " ", index) + 1;
                        int nend = StringHelper.indexOfFrom(rtfLower, "}", index);
                        if (nstart != -1 && nend != -1 && nend > nstart)
                        {
                            // Take embedded hex data as a byte array
                            byte[] binary = hexToBytes(StringHelper.substring(rtf, nstart, nend - nstart));
                            LinkedResource resource = new LinkedResource(new MemoryStream(binary));
                            resource.setContentId(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), GuidHolder.getInstance().newGuid("") }));
                            resource.setContentType(new ContentType(imageMimeType));
                            msg.linkedResources.addItem(resource);
                        }
                    }
                }
                return;
            }
            return;
        }
    }
    
    private static byte[] hexToBytes(String hex)
    {
        int nchars = hex.length();
        byte[] b = new byte[nchars / 2];
        
        for (int i = 0; i < nchars; i += 2)
        {
            // Each two-character pair is parsed in base 16, e.g. "0aff" gives the bytes 0x0a and
            // 0xff; the array holds half as many bytes as characters.
            b[i / 2] = Base64Encoder.decodeByte(StringHelper.substring(hex, i, 2), 16);
        }
        
        return b;
    }
    
    /**
     * Replaces the placeholder text with the document names of attachments that have object data.
     * 
     * @param message MapiMessage object.
     * @param body Body text.
     * @return Processed body text.
     */
    private String replaceAttachmentPlaceholders(MapiMessage message, String body)
    {
        // Only attachments with object data are collected, in attachment order, to be paired with
        // placeholders by position.
        MapiAttachmentCollection aspAttachments = new MapiAttachmentCollection(message);
        if (message.getAttachments().size() > 0)
        {
            // choose all attachments with object data
            for (MapiAttachment a : message.getAttachments())
            {
                if (a.getObjectData() != null)
                {
                    aspAttachments.addMapiAttachment(a);
                }
            }
        }
        
        if (aspAttachments.size() > 0)
        {
            try
            {
                // The plain body is parsed first, and a timeout or no matches returns the body
                // unchanged; an empty plain body skips this check.
                String htmlBody = message.getBody();
                if (!StringHelper.isNullOrEmpty(htmlBody))
                {
                    // Try to parse
                    ConversionResult parseResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[] {})), new ConversionOptions(htmlBody));
                    if (parseResult.isTimedOut() || parseResult.getResult().size() == 0)
                    {
                        return body;
                    }
                }
                
                TextBuffer result = new TextBuffer(body.length() + 50);
                
                int startIndex = 0;
                // Index of the current attachment
                int attachmentIndex = 0;
                // The loop stops at the last placeholder or when the collected attachments run
                // out, so extra placeholders stay in the text as they are.
                for (int index = StringHelper.findFrom(body, placeholderText, startIndex); index >= 0 && attachmentIndex < aspAttachments.size(); index = StringHelper.findFrom(body, placeholderText, startIndex))
                {
                    // Copy the part of initial body up to the placeholder
                    result.append(StringHelper.substring(body, startIndex, index - startIndex));
                    if (aspAttachments.get_Item(attachmentIndex) != null && aspAttachments.get_Item(attachmentIndex).getObjectData().getDocumentName() != null)
                    {
                        // A placeholder is replaced by the attachment's document name in a fixed
                        // format, URL-encoded; without a document name the placeholder text is
                        // kept.
                        result.append(HttpUtility.urlEncode(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { aspAttachments.get_Item(attachmentIndex).getObjectData().getDocumentName() })));
                    }
                    else
                    {
                        result.append(placeholderText);
                    }
                    attachmentIndex++;
                    // Searching resumes right after the placeholder, so text inside a replacement
                    // is never searched again.
                    startIndex = index + placeholderText.length();
                }
                // Copy final part of message.
                result.append(StringHelper.substringFrom(body, startIndex));
                return result.toString();
            }
            catch (RuntimeException ex)
            {
                // Any runtime failure returns the original body, discarding partly built text.
                return body;
            }
        }
        return body;
    }
    
    // Returns true when the body (or its parsed part) misses any of the tag characters
    private boolean lacksHtmlTags(String body)
    {
        // With a parse that finds something, the text of child 1 of the first match is checked;
        // otherwise the whole body is.
        ConversionResult parseResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[] {}), 66), new ConversionOptions(body));
        if (!parseResult.isTimedOut() && parseResult.getResult().size() > 0)
        {
            String bodyParsed = parseResult.getResult().get(0).getChildren().get(1).getText();
            // True when any of "<", ">" or "</" is missing, e.g. "a < b" lacks ">" and gives true.
            return !StringHelper.contains(bodyParsed, "<") || !StringHelper.contains(bodyParsed, ">") || !StringHelper.contains(bodyParsed, "</");
        }
        return !StringHelper.contains(body, "<") || !StringHelper.contains(body, ">") || !StringHelper.contains(body, "</");
    }
    
    final void invokeHandler(MailMessage msg)
    {
        if (timeoutHandler != null)
        {
            // The handler receives the message and null as its second argument.
            timeoutHandler.invoke(msg, null);
        }
    }
}
