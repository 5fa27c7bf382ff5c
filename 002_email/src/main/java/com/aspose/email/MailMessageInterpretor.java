/*
 * Converts a MapiMessage into a MailMessage. interpret creates an empty MailMessage and fills it
 * in a fixed order: header fields first, then the plain text and HTML bodies, then the
 * attachments. The order matters because loadEachAttachment checks the HTML body and the linked
 * resources from the body step to decide whether each attachment is skipped, becomes an inline
 * LinkedResource, or is added as a regular Attachment. interpretAsTnef loads only the header and
 * then adds one Attachment holding bytes written through mailMessage.j(). writeMessage and save
 * run interpret and write the result for EML or MHT. Private helpers rewrite the HTML body so
 * image references point at the content ids of linked resources, using each attachment's
 * rendering-position property to pair the two.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ao;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * Abstract base for turning a MapiMessage into a MailMessage. The load steps are protected so a
 * subclass can replace any one of them, and a subclass only has to supply deepClone. Nested
 * Outlook messages are converted by whichever interpreter MailMessageInterpretorFactory returns
 * for their message class, so one conversion can recurse through several subclasses.
 */
@Deprecated
public abstract class MailMessageInterpretor
{
    /**
     * Fixed strings shared by the helpers below. The embed* values are the markers, content type
     * and content-id prefix used by loadEmbeddedObjects when it scans decoded RTF.
     * attachmentPlaceholder is the text that insertAttachmentNames replaces. unknownCharset is
     * compared with an attachment's file-name property in loadEachAttachment.
     */
    private static final String unknownCharset = StringDecoder.decode(new byte[]{});
    private static final String embedStartMarker = StringDecoder.decode(new byte[]{});
    private static final String embedDataMarker = StringDecoder.decode(new byte[]{});
    private static final String embedMarker = StringDecoder.decode(new byte[]{});
    private static final String embedEndMarker = StringDecoder.decode(new byte[]{});
    private static final String embedContentType = StringDecoder.decode(new byte[]{});
    private static final String embedIdPrefix = StringDecoder.decode(new byte[]{});
    private static final String attachmentPlaceholder = StringDecoder.decode(new byte[]{});
    /**
     * A single character, 47 ('/'), which getMimeType uses to split a MIME tag and then rebuild it
     * from its first and last parts.
     */
    private static final char[] pathSeparators = new char[] { 47 };

    /**
     * Protected so that only subclasses, such as those the factory hands out, can create an
     * interpreter.
     */
    protected MailMessageInterpretor()
    {
    }

    @Deprecated
    public MailMessage interpret(MapiMessage mapiMessage)
    {
        MailMessage mailMessage = new MailMessage();
        loadMessageHeader(mailMessage, mapiMessage);
        loadMessageBody(mailMessage, mapiMessage);
        loadAttachment(mailMessage, mapiMessage);
        return mailMessage;
    }
    
    @Deprecated
    public MailMessage interpretAsTnef(MapiMessage msg)
    {
        // Runs only for one fixed message class. For that class, every named property whose getOom
        // matches a fixed name and holds the Int32 value 1 is replaced on the caller's msg with a
        // new MapiProperty under the same tag, built from 2L. The input message is therefore
        // changed in place before any conversion starts.
        if (StringDecoder.decode(new byte[]{}).equals(msg.getMessageClass()))
        {
            for (MapiNamedProperty property : (ICollection<MapiNamedProperty>) msg.getNamedProperties().getValues())
            {
                if (StringDecoder.decode(new byte[]{}).equals(property.getOom()))
                {
                    if (property.getInt32() == 1)
                    {
                        msg.setProperty(new MapiProperty(property.getTag(), com.aspose.email.internal.b.c.b(2L)));
                    }
                }
            }
        }

        MailMessage mailMessage = new MailMessage();
        // Only the header step runs here. loadMessageBody and loadAttachment are not called, so
        // the body and attachments reach the result only through the ayp object set below and the
        // attachment built from it.
        loadMessageHeader(mailMessage, msg);
        
        // Drop the header when the message lacks property 0x007F0102.
        if (!msg.getProperties().contains(8323330L)
                && mailMessage.i().p().contains(StringDecoder.decode(new byte[]{})))
        {
            mailMessage.i().p().remove(StringDecoder.decode(new byte[]{}));
        }

        mailMessage.a(new ayp(msg));

        // The bytes for the single attachment are written into a memory stream and copied out with
        // toArray before the stream is disposed. If the write throws, the finally block still
        // disposes the stream, the exception propagates, and no attachment is added.
        Attachment attachment = new Attachment();
        MemoryStream stream = new MemoryStream();
        byte[] buffer;
        try
        {
            mailMessage.j().a((Stream)stream);
            buffer = (byte[])stream.toArray();
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
        
        attachment.a(buffer);
        mailMessage.b_3.addItem(attachment);
        mailMessage.j().c_3 = true;
        
        mailMessage.a(true);
        return mailMessage;
    }

    @Deprecated
    void writeMessage(MapiMessage message, Stream stream, MessageFormat messageFormat)
    {
        // interpret runs before the format is checked, so an MSG or unknown format still goes
        // through the full conversion before MailException is thrown. EML and MHT both end in the
        // same mailMessage.e(stream) call.
        MailMessage mailMessage = interpret(message);
        
        if (messageFormat == MessageFormat.getEml())
        {
            mailMessage.e(stream);
        }
        else if (messageFormat == MessageFormat.getMht())
        {
            mailMessage.e(stream);
        }
        else if (messageFormat == MessageFormat.getMsg())
        {
            throw new MailException(StringDecoder.decode(new byte[]{}));
        }
        else
        {
            throw new MailException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Saves the supplied MAPI message to the supplied stream
     * in the supplied save format.
     * 
     * @param mapiMessage The MAPI message.
     * @param outputStream A valid stream to write the output into.
     * @param messageFormat The file save format this method will use to
     * save the MapiMessage object. Supported formats are
     *         EML, MHT
     */
    public void save(final MapiMessage mapiMessage, OutputStream outputStream, final MessageFormat messageFormat)
    {
        // The OutputStream is handed to the eg helper together with an anonymous callback. Its
        // a(Stream) method forwards the Stream it receives to writeMessage, so the conversion and
        // the writing happen inside that callback, on this interpreter instance.
        final MessageFormat format = messageFormat;

        com.aspose.email.internal.eg.b.a(new com.aspose.email.internal.eg.a(outputStream) {
            public void a(Stream stream) {
                MailMessageInterpretor.this.writeMessage(mapiMessage, stream, format);
            }
        });
    }

    /// <summary>
    /// Creates a deep clone of the Interpretor object.
    /// </summary>
    /// <returns>The deep clone of the Interpretor object.</returns>
    abstract public MailMessageInterpretor deepClone();

    /**
     * Returns ao.a when the collection is null or has no entries. Otherwise each address is
     * formatted in turn: its display name is used unless ao.a rejects it, and address.toString()
     * is used in that case. The last character of the built text is then removed, and the result
     * goes through wl.b. With two addresses, for example, two formatted entries are appended and
     * only the final character of the second is dropped. The capacity of 50 only sizes the
     * builder.
     */
    static String joinAddresses(MailAddressCollection mailAddressCollection)
    {
        if (mailAddressCollection == null || mailAddressCollection.size() == 0)
        {
            return ao.a;
        }
        else
        {
            com.aspose.email.internal.ac.t sb = new com.aspose.email.internal.ac.t(50);
            for (MailAddress address : mailAddressCollection)
            {
                sb.a(StringDecoder.decode(new byte[]{}), new Object[] { !ao.a(address.getDisplayName()) ? address.getDisplayName() : address.toString() });
            }

            if (sb.b() > 0)
            {
                sb.b(sb.b() - 1, 1);
            }

            return wl.b(sb.toString());
        }
    }

    protected void loadMessageHeader(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        int codePage = mapiMessage.getCodePage();
        int[] tmpCodePage = new int[] { codePage };
        boolean flag = tmpCodePage[0] == 20127 && !mapiMessage.tryGetPropertyInt32(1071513603L, tmpCodePage);
        codePage = tmpCodePage[0];
        
        // flag is true only for code page 20127 with no readable 1071513603L property. In that
        // case the HTML body, unless ao.a rejects it, is given to the ajv detector, and the
        // detector's a() result becomes the code page.
        if (flag)
        {
            String content = mapiMessage.getBodyHtml();
            if (!ao.a(content))
            {
                ajv detector = new ajv();
                detector.a(content);
                codePage = detector.a();
                detector.b();
            }
        }

        // This encoding is used below for the sender, subject and recipient addresses, so it has
        // to be settled before any of them are built.
        com.aspose.email.internal.ac.l encoding = com.aspose.email.internal.ac.l.c(codePage);
        mailmessage.a(encoding);
        com.aspose.email.internal.g.a.a(mapiMessage.getProperties() != null);
        
        // Transport headers are imported before the MAPI sender fields are checked. A From taken
        // from those headers therefore wins, and the blocks below run only while getFrom() is
        // still null.
        importHeaders(mailmessage, mapiMessage);

        if (mailmessage.getFrom() == null)
        {
            // Sent-representing fields take priority over plain sender fields, and the sender
            // branch is reached only when both sent-representing values are null. A null address
            // type is replaced by a fixed string so the lookup always receives a value.
            if (mapiMessage.getSentRepresentingEmailAddress() != null || 
                mapiMessage.getSentRepresentingName() != null)
            {
                String address = mapiMessage.getSentRepresentingAddressType();
                if (address == null)
                {
                    address = StringDecoder.decode(new byte[0]);
                }

                switch (addressTypeLookup.a(ao.e(address)))
                {
                // Lookup result 0 uses both the address and the name. Result 1 uses the name
                // alone, and only when the name is non-null; otherwise From stays null.
                case 0:
                    mailmessage.setFrom(MailAddress.a(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName(), encoding));
                    break;

                case 1:
                    if (mapiMessage.getSentRepresentingName() != null)
                    {
                        mailmessage.setFrom(MailAddress.a(null, mapiMessage.getSentRepresentingName(), encoding));
                    }
                    break;

                default:
                    //default case for other address types
                    String sender = !ao.a(mapiMessage.getSentRepresentingEmailAddress()) ? 
                        mapiMessage.getSentRepresentingEmailAddress() : mapiMessage.getSenderEmailAddress();
                    
                    // The full address is kept only when ao.e says the address and name differ,
                    // and in addition either ajy.b accepts the address or the message has no
                    // headers. In every other case From is built from the name alone.
                    mailmessage.setFrom(!ao.e(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName()) &&
                    (ajy.b(mapiMessage.getSentRepresentingEmailAddress()) || mapiMessage.getHeaders() == null ||
                        mapiMessage.getHeaders().size() <= 0) ?
                            MailAddress.a(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName(), encoding) :
                                MailAddress.a(null, mapiMessage.getSentRepresentingName(), encoding));

                    if (ao.a(mailmessage.getFrom().getAddress()) &&
                        ao.a(mailmessage.getFrom().getOriginalAddressString()) && !ao.a(sender))
                    {
                        mailmessage.getFrom().a(sender);
                    }
                    break;
                }
            }
            else if (mapiMessage.getSenderEmailAddress() != null || 
                mapiMessage.getSenderName() != null)
            {
                // Mirrors the sent-representing branch for the plain sender fields. In the default
                // case there is no headers check and no later fill from a sender address: From
                // gets the address only when it differs from the name and ajy.b accepts it.
                String address = mapiMessage.getSenderAddressType();
                if (address == null)
                {
                    address = StringDecoder.decode(new byte[0]);
                }

                switch (addressTypeLookup.a(ao.e(address)))
                {
                case 0:
                    mailmessage.setFrom(MailAddress.a(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), encoding));
                    break;

                case 1:
                    if (mapiMessage.getSenderName() != null)
                    {
                        mailmessage.setFrom(MailAddress.a(null, mapiMessage.getSenderName(), encoding));
                    }
                    break;

                default:
                    //default case for other address types
                    mailmessage.setFrom(!ao.e(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName()) &&
                        ajy.b(mapiMessage.getSenderEmailAddress()) ?
                            MailAddress.a(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), encoding) :
                                MailAddress.a(null, mapiMessage.getSenderName(), encoding));
                    break;
                }
            }
        }

        if (mailmessage.getFrom() != null)
        {
            // When the ao.c test passes for the display name against From.a(), the name is
            // shortened to its own length minus that value's length, counted from position 0. A
            // 20-character name with a 5-character a() value is cut to 15 characters.
            if (ao.c(mailmessage.getFrom().getDisplayName(), mailmessage.getFrom().a()))
            {
                mailmessage.getFrom().setDisplayName(
                    ao.b(mailmessage.getFrom().getDisplayName(), 0, 
                        mailmessage.getFrom().getDisplayName().length() - mailmessage.getFrom().a().length()));
            }
        }

        // s prefers the subject and falls back to the normalized subject only when the subject is
        // null. The MailMessage subject is replaced when it is rejected by ao.a or differs from s
        // according to ao.e.
        String s = mapiMessage.getSubject();
        if (s == null)
        {
            s = mapiMessage.getNormalizedSubject();
        }

        if (ao.a(mailmessage.getSubject()) || !ao.e(mailmessage.getSubject(), s))
        {
            if (mapiMessage.getSubject() != null)
            {
                // The MAPI subject goes through two ao.a passes with fixed strings before it is
                // stored. The subject encoding is then set from the same encoding as the
                // addresses.
                mailmessage.setSubject( 
                    ao.a(ao.a(mapiMessage.getSubject(),
                        StringDecoder.decode(new byte[]{}), ao.a),
                            StringDecoder.decode(new byte[]{}), ao.a));
                mailmessage.b(encoding);
            }
            else if (mapiMessage.getNormalizedSubject() != null)
            {
                mailmessage.setSubject(mapiMessage.getNormalizedSubject());
                mailmessage.b(encoding);
            }
        }

        String messageid = mapiMessage.getInternetMessageId();
        if (messageid != null)
        {
            //Strip surrounding angle brackets if present.
            if (messageid.length() > 1
                && messageid.charAt(0) == '<' 
                    && messageid.charAt(messageid.length() - 1) == '>')
            {
                // A bracketed id is cut from position 1 with a length of its own length minus 2.
                // For "<abc@x>", 7 characters, the 5 characters between the brackets are kept. The
                // length > 1 test stops a lone "<" from being treated as a bracketed id.
                messageid = ao.b(messageid, 1, messageid.length() - 2);
            }

            if (mailmessage.getHeaders().contains(HeaderType.toString(HeaderType.getMessageID())))
            {
                String existingId = mailmessage.getHeaders().get_Item(HeaderType.toString(HeaderType.getMessageID()));
                // An imported Message-ID header is overwritten when it is null, when it is no
                // longer than the MAPI id, or when ao.b fails for it against the MAPI id. Only a
                // longer existing value that passes ao.b is kept.
                if (existingId == null || existingId.length() <= messageid.length() ||
                    !ao.b(existingId, messageid))
                {
                    mailmessage.setMessageId(messageid);
                }
            }
            else
            {
                mailmessage.setMessageId(messageid);
            }
        }

        DateTime time = DateTime.MinValue.Clone();
        DateTime[] tmpTime = new DateTime[] { time };
        // The send date is set only when the submit-time property is present. When it is absent,
        // the date carried over from imported headers, if any, is left alone. Clones keep the
        // stored value separate from the local variables.
        boolean hasSubmitTime = mapiMessage.a(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, tmpTime);
        time = tmpTime[0].Clone();
        if (hasSubmitTime)
        {
            mailmessage.a(time.Clone());
        }

        // Only importance values 0 and 2 change the priority, to Low and High. Value 1, any other
        // value, or a missing property leaves the priority as it was.
        int[] tmpIsUrgentValue = new int[] { -1 };
        boolean tmpIsUrgent = mapiMessage.tryGetPropertyInt32(MapiPropertyTag.PR_IMPORTANCE, tmpIsUrgentValue);
        int isUrgent = tmpIsUrgentValue[0];
        if (tmpIsUrgent)
        {
            switch (isUrgent)
            {
            case 0:
                mailmessage.setPriority(MailPriority.Low);
                break;

            case 2:
                mailmessage.setPriority(MailPriority.High);
                break;
            }
        }

        int[] tmpSensitivityValue = new int[] { 0 };
        boolean tmpSensitivity = mapiMessage.tryGetPropertyInt32(MapiPropertyTag.PR_SENSITIVITY, tmpSensitivityValue);
        int sensitivity = tmpSensitivityValue[0];
        // Sensitivity 1, 2 and 3 map to Personal, Private and CompanyConfidential. Value 0 or any
        // other value leaves the current setting unchanged.
        if (tmpSensitivity)
        {
            switch (sensitivity)
            {
                case 3:
                    mailmessage.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
                case 1:
                    mailmessage.setSensitivity(MailSensitivity.Personal);
                    break;
                case 2:
                    mailmessage.setSensitivity(MailSensitivity.Private);
                    break;
            }
        }

        if (mapiMessage.getRecipients() != null)
        {
            // To, CC and Bcc are cleared only when the MAPI message has at least one recipient. An
            // empty recipient list keeps whatever addresses the imported headers supplied.
            if (mapiMessage.getRecipients().size() > 0)
            {
                mailmessage.getTo().clear();
                mailmessage.getCC().clear();
                mailmessage.getBcc().clear();

                for (MapiRecipient r : mapiMessage.getRecipients())
                {
                    // Recipient types 1, 2 and 3 go to To, CC and Bcc. A recipient of any other
                    // type is dropped.
                    switch (r.getRecipientType())
                    {
                        case 1:
                            mailmessage.getTo().addMailAddress(MailAddress.a(r.getEmailAddress(), r.getDisplayName(), encoding));
                            break;

                        case 2:
                            mailmessage.getCC().addMailAddress(MailAddress.a(r.getEmailAddress(), r.getDisplayName(), encoding));
                            break;

                        case 3:
                            mailmessage.getBcc().addMailAddress(MailAddress.a(r.getEmailAddress(), r.getDisplayName(), encoding));
                            break;
                    }
                }
            }
        }

        // Bit 8 of the message flags marks a draft. Follow-up options are read only for drafts:
        // the flag request is added as a header unless ao.a rejects it, and the date header is
        // written only when fo.d() differs from DateTime.MinValue.
        if ((mapiMessage.getFlags() & 8L) == 8L)
        {
            mailmessage.isDraft(true);
            FollowUpOptions fo = FollowUpManager.getOptions(mapiMessage);
            if (fo != null)
            {
                if (!ao.a(fo.getRecipientsFlagRequest()))
                {
                    mailmessage.getHeaders().add(
                        StringDecoder.decode(new byte[]{}),
                        fo.getRecipientsFlagRequest());
                }
                if (DateTime.op_Inequality(fo.d(), DateTime.MinValue))
                {
                    mailmessage.getHeaders().b(
                        StringDecoder.decode(new byte[]{}),
                        aco.a(fo.d().Clone(), null));
                }
            }
        }
        else
        {
            // A message without the draft bit is unmarked as a draft, undoing a draft state that
            // imported headers may have set.
            if (mailmessage.isDraft())
            {
                mailmessage.isDraft(false);
            }
        }

        if (mapiMessage.getReadReceiptRequested())
        {
            // A read receipt is requested only when the MAPI flag is set and ao.a accepts the
            // sender's SMTP address. There is no fallback to another address.
            if (!ao.a(mapiMessage.getSenderSmtpAddress()))
            {
                mailmessage.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(mapiMessage.getSenderSmtpAddress()));
            }
        }
    }

    protected void importHeaders(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        // Runs when either property 8192030L or 8192031L is present, but only 8192030L is read. A
        // null value, or one that is empty after the ao.c call, returns without importing
        // anything.
        if (mapiMessage.getProperties().contains(8192030L) || 
            mapiMessage.getProperties().contains(8192031L))
        {
            String str1 = mapiMessage.tryGetPropertyString(8192030L);
            if (str1 == null || ao.c(str1, new char[] { }).length() == 0)
            {
                return;
            }

            // The encoding for the header bytes is l.o() when ahm.a accepts the text, and the
            // message's own g() encoding otherwise. The encoded bytes are passed to mailmessage.f
            // in a memory stream, and the finally block disposes the stream even if parsing
            // throws.
            com.aspose.email.internal.ac.l encoding = ahm.a(str1, true) ?
                com.aspose.email.internal.ac.l.o() : mapiMessage.g();
            
            MemoryStream stream = new MemoryStream(encoding.c(str1));
            try
            {
                mailmessage.f(stream);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
    }

    protected void loadMessageBodyHtml(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        // rtfData comes from the property collection's a(). When it is present, it is decoded with
        // code page b_3 and passed through azk.d; rtfBody stays ao.a when there is no such data.
        byte[] rtfData = mapiMessage.getProperties().a();
        String rtfBody = ao.a;
        if (rtfData != null)
        {
            rtfBody = azk.d(com.aspose.email.internal.ac.l.c(mapiMessage.b_3).a(rtfData));
        }

        // First branch, using the stored HTML. It needs property 269680898L, plus either body type
        // 1 or an rtfBody rejected by ao.a, plus either an HTML body that hasUnsupportedHtmlBody
        // accepts or an rejected rtfBody. The second and third branches handle the other cases.
        if (mapiMessage.getProperties().contains(269680898L) && (mapiMessage.getBodyType() == 1
            || ao.a(rtfBody)) && (!hasUnsupportedHtmlBody(mapiMessage.getBodyHtml()) || 
                ao.a(rtfBody)))
        {
            String htmlBodyForHtmlAlternateView = mapiMessage.getBodyHtml();
            // Linked resources are loaded before the HTML is scanned, because the rewrite below
            // pairs regex matches with those resources by position.
            loadLinkedResources(mapiMessage, mailmessage);

            if (mailmessage.getLinkedResources() != null && 
                mailmessage.getLinkedResources().size() != 0)
            {
                com.aspose.email.internal.ad.e mc = null;
                if (!ao.a(mapiMessage.getBodyHtml()))
                {
                    mc = com.aspose.email.internal.ad.f.b(mapiMessage.getBodyHtml(), StringDecoder.decode(new byte[]{}), 66);
                }

                // References are rewritten only when the number of regex matches (option value 66)
                // equals the size of mailmessage.c. Match n is then paired with resource n; with 3
                // matches and 2 resources nothing is rewritten. Only resources whose content id
                // passes the ao.b test with a fixed string are used.
                if (mc != null && mc.a() != 0 && (mc.a() == mailmessage.c.size()))
                {
                    for (int n = 0; n < mailmessage.c.size(); n++)
                    {
                        if (ao.b(mailmessage.c.get_Item(n).getContentId(), 
                            StringDecoder.decode(new byte[]{})))
                        {
                            String cidFld = ao.a(StringDecoder.decode(new byte[]{}), 
                                new Object[] { mailmessage.c.get_Item(n).getContentId() });

                            htmlBodyForHtmlAlternateView = ao.a(htmlBodyForHtmlAlternateView,
                                mc.a(n).c(), cidFld);
                        }
                    }
                }
            }

            mailmessage.setHtmlBody(htmlBodyForHtmlAlternateView);
            // The g flag is set from isHtmlPreferred after the body is set, because that check
            // falls back to whether an HTML body exists.
            mailmessage.g = isHtmlPreferred(mailmessage, mapiMessage);
        }
        else if (mapiMessage.getProperties().contains(269680670L) && mapiMessage.getProperties().a() == null)
        {
            int[] tmpCodePageValue = new int[] { 0 };
            // The code page comes from property 1071513603L, or from the message when that
            // property is missing. A value of 0 or less, or above 65535, reads the string without
            // a code page. A value of 1252, for example, is passed to the read.
            boolean isUnknown = !mapiMessage.tryGetPropertyInt32(1071513603L, tmpCodePageValue);
            int tmpCodePage = tmpCodePageValue[0];
            if (isUnknown)
            {
                tmpCodePage = mapiMessage.getCodePage();
            }

            mailmessage.setHtmlBody(
            (tmpCodePage <= 0 || tmpCodePage > 65535) ?
            mapiMessage.tryGetPropertyString(269680670L) :
            mapiMessage.tryGetPropertyString(269680670L, tmpCodePage));
            mailmessage.g = isHtmlPreferred(mailmessage, mapiMessage);
        }
        else
        {
            // Third branch, built from the RTF. Linked resources and objects embedded in the RTF
            // are loaded first, even when rtfData is null. In that case the HTML body is not set
            // at all.
            loadLinkedResources(mapiMessage, mailmessage);

            loadEmbeddedObjects(rtfData, mailmessage);
            if (rtfData != null)
            {
                try
                {
                    String htmlBodyForHtmlAlternateView = ao.a;

                    try
                    {
                        // The string in property 269680670L is treated here as a charset name.
                        // When MailMessage.a resolves it, it replaces the encoding chosen in
                        // loadMessageHeader.
                        if (mapiMessage.getProperties().contains(269680670L))
                        {
                            String tmpCharset = mapiMessage.tryGetPropertyString(269680670L);

                            if (!ao.a(tmpCharset))
                            {
                                com.aspose.email.internal.ac.l encoding = MailMessage.a(tmpCharset);
                                if (encoding != null)
                                {
                                    mailmessage.a(encoding);
                                }
                            }
                        }

                        boolean isHtmlBodyCorrupted = false;
                        String htmlBody = com.aspose.email.internal.ac.l.c(mapiMessage.b_3).a(rtfData);

                        // Two fixed-string tests repair the decoded text. If the first string is
                        // present it is removed. If the second string is present and a third one
                        // is not, a regex replacement runs. Either repair sets
                        // isHtmlBodyCorrupted.
                        if (ao.i(htmlBody, StringDecoder.decode(new byte[]{})))
                        {
                            htmlBody = ao.a(htmlBody, StringDecoder.decode(new byte[]{}), ao.a);
                            isHtmlBodyCorrupted = true;
                        }

                        if (ao.i(htmlBody, StringDecoder.decode(new byte[]{})))
                        {
                            if (!ao.i(htmlBody, StringDecoder.decode(new byte[]{})))
                            {
                                htmlBody = (new com.aspose.email.internal.ad.f(StringDecoder.decode(new byte[]{}))).d(htmlBody, ao.a);
                                isHtmlBodyCorrupted = true;
                            }
                        }

                        // After a repair, the text is encoded again with code page b_3, passed
                        // through azk.b when b_3 is 20127, and used in place of rtfData. The
                        // stream below then reads the repaired bytes.
                        if (isHtmlBodyCorrupted)
                        {
                            byte[] contents = com.aspose.email.internal.ac.l.c(mapiMessage.b_3).c(htmlBody);
                            if (mapiMessage.b_3 == 20127)
                            {
                                contents = azk.b(contents);
                            }
                            rtfData = contents;
                        }

                        MemoryStream stream = new MemoryStream(rtfData);
                        try
                        {
                            // Body type 0 builds the HTML from the plain text body with azk.a. Any
                            // other type reads the RTF stream. Both are given mailmessage.a().
                            if (mapiMessage.getBodyType() == 0) {
                                htmlBody = azk.a(mapiMessage.getBody(), mailmessage.a());
                            } else {
                                htmlBody = azk.a(stream, mailmessage.a());
                            }
                        }
                        finally
                        {
                            if (stream != null)
                                stream.dispose();
                        }

                        htmlBodyForHtmlAlternateView = htmlBody;
                    }
                    catch (RuntimeException ex)
                    {
                        //If decompression fails, fall back to an empty html body
                        htmlBodyForHtmlAlternateView = ao.a;
                    }

                    // Embedded-object names are put in first, so the placeholder text is replaced
                    // before the image references are rewritten.
                    htmlBodyForHtmlAlternateView = insertAttachmentNames(mapiMessage, htmlBodyForHtmlAlternateView);

                    int attachementCount = 0;
                    // Keys are rendering positions in ascending order, each mapped to an
                    // attachment index. Walking them in order pairs the n-th attachment that has
                    // data with item n of mailmessage.c.
                    SortedList<Integer, Integer> index = buildAttachmentIndex(mapiMessage.getAttachments());
                    Iterator keys = index.getKeys().iterator();
                    while (keys.hasNext())
                    {
                        int n = (Integer) keys.next();
                        // An attachment with no object data whose binary data ajy.b does not
                        // classify is not paired. Its position reference in the HTML is rewritten
                        // with ajy.a, and continue skips the counter so the next resource is not
                        // shifted.
                        if (mapiMessage.getAttachments().get_Item((Integer) index.get_Item(n)).getObjectData() == null &&
                                ao.a(ajy.b(mapiMessage.getAttachments()
                                        .get_Item(((Integer) index.get_Item(Integer.valueOf(n))).intValue()).getBinaryData())))
                        {
                            htmlBodyForHtmlAlternateView = ajy.a(htmlBodyForHtmlAlternateView, StringDecoder.decode(new byte[]{}),
                                    ao.a(new String[] { StringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.y.b(n) }));

                            continue;
                        }

                        // Once every item of mailmessage.c has been paired, later positions are
                        // ignored. The three cases below choose a replacement by testing the
                        // resource's content id and the HTML for fixed strings.
                        if (mailmessage.c.size() > attachementCount)
                        {
                            if (ao.b(mailmessage.c.get_Item(attachementCount).getContentId(),
                                StringDecoder.decode(new byte[]{})))
                            {
                                htmlBodyForHtmlAlternateView = ajy.a(htmlBodyForHtmlAlternateView, StringDecoder.decode(new byte[]{}),
                                    ao.a(new String[] { StringDecoder.decode(new byte[]{}), mailmessage.c.get_Item(attachementCount).getContentId() }));
                            } else if (ao.b(mailmessage.c.get_Item(attachementCount).getContentId(), 
                                StringDecoder.decode(new byte[]{})) && ao.i(htmlBodyForHtmlAlternateView,  
                                    StringDecoder.decode(new byte[]{})))
                            {
                                htmlBodyForHtmlAlternateView = ajy.a(htmlBodyForHtmlAlternateView, StringDecoder.decode(new byte[]{}),
                                    ao.a(new String[] { StringDecoder.decode(new byte[]{}), mailmessage.c.get_Item(attachementCount).getContentId() }));

                            } else if (ao.i(htmlBodyForHtmlAlternateView, StringDecoder.decode(new byte[]{})) && (ao.b(mailmessage.c.get_Item(attachementCount).getContentId(), StringDecoder.decode(new byte[]{})) || 
                                    ao.e(mailmessage.c.get_Item(attachementCount).getContentId(), 
                                        mapiMessage.getAttachments().get_Item(((Integer) index.get_Item(Integer.valueOf(n))).intValue()).a())))
                            {
                                // findFreeResourceIndex gives the first match that no position and
                                // no content id already claims. A result of 0 is treated like -1,
                                // so a match at the very start of the body is never rewritten.
                                int i = findFreeResourceIndex(htmlBodyForHtmlAlternateView, index, mailmessage.c);
                                if (i > 0)
                                {
                                    // The text between the fixed prefix after position i and the
                                    // next fixed terminator is the old reference, and it is
                                    // replaced with the formatted content id. With i at 100, a
                                    // 5-character prefix and the terminator at 140, the 35
                                    // characters from 105 are replaced.
                                    int endOfImgTag = ao.a(htmlBodyForHtmlAlternateView, StringDecoder.decode(new byte[]{}), 
                                        i + StringDecoder.decode(new byte[]{}).length(), (short)3);
                                    htmlBodyForHtmlAlternateView = ajy.a(htmlBodyForHtmlAlternateView, ao.b(htmlBodyForHtmlAlternateView, 
                                        i + StringDecoder.decode(new byte[]{}).length(), 
                                            endOfImgTag - i - StringDecoder.decode(new byte[]{}).length()),
                                                ao.a(new String[] { StringDecoder.decode(new byte[]{}), 
                                                    mailmessage.c.get_Item(attachementCount).getContentId() }));
                                }
                            }

                            // The counter moves on after each paired resource, whether or not any
                            // case changed the HTML.
                            attachementCount++;
                        }
                    }

                    mailmessage.setHtmlBody(htmlBodyForHtmlAlternateView);
                    mailmessage.g = isHtmlPreferred(mailmessage, mapiMessage);
                }
                catch (RuntimeException ex)
                {
                    //Body must be empty in case an error occurred while decompressing
                    mailmessage.l();
                }
            }
        }
    }

    /**
     * Scans the regex matches (option value 66) in order and returns the ao.f position of the
     * first match text that neither isNotMapped nor isNotLinked rejects. It returns -1 when every
     * match is claimed or nothing matches.
     */
    private static int findFreeResourceIndex(String htmlBodyForHtmlAlternateView, SortedList<Integer, Integer> index, LinkedResourceCollection resources)
    {
        for (com.aspose.email.internal.ad.d match : com.aspose.email.internal.ad.f.b(htmlBodyForHtmlAlternateView, StringDecoder.decode(new byte[]{}), 66))
        {
            if (isNotMapped(match.c(), index) && isNotLinked(match.c(), resources))
            {
                return ao.f(htmlBodyForHtmlAlternateView, match.c(), (short)5);
            }
        }
        return -1;
    }

    /**
     * Returns false when srcString contains, according to ao.i, a fixed prefix joined with any
     * rendering-position key. An empty index always returns true.
     */
    private static boolean isNotMapped(String srcString, SortedList<Integer, Integer> index)
    {
        Iterator keys = index.getKeys().iterator();
        while (keys.hasNext())
        {
            int n = (Integer) keys.next();
            if (ao.i(srcString, ao.a(new String[] { StringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.y.b(n) })))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when any linked resource's content id is found in srcString according to ao.i.
     * An empty collection always returns true.
     */
    private static boolean isNotLinked(String srcString, LinkedResourceCollection resources)
    {
        Iterator iterator = resources.iterator();
        while (iterator.hasNext())
        {
            if (ao.i(srcString, ((LinkedResource) iterator.next()).getContentId()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps property 923467779L, the rendering position, to the attachment's list index.
     * Attachments without it, or with -1, are left out, and for a repeated position the first
     * attachment wins. For positions 5, -1, 5 on attachments 0 to 2, the result is {5 → 0}.
     */
    private SortedList<Integer, Integer> buildAttachmentIndex(MapiAttachmentCollection collection)
    {
        SortedList<Integer, Integer> retVal = new SortedList<Integer, Integer>();
        int index;
        int key;
        for (index = 0; index < collection.size(); index++)
        {
            if (collection.get_Item(index).getProperties().contains(923467779L))
            {
                key = collection.get_Item(index).getProperties().get_Item(923467779L).getInt32();
                if (key == -1)
                {
                    continue;
                }
                if (!retVal.containsKey(key))
                {
                    retVal.addItem(Integer.valueOf(key), Integer.valueOf(index));
                }
            }
        }
        return retVal;
    }

    protected void loadMessageBodyText(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        if (mapiMessage.getBody() != null)
        {
            com.aspose.email.internal.ac.l encoding = null;
            try
            {
                // Unicode-capable stores use l.s(), and others use the message code page. If that
                // code page raises ArgumentException, the message goes to g.a.d and the alternate
                // view is built with a null encoding.
                encoding = mapiMessage.isStoreUnicodeOk() ? 
                    com.aspose.email.internal.ac.l.s() :
                        com.aspose.email.internal.ac.l.c(mapiMessage.getCodePage());
            }
            catch (ArgumentException e)
            {
                com.aspose.email.internal.g.a.d(e.getMessage());
            }

            // A null body adds nothing. Otherwise the text is stored on d_2 and added as an
            // alternate view with a fixed media type.
            mailmessage.d_2 = mapiMessage.getBody();
            mailmessage.getAlternateViews().addItem(AlternateView.a(mapiMessage.getBody(), encoding, 
                StringDecoder.decode(new byte[]{})));
        }
    }

    protected void loadMessageBody(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        loadMessageBodyText(mailmessage, mapiMessage);
        // The text body is always loaded first. The HTML step is skipped only when the message
        // class equals a fixed string and the body type is 0 at the same time.
        if (!StringDecoder.decode(new byte[]{}).equals(mapiMessage.getMessageClass()) || 
            mapiMessage.getBodyType() != 0)
        {
            loadMessageBodyHtml(mailmessage, mapiMessage);
        }
    }

    protected void loadAttachment(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        // Attachments are visited in list order, and each one is handled on its own by
        // loadEachAttachment, which subclasses can override.
        if (mapiMessage.getAttachments().size() > 0)
        {
            for (int i = 0; i < mapiMessage.getAttachments().size(); i++)
            {
                loadEachAttachment(mailmessage, mapiMessage, i);
            }
        }
    }

    protected void loadEachAttachment(MailMessage mailmessage, MapiMessage mapiMessage, int index)
    {
        MapiAttachment attachment = mapiMessage.getAttachments().get_Item(index);
        // An attachment whose a() value equals a linked resource's content id, according to ao.e,
        // was already placed inline by the body step and is skipped.
        Iterator linkedResources = mailmessage.getLinkedResources().iterator();
        while (linkedResources.hasNext())
        {
            if (ao.e(((LinkedResource) linkedResources.next()).getContentId(), attachment.a()))
            {
                return;
            }
        }

        String mime = StringDecoder.decode(new byte[]{});
        // The name prefers the long file name, then the short one, and finally a fixed format
        // filled with the attachment index, so attachment 2 without names gets that format applied
        // to 2.
        String fileName = !ao.a(attachment.getLongFileName()) ? attachment.getLongFileName() :
            (!ao.a(attachment.getFileName()) ? attachment.getFileName() :
                ao.a(StringDecoder.decode(new byte[]{}), new Object[] { index }));

        // Binary attachments without object data. The content id is read from 923926558L first and
        // from 923926559L when missing. If both are missing and the HTML contains the long file
        // name in a fixed format, that name serves as the content id.
        if (attachment.getBinaryData() != null && attachment.getObjectData() == null)
            {
            String mediaType = getMimeType(attachment);
            String contentId = attachment.getPropertyString(923926558L);
                if (contentId == null)
                {   //If not available, check the Unicode version.
                    contentId = attachment.getPropertyString(923926559L);
                }

                if (contentId == null && ao.i(mailmessage.getHtmlBody(),
                    ao.a(StringDecoder.decode(new byte[]{}), new Object[] { attachment.getLongFileName() })))
                {
                    contentId = attachment.getLongFileName();
                }

                String tmpFileName = attachment.getPropertyString(924188702L);
                if (tmpFileName == null)
                {   //If not available, check the Unicode version.
                    tmpFileName = attachment.getPropertyString(924188703L);
                }
                
                String attachmentFileName = com.aspose.email.internal.eh.b.a(tmpFileName, ao.a);
                // The attachment becomes a LinkedResource only when isAllowedMimeType accepts its
                // media type and the trimmed content id appears in the HTML in one of three fixed
                // reference forms. Without an HTML body this never happens.
                if (isAllowedMimeType(mediaType) && (contentId != null && (mailmessage.getHtmlBody() != null && (avz.a(mailmessage.getHtmlBody(),
                                ao.a(StringDecoder.decode(new byte[]{}), new Object[] { ao.e(ao.d(contentId, new char[] { }), new char[] { }) })) || avz.a(mailmessage.getHtmlBody(),
                                ao.a(StringDecoder.decode(new byte[]{}), new Object[] { ao.e(ao.d(contentId, new char[] { }), new char[] { }) })) || ao.i(mailmessage.getHtmlBody(), ao.a(
                                    StringDecoder.decode(new byte[]{}), new Object[] { ao.a(contentId, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) }))))))
            {
                ContentType contentType = new ContentType(mediaType);
                    if (!ao.a(fileName))
                    {
                        contentType.setName(fileName);
                    }

                MemoryStream m = new MemoryStream(attachment.getBinaryData());
                LinkedResource linkedResource = new LinkedResource(m, contentType);
                    linkedResource.setContentId(contentId);
                    mailmessage.getLinkedResources().addItem(linkedResource);
            } else if (contentId != null && (!(ajy.a(contentId)) && !unknownCharset.equals(attachmentFileName))) {
                    //if regular attachment with content id specified in property, then embed it to body if present in body, add as attachment otherwise
                    if (ao.e(attachmentFileName, 
                        ao.a) && !ao.a(attachment.getMimeTag()) && ao.b(
                            attachment.getMimeTag(), StringDecoder.decode(new byte[]{})))
                    {
                        mailmessage.getAttachments().addItem(new Attachment(new MemoryStream(attachment.getBinaryData()), 
                        fileName, mediaType));
                    }
                    else
                    {
                        // With a file name and no reference to the content id in the HTML, the
                        // data is added as an attachment with a fixed disposition. Otherwise it
                        // becomes a linked resource, and one fixed reference form in the HTML is
                        // rewritten to another using its content id.
                        if (!ao.a(fileName) && !ao.i(mailmessage.getHtmlBody(), ao.a(StringDecoder.decode(new byte[]{}), 
                            new Object[] { ao.e(ao.d(contentId, new char[] { }), new char[] { }) })))
                        {
                            Attachment newMailAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, mediaType);
                            newMailAttachment.g().a(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                            mailmessage.getAttachments().addItem(newMailAttachment);
                        }
                        else
                        {
                        LinkedResource linkedResource = new LinkedResource(new MemoryStream(attachment.getBinaryData()), mediaType);
                            linkedResource.setContentId(contentId);
                            if (!ao.a(fileName))
                            {
                            linkedResource.g().b_3.a(StringDecoder.decode(new byte[]{}), (Object) ao.a(StringDecoder.decode(new byte[]{}), new Object[] { fileName }));
                            }

                            mailmessage.getLinkedResources().addItem(linkedResource);
                            mailmessage.setHtmlBody(ao.a(mailmessage.getHtmlBody(), ao.a(new String[] { 
                                    StringDecoder.decode(new byte[]{}), linkedResource.getContentId(), StringDecoder.decode(new byte[]{}) }), 
                                        ao.a(new String[] { StringDecoder.decode(new byte[]{}), linkedResource.getContentId(), StringDecoder.decode(new byte[]{}) })));
                        }
                    }
                } else {
                    // Fallback: a plain attachment. When there is no content id and the media type
                    // equals a fixed value, the disposition is forced to a fixed type unless it
                    // already has that type.
                    Attachment newAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, mediaType);
                    String dispositionType = newAttachment.getContentDisposition().getDispositionType();
                    if (contentId == null && StringDecoder.decode(new byte[]{}).equals(mediaType) && !StringDecoder.decode(
                            new byte[]{}).equals(dispositionType)) {
                        newAttachment.g().a(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                    }
                    mailmessage.getAttachments().addItem(newAttachment);
                }
            }
        else if (attachment.getObjectData() != null)
            {
            // A nested Outlook message, or attach method 5, is converted by the factory's
            // interpreter for its own message class. The named-property mapping is copied first so
            // its named properties resolve the same way as in the parent.
            if (attachment.getObjectData().isOutlookMessage() ||
                (attachment.getProperties().contains(923074563L) && attachment.getProperties().get_Item(923074563L).getInt32() == 5))
            {
                String msgMediaType = StringDecoder.decode(new byte[]{});
                MapiMessage msg = MapiMessage.a(attachment.getObjectData());
                msg.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping());
                    MailMessage attachMailMessage = MailMessageInterpretorFactory.getInstance().getIntepretor(msg.getMessageClass()).interpret(msg);

                    MemoryStream stream = new MemoryStream();
                    attachMailMessage.e(stream);
                    // The position is reset after writing, so the Attachment reads the serialised
                    // message from its start. The attachment is named after the display name, or
                    // the nested subject when ao.a rejects the display name.
                    stream.setPosition(0);
                    String attachName = !ao.a(attachment.getDisplayName()) ? attachment.getDisplayName() : 
                        attachMailMessage.getSubject();
                    Attachment newFileAttachment = new Attachment(stream, attachName, msgMediaType);

                    mailmessage.getAttachments().addItem(newFileAttachment);
            }
            else if (!attachment.getProperties().contains(923074563L) || attachment.getProperties().get_Item(923074563L).getInt32() == 6)
            {
                if (attachment.getObjectData().getProperties().contains(2L) && 
                    StringDecoder.decode(new byte[]{}).equals(attachment.getObjectData().getProperties().get_Item(2L).getName()))
            {
                    mailmessage.getAttachments().addItem(new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get_Item(2L).getData()),
                        attachment.getDisplayName(), mime));
                }
            }
            else
            {
                // Other attach methods: the name is read from the OLE header in property 2. When
                // that yields ao.a, the display name is used, and a document name overrides it if
                // present. Nothing is added without property 3.
                if (attachment.getObjectData().getProperties().contains(2L))
                {
                    fileName = readOleFileName(attachment.getObjectData().getProperties().get_Item(2L).getData());
                }

                if (ao.e(fileName, ao.a))
                {
                    if (!ao.a(attachment.getDisplayName()))
                    {
                        fileName = attachment.getDisplayName();
                    }

                    if (attachment.getObjectData().getDocumentName() != null)
                    {
                        fileName = attachment.getObjectData().getDocumentName();
                    }
                }

                if (attachment.getObjectData().getProperties().contains(3L))
                {
                    mailmessage.getAttachments().addItem(
                        new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get_Item(3L).getData()), 
                        fileName, mime));
                }
            }
        }
    }

    /**
     * Uses the same lookup as the address-type switch. Only result 2 is refused, and every other
     * value, including no match, is accepted.
     */
    private boolean isAllowedMimeType(String t) {
        switch (addressTypeLookup.a(ao.e(t))) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    private static String getMimeType(MapiAttachment attachment) {
        // A MIME tag equal to a fixed string is swapped for another fixed value. A tag split by
        // '/' into more than one part is rebuilt from its first and last parts, so parts p0, p1,
        // p2 give p0/p2. A single part, or a tag that ao.a rejects, gives a fixed default.
        String attachmentMimeType = StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()) ? 
            StringDecoder.decode(new byte[]{}) : attachment.getMimeTag();

        attachmentMimeType = !ao.a(attachmentMimeType) ? 
            ((ao.f(attachmentMimeType, pathSeparators)).length > 1 ? 
                ao.a(new Object[] { (ao.f(attachmentMimeType, pathSeparators))[0], Character.valueOf('/'), 
                    (ao.f(attachmentMimeType, pathSeparators))[ao.f(attachmentMimeType, pathSeparators).length - 1] }) :
                        StringDecoder.decode(new byte[]{})) :
                            StringDecoder.decode(new byte[]{});

        return attachmentMimeType;
    }

    private static boolean isHtmlPreferred(MailMessage mailmessage, MapiMessage mapiMessage)
    {
        // The first named property with a fixed name id decides: ao.h against a fixed string
        // returning 0 gives false, and a negative result gives true. A positive result keeps
        // scanning. Without a decision, an HTML body that ao.a accepts means HTML is preferred.
        if (mapiMessage.getNamedProperties() != null)
        {
            for (MapiNamedProperty np : (ICollection<MapiNamedProperty>) mapiMessage.getNamedProperties().getValues())
            {
                if (StringDecoder.decode(new byte[]{}).equals(np.getNameId()))
                {
                    if (ao.h(np.getString(),
                        StringDecoder.decode(new byte[]{})) == 0)
                    {
                        return false;
                    }
                    if (ao.h(np.getString(),
                        StringDecoder.decode(new byte[]{})) < 0)
                    {
                        return true;
                    }
                }
            }
        }

        if (!ao.a(mailmessage.getHtmlBody()))
        {
            return true;
        }

        return false;
    }

    // Builds a file name from the OLE object's stream data.
    private static String readOleFileName(byte[] attachProperties)
    {
        // Any RuntimeException while reading gives ao.a. The reader starts at offset 0x1C, where
        // an unsigned 32-bit length, masked with 0xFFFFFFFF, gives the size of the base name
        // decoded with code page 1252.
        String s = ao.a;
        try
        {
            MemoryStream stream = new MemoryStream(attachProperties);
            try
            {
                com.aspose.email.internal.l.a streamReader = new com.aspose.email.internal.l.a(stream);
                streamReader.a().seek(0x1C, 0);
                long nameLength = streamReader.l();
                String baseName = ao.a;
                String extension = ao.a;
                if ((nameLength & 0xFFFFFFFFL) != 0)
                {
                    baseName = com.aspose.email.internal.ac.l.c(1252).a(streamReader.b((int)(nameLength & 0xFFFFFFFFL)));
                }

                long typeMarker = streamReader.l();
                // A zero type marker leaves s at ao.a. Markers 0xFFFFFFFE and 0xFFFFFFFF read one
                // more value, and 3, 2 or 8, and 14 each pick a fixed extension. A name is
                // returned only when both the base name and the extension are non-blank, with char
                // 0 stripped by ao.e.
                if ((typeMarker & 0xFFFFFFFFL) != 0)
                {
                    if ((typeMarker & 0xFFFFFFFFL) == 0xFFFFFFFEL ||
                            (typeMarker & 0xFFFFFFFFL) == 0xFFFFFFFFL)
                    {
                        switch ((int)streamReader.l())
                        {
                            case 0x03:
                                extension = StringDecoder.decode(new byte[]{});
                                break;

                            case 0x08:
                            case 0x02:
                                extension = StringDecoder.decode(new byte[]{});
                                break;

                            case 0x0E:
                                extension = StringDecoder.decode(new byte[]{});
                                break;
                        }
                    }

                    if (!ao.e(baseName, ao.a) && !ao.e(extension, ao.a))
                    {
                        s = ao.a(new String[] { ao.e(baseName, new char[] { (char)0 }), extension });
                    }
                }

                streamReader.b();
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            return ao.a;
        }

        return s;
    }

    private void loadLinkedResources(MapiMessage mapiMessage, MailMessage mailmessage) {
        for (MapiAttachment current : mapiMessage.getAttachments()) {
            LinkedResource linkedResource = null;
            // attachMethod defaults to 0 and renderingPosition to -1, so an attachment lacking
            // both properties yields no linked resource. Method 6 attachments never reach the
            // rendering-position branch.
            int attachMethod = 0;
            if (current.getProperties().contains(923074563L)) {
                attachMethod = current.getProperties().get_Item(923074563L).getInt32();
            }

            int renderingPosition = -1;
            if (current.getProperties().contains(923467779L)) {
                renderingPosition = current.getProperties().get_Item(923467779L).getInt32();
            }

            if (6 == attachMethod) {
                if (current.getObjectData() != null && !current.getObjectData().isOutlookMessage()) {
                    // For an OLE object whose property 3 is missing, or whose data ajy.b does not
                    // classify, an empty resource is filled from the first non-empty property 7 or
                    // 8, whichever comes first, and the loop stops there. It gets a content id
                    // made from a fixed prefix and a fixed-format value from t.b().
                    if (!current.getObjectData().getProperties().contains(3L) ||
                            ao.a(ajy.b(current.getObjectData().getProperties().get_Item(3L).getData()))) {
                        linkedResource = new LinkedResource(new MemoryStream(), new ContentType());
                        for (MapiProperty prop : (ICollection<MapiProperty>) current.getObjectData().getProperties().getValues()) {
                            if (prop.getTag() == 7L && prop.getData() != null && prop.getData().length > 0) {
                                ajy.b(new MemoryStream(prop.getData()), linkedResource);
                                break;
                            }
                            if (prop.getTag() == 8L && prop.getData() != null && prop.getData().length > 0) {
                                ajy.a(new MemoryStream(prop.getData()), linkedResource);
                                break;
                            }
                        }
                        linkedResource.setContentId(ao.a(new String[]
                                { StringDecoder.decode(new byte[]{}),
                                        com.aspose.email.internal.b.t.b().a(StringDecoder.decode(new byte[]{})) }));

                    } else {
                        // When the type found in property 3 equals a fixed string, the object's
                        // own data is used. Otherwise property 3's bytes are used. Either way the
                        // content id is built from a fixed prefix.
                        String mediaType = ajy.b(current.getObjectData().getProperties().get_Item(3L).getData());
                        if (StringDecoder.decode(new byte[]{}).equals(mediaType)) {
                            linkedResource = new LinkedResource(new MemoryStream(current.getObjectData().getData()));
                        } else {
                            linkedResource = new LinkedResource(new MemoryStream(current.getObjectData().getProperties().get_Item(3L).getData()));
                        }

                        linkedResource.setContentId(ao.a(new String[]
                                { StringDecoder.decode(new byte[]{}),
                                        com.aspose.email.internal.b.t.b().a(StringDecoder.decode(new byte[]{})) }));

                        linkedResource.setContentType(new ContentType(mediaType));
                    }
                }
            } else if (renderingPosition >= 0) {
                // An attachment with a rendering position becomes a resource only when its binary
                // data is non-empty and ajy.b gives a type. Its content id is a(), and its name is
                // the long file name, or the short one when the long one is null.
                if (current.getBinaryData() != null && current.getBinaryData().length > 0) {
                    String contentType = ajy.b(current.getBinaryData());
                    if (!ao.a(contentType)) {
                        linkedResource = new LinkedResource(new MemoryStream(current.getBinaryData()));
                        linkedResource.setContentId(current.a());
                        ContentType objContentType = new ContentType(contentType);
                        String fileName = current.getLongFileName();
                        if (fileName == null) {
                            fileName = current.getFileName();
                        }

                        objContentType.setName(fileName);
                        linkedResource.setContentType(objContentType);
                    }
                }
            }

            if (linkedResource != null) {
                mailmessage.getLinkedResources().addItem(linkedResource);
            }
        }
    }

    private void loadEmbeddedObjects(byte[] rtfData, MailMessage mailmessage) {
        if (rtfData != null && rtfData.length != 0) {
            // The RTF is decoded with l.o(), and the scan is skipped entirely when embedMarker
            // does not occur. Positions found in this string are then used as byte offsets into
            // rtfData.
            String plainText = com.aspose.email.internal.ac.l.o().a(rtfData);
            if (ao.f(plainText, embedMarker, (short)5) == -1) {
                return;
            }

            int startObjectMarkerPosition = 0;
            int startObjectMarkerTerminator = 0;
            int endObjectMarkerPosition = 0;
            int dataStartPositionCandidate = 0;
            int nextObjectSearchPosition = 0;
            while ((true)) {
                // Start and end markers are both searched from the same position. The loop ends as
                // soon as either is missing, so a start marker without an end marker stops the
                // scan.
                startObjectMarkerPosition = ao.a(plainText, embedStartMarker, nextObjectSearchPosition, (short)5);
                endObjectMarkerPosition = ao.a(plainText, embedEndMarker, nextObjectSearchPosition, (short)5);
                if (startObjectMarkerPosition == -1 || endObjectMarkerPosition == -1) {
                    return;
                }

                int dataSize = 0;

                String objContentId;
                {
                    objContentId = ao.a(ao.b(plainText, endObjectMarkerPosition,
                            ao.a(plainText, StringDecoder.decode(new byte[]{}), endObjectMarkerPosition, (short)5)
                                    - endObjectMarkerPosition), 11);

                    startObjectMarkerTerminator = ao.a(plainText, embedMarker, endObjectMarkerPosition, (short)5);
                    dataStartPositionCandidate = ao.a(plainText, StringDecoder.decode(new byte[]{}), startObjectMarkerTerminator,
                            (short)5);

                        // The next search position is set before the validity check, so an object
                        // skipped by continue still moves the scan past its data start.
                        nextObjectSearchPosition = dataStartPositionCandidate + 1;
                }
                // An object is skipped when its end marker does not follow its start, or when
                // embedDataMarker does not occur between the two.
                if (endObjectMarkerPosition <= startObjectMarkerPosition || ao.b(plainText, embedDataMarker, startObjectMarkerPosition,
                        endObjectMarkerPosition - startObjectMarkerPosition, (short)5) == -1) {
                    continue;
                }

                dataSize = com.aspose.email.internal.b.y.a(ao.a(
                        ao.b(plainText, startObjectMarkerTerminator, dataStartPositionCandidate - startObjectMarkerTerminator), 4));
                // A negative size, a missing data start, or data running past the array stops the
                // whole scan. With 1000 bytes and data starting at 900, at most 99 bytes fit,
                // because the copy begins at position 901.
                if (dataSize < 0 || dataStartPositionCandidate < 0
                        || dataSize > rtfData.length - dataStartPositionCandidate - 1) {
                    return;
                }
                byte[] objectData = new byte[dataSize];
                com.aspose.email.internal.b.e.a(Array.boxing(rtfData), dataStartPositionCandidate + 1, Array.boxing(objectData), 0, dataSize);
                LinkedResource embeddedObjectLinkedResource = new LinkedResource(new MemoryStream(objectData));
                embeddedObjectLinkedResource.setContentType(new ContentType(embedContentType));
                embeddedObjectLinkedResource.setContentId(ao.a(new String[] { embedIdPrefix, objContentId }));
                // A resource whose prefixed content id is already in mailmessage.c is not added
                // again, so repeated object ids keep only the first copy.
                boolean isContentIdPresent = false;
                Iterator iterator = mailmessage.c.iterator();
                while (iterator.hasNext()) {
                    if (ao.e(((LinkedResource) iterator.next()).getContentId(), ao.a(new String[] { embedIdPrefix, objContentId }))) {
                        isContentIdPresent = true;
                        break;
                    }
                }
                if (!isContentIdPresent) {
                    mailmessage.c.addItem(embeddedObjectLinkedResource);
                }
            }
        }
    }

    private String insertAttachmentNames(MapiMessage mapiMessage, String htmlBody)
    {
        // Only attachments that carry object data are collected, in list order. Their order
        // decides which document name replaces each placeholder.
        MapiAttachmentCollection embeddedMessages = new MapiAttachmentCollection(mapiMessage);
        if (mapiMessage.getAttachments().size() > 0)
        {
            for (MapiAttachment attachment : mapiMessage.getAttachments())
            {
                if (attachment.getObjectData() != null)
                {
                    embeddedMessages.addMapiAttachment(attachment);
                }
            }
        }

        if (embeddedMessages.size() > 0)
        {
            try
            {
                Object doc = null;
                String body = mapiMessage.getBody();
                // A plain body that ao.a accepts but where the regex finds nothing leaves the HTML
                // unchanged.
                if (!ao.a(body) && 
                (com.aspose.email.internal.ad.f.c(body, StringDecoder.decode(new byte[]{})).a() == 0))
                {
                        return htmlBody;
                }
                com.aspose.email.internal.ac.t builder = new com.aspose.email.internal.ac.t(htmlBody.length() + 50);
                int startPosition = 0;
                int position = -1;
                int count = 0;
                // Placeholders are replaced in order, one per embedded object: with two objects
                // and three placeholders, the third stays as it is. An object without a document
                // name puts the placeholder back, and any RuntimeException returns the original
                // HTML.
                while ((position = ao.a(htmlBody, attachmentPlaceholder, startPosition)) >= 0
                        && count < embeddedMessages.size())
                {
                    builder.a(ao.b(htmlBody, startPosition, position - startPosition));
                    if (embeddedMessages.get_Item(count) != null &&
                        embeddedMessages.get_Item(count).getObjectData().getDocumentName() != null)
                    {
                        builder.a(wl.b(ao.a(
                            StringDecoder.decode(new byte[]{}),
                            new Object[] { embeddedMessages.get_Item(count).getObjectData().getDocumentName() })));
                    }
                    else
                    {
                        builder.a(attachmentPlaceholder);
                    }
                    count++;
                    startPosition = position + attachmentPlaceholder.length();
                }
                builder.a(ao.a(htmlBody, startPosition));
                return builder.toString();
            }
            catch (RuntimeException e)
            {
                return htmlBody;
            }
        }
        else
        {
            return htmlBody;
        }
    }

    private boolean hasUnsupportedHtmlBody(String bodyHtml)
    {
        // Any regex match count other than exactly one counts as unsupported. With one match,
        // group 1 is tested for three fixed strings, and the body is supported only when all three
        // are found.
        com.aspose.email.internal.ad.e mc = com.aspose.email.internal.ad.f.b(
            bodyHtml, 
            StringDecoder.decode(new byte[]{}), 66);
        
        if (mc.a() != 1)
        {
            return true;
        }
        else
        {
            String bgColor = mc.a(0).e().a(1).c();
            return !ao.i(bgColor, 
                StringDecoder.decode(new byte[]{})) ||
                    !ao.i(bgColor, StringDecoder.decode(new byte[]{})) ||
                        !ao.i(bgColor, StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * The result of its a(...) method is switched on in two places: 0 and 1 in the sender
     * address-type handling, and 2 in isAllowedMimeType.
     */
    private static final com.aspose.email.internal.eh.e addressTypeLookup = new com.aspose.email.internal.eh.e(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
