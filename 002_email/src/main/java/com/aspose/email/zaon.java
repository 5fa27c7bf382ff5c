/*
 * Keeps the header set of a mail message in a HeaderCollection and exposes typed views of it, such
 * as priority, sensitivity, recipients, content text and delivery time, each read from and written
 * to entries keyed by zajp.a(n). Recipient getters fall back to cached collections when the
 * headers hold no address list. buildHeaders stores the non-empty caches into the headers, and
 * getFrom, setFrom, writeTo and both header copies call it. getTransportHeaders and
 * getWriteHeaders each start from the built headers and prune entries that are empty or default.
 * writeTo sends the write headers, then the zaqr body and any trailing body text, to a writer;
 * setHeaders and the recipient setters drop the caches so later reads come from the headers.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.zl;
import com.aspose.email.internal.ae.zr;
import com.aspose.email.internal.b.zar;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class zaon
{
    /**
     * Supplies the encoding for new content text in setContentText; the default constructor sets
     * it to znh.a, while the HeaderCollection constructor leaves it null, which makes
     * setContentText use zaqu.a.
     */
    private zadm context;
    private zaqr body;
    /**
     * Replaced by the HeaderCollection constructor and by setHeaders; buildHeaders recreates it if
     * it is null.
     */
    private HeaderCollection headers = new HeaderCollection();
    private boolean enabled;
    /**
     * Fallback collections (this one and the next three) handed out by the recipient getters when
     * the headers hold no address list; a caller can fill them, and buildHeaders stores any
     * non-empty one under its getter's key. Each recipient setter and setHeaders resets them to
     * null.
     */
    private MailAddressCollection replyTo;
    private MailAddressCollection bcc;
    private MailAddressCollection to;
    private MailAddressCollection cc;
    /**
     * Not kept as a header; writeTo hands it to the writer only when the writer is a zaks.
     */
    private java.lang.String subject;
    /**
     * Written by writeTo after the body, and only when a body is set.
     */
    private java.lang.String bodyText;

    zaon(HeaderCollection headers)
    {
        // Builds a new HeaderCollection from the argument instead of keeping it; context stays
        // null.
        this.headers = new HeaderCollection(headers);
    }

    zaon(zadm context)
    {
        this.context = context;
    }

    zaon()
    {
        context = znh.a;
    }

    final java.lang.String getSubject()
    {
        return subject;
    }

    final void setSubject(java.lang.String value)
    {
        subject = value;
    }

    final java.lang.String getBodyText()
    {
        return bodyText;
    }

    final void setBodyText(java.lang.String value)
    {
        bodyText = value;
    }

    /**
     * Takes the first non-null value among three keys, zajp.a(17), then zajp.a(33), then
     * zajp.a(11), which are the same three keys setPriority writes.
     */
    public final MailPriority getPriority()
    {
        Object priorityObj = null;
        if (headers.contains(zajp.a(17)))
        {
            priorityObj = headers.b(zajp.a(17));
        }
        if (priorityObj == null && headers.contains(zajp.a(33)))
        {
            priorityObj = headers.b(zajp.a(33));
        }
        if (priorityObj == null && headers.contains(zajp.a(11)))
        {
            priorityObj = headers.b(zajp.a(11));
        }
        java.lang.String priorityText = com.aspose.email.internal.ht.zb.a(priorityObj, java.lang.String.class);
        if (!zar.a(priorityText))
        {
            // Results 0 and 1 give High, 2 gives Normal, and 3 and 4 give Low.
            switch (priorityLevels.a(priorityText))
            {
                case 0:
                case 1:
                    return MailPriority.High;
                case 2:
                    return MailPriority.Normal;
                case 3:
                case 4:
                    return MailPriority.Low;
                // Any other result compares the text with zar.b against "1" to "5" in turn, using
                // the same grouping as the cases above; text that matches none of them is Normal.
                default:
                    if (zar.b(priorityText.toString(), "1") || zar.b(priorityText.toString(), "2"))
                    {
                        return MailPriority.High;
                    }

                    if (zar.b(priorityText.toString(), "3"))
                    {
                        return MailPriority.Normal;
                    }

                    if (zar.b(priorityText.toString(), "4") || zar.b(priorityText.toString(), "5"))
                    {
                        return MailPriority.Low;
                    }

                    return MailPriority.Normal;
            }
        }
        else if (priorityObj == null || priorityObj instanceof java.lang.String && zar.e((java.lang.String) priorityObj, zar.a))
        {
            // Reached when zar.a accepts priorityText: a missing value, or a string that zar.e
            // finds equal to zar.a, counts as Normal.
            return MailPriority.Normal;
        }

        // Any other value is cast to MailPriority, the type setPriority stores; a stored object of
        // another type makes this cast throw ClassCastException.
        return (MailPriority)priorityObj;
    }

    public final void setPriority(MailPriority value)
    {
        // The same value goes under all three keys that getPriority reads, so whichever key it
        // finds first agrees.
        headers.a(zajp.a(17), value);
        headers.a(zajp.a(33), value);
        headers.a(zajp.a(11), value);
    }

    public final MailSensitivity getSensitivity()
    {
        // Only a stored MailSensitivity object is returned; a missing entry or any other value,
        // including text, gives None, and getWriteHeaders then drops the entry.
        Object sensitivityObj = null;
        if (headers.contains(zajp.a(29)))
        {
            sensitivityObj = headers.b(zajp.a(29));
        }
        if (sensitivityObj instanceof MailSensitivity)
        {
            return (MailSensitivity)sensitivityObj;
        }

        return MailSensitivity.None;
    }

    public final void setSensitivity(MailSensitivity value)
    {
        headers.a(zajp.a(29), value);
    }

    final MailAddressCollection getFrom()
    {
        // Calls buildHeaders first, so the cached recipient lists are stored as a side effect.
        // When zb.a gives null, a new empty collection is returned without being put into the
        // headers, so filling it changes nothing.
        MailAddressCollection result =
                com.aspose.email.internal.ht.zb.a(
                        buildHeaders().b(StringDecoder.decode(new byte[]{})), MailAddressCollection.class);
        if (result == null)
        {
            result = new MailAddressCollection();
        }

        return result;
    }

    final void setFrom(MailAddressCollection value)
    {
        // A null value removes the zajp.a(35) entry; any other value is stored through
        // buildHeaders, which also flushes the cached recipient lists.
        if (value == null)
        {
            headers.remove(zajp.a(35));
        }
        else
        {
            buildHeaders().b(StringDecoder.decode(new byte[]{}), value);
        }
    }

    final MailAddress getSender()
    {
        return com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(28)), MailAddress.class);
    }

    final void setSender(MailAddress value)
    {
        headers.a(zajp.a(28), value);
    }

    final MailAddressCollection getBcc()
    {
        // headers.c yields every value under the key, and mergeAddressLists folds them into the
        // first one. With no usable list, the cached bcc collection is returned, created on first
        // use; additions to it reach the headers only when buildHeaders runs.
        List<Object> p = headers.c(zajp.a(19));
        MailAddressCollection result = mergeAddressLists(p);
        if (result == null)
        {
            if (bcc == null)
            {
                bcc = new MailAddressCollection();
            }

            return bcc;
        }
        else
        {
            return result;
        }
    }

    final void setBcc(MailAddressCollection value)
    {
        // A null value is ignored, leaving both the header and the cache as they were; otherwise
        // the header is set and the cache dropped, so getBcc reads the header.
        if (value != null)
        {
            headers.a(zajp.a(19), value);
            bcc = null;
        }
    }

    final MailAddressCollection getReplyTo()
    {
        // Same lookup and cache fallback as getBcc, for the zajp.a(31) key.
        List<Object> p = headers.c(zajp.a(31));
        MailAddressCollection r = mergeAddressLists(p);
        if (r == null)
        {
            if (replyTo == null)
            {
                replyTo = new MailAddressCollection();
            }

            return replyTo;
        }
        else
        {
            return r;
        }
    }

    final void setReplyTo(MailAddressCollection value)
    {
        // Same rules as setBcc: null is ignored, and a non-null value replaces the header and
        // drops the replyTo cache.
        if (value != null)
        {
            headers.a(zajp.a(31), value);
            replyTo = null;
        }
    }

    final void setEnabled(boolean value)
    {
        enabled = value;
    }

    final MailAddressCollection getTo()
    {
        // Same lookup and cache fallback as getBcc, for the zajp.a(0) key.
        List<Object> p = headers.c(zajp.a(0));
        MailAddressCollection result = mergeAddressLists(p);
        if (result == null)
        {
            if (to == null)
            {
                to = new MailAddressCollection();
            }

            return to;
        }
        else
        {
            return result;
        }
    }

    final void setTo(MailAddressCollection value)
    {
        // Null is ignored; a non-null value replaces the header and drops the to cache.
        if (value != null)
        {
            headers.a(zajp.a(0), value);
            to = null;
        }
    }

    final MailAddressCollection getCc()
    {
        // Same lookup and cache fallback as getBcc, for the zajp.a(1) key.
        MailAddressCollection result =
                mergeAddressLists(headers.c(zajp.a(1)));
        if (result == null)
        {
            if (cc == null)
            {
                cc = new MailAddressCollection();
            }

            return cc;
        }
        else
        {
            return result;
        }
    }

    final void setCc(MailAddressCollection value)
    {
        // Null is ignored; a non-null value replaces the header and drops the cc cache.
        if (value != null)
        {
            headers.a(zajp.a(1), value);
            cc = null;
        }
    }

    final java.lang.String getContentText()
    {
        // Reads the zbih under zajp.a(30), the same entry setBodyStream uses; returns null when
        // the entry is absent.
        com.aspose.email.zbih header = com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(30)), com.aspose.email.zbih.class);
        if (header == null)
        {
            return null;
        }

        return header.b();
    }

    final void setContentText(java.lang.String value)
    {
        // Null removes the whole entry, including any stream set by setBodyStream. Otherwise the
        // zbih is created on first use and the text is set last, after any encoding choice.
        if (value == null)
        {
            headers.remove(zajp.a(30));
            return;
        }

        com.aspose.email.zbih header = com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(30)), com.aspose.email.zbih.class);
        if (header == null)
        {
            header = new com.aspose.email.zbih();
            headers.a(zajp.a(30), header);
        }

        // Assign an encoding only when none is set yet and the text needs one
        if (header.c() == null && !zaqr.a(value, false))
        {
            try
            {
                // Prefers the context's encoding; when context or its a() is null, zaqu.a is used,
                // as happens after the HeaderCollection constructor.
                header.a(
                        this.context != null && this.context.a() != null
                                ? this.context.a()
                                : zaqu.a);
            }
            catch (RuntimeException e)
            {
                // If choosing or assigning the encoding throws a RuntimeException, a new zr is
                // assigned instead, and the text is still set below.
                header.a(new zr());
            }
        }

        header.a(value);
    }

    final java.lang.String getKeywords()
    {
        // Plain text under zajp.a(15); getWriteHeaders drops the entry when zar.a accepts the
        // text.
        return headers.get_Item(zajp.a(15));
    }

    final void setKeywords(java.lang.String value)
    {
        headers.set_Item(zajp.a(15), value);
    }

    final java.lang.String getComments()
    {
        return headers.get_Item(zajp.a(32));
    }

    final void setComments(java.lang.String value)
    {
        // Null skips the zajk.b check and goes straight to set_Item; non-null text that zajk.b
        // accepts raises ArgumentException before anything is stored.
        if ((value != null) && (zajk.b(value)))
        {
            throw new ArgumentException();
        }

        headers.set_Item(zajp.a(32), value);
    }

    final com.aspose.email.system.TimeSpan getDeliveryDelay()
    {
        // Delivery delay and delivery date share one zmt under zajp.a(9). Without it, the delay
        // reads as TimeSpan.Zero and the date as DateTime.MinValue.
        zmt delayDate =
                com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(9)), zmt.class);
        if (delayDate == null)
        {
            return com.aspose.email.system.TimeSpan.Zero.Clone();
        }
        else
        {
            return delayDate.b();
        }
    }

    final void setDeliveryDelay(TimeSpan value)
    {
        zmt delayDate =
                com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(9)), zmt.class);
        // Creates and registers the zmt on first use, so a later getDeliveryDate reads the same
        // object.
        if (delayDate == null)
        {
            delayDate = new zmt();
            headers.a(zajp.a(9), delayDate);
        }

        delayDate.a(value.Clone());
    }

    final com.aspose.email.system.DateTime getDeliveryDate()
    {
        zmt delayDate =
                com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(9)), zmt.class);
        if (delayDate == null)
        {
            return com.aspose.email.system.DateTime.MinValue.Clone();
        }
        else
        {
            return delayDate.a();
        }
    }

    final void setDeliveryDate(DateTime value)
    {
        zmt delayDate =
                com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(9)), zmt.class);
        // Shares the zmt with setDeliveryDelay, creating it if neither setter has run yet.
        if (delayDate == null)
        {
            delayDate = new zmt();
            headers.a(zajp.a(9), delayDate);
        }

        delayDate.a(value.Clone());
    }

    final zl getBodyStream()
    {
        // Same zbih entry as the content text; returns null when the entry is absent, otherwise
        // header.c().
        com.aspose.email.zbih header = com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(30)), com.aspose.email.zbih.class);
        if (header == null)
        {
            return null;
        }

        return header.c();
    }

    final void setBodyStream(zl value)
    {
        com.aspose.email.zbih header = com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(30)), com.aspose.email.zbih.class);
        // Creates the zbih entry on first use; a later setContentText(null) removes it together
        // with the stream.
        if (header == null)
        {
            header = new com.aspose.email.zbih();
            headers.a(zajp.a(30), header);
        }

        header.a(value);
    }

    final HeaderCollection buildHeaders()
    {
        // Restores a collection when the field is null, so callers always get a non-null result.
        if (headers == null)
        {
            headers = new HeaderCollection();
        }

        // Each non-empty cache is stored under its getter's key; an empty cache writes nothing, so
        // an untouched getter result leaves the header absent. The caches are not cleared here, so
        // every call stores them again.
        if (replyTo != null && replyTo.size() > 0)
        {
            headers.a(zajp.a(31), replyTo);
        }

        if (cc != null && cc.size() > 0)
        {
            headers.a(zajp.a(1), cc);
        }

        if (to != null && to.size() > 0)
        {
            headers.a(zajp.a(0), to);
        }

        if (bcc != null && bcc.size() > 0)
        {
            headers.a(zajp.a(19), bcc);
        }

        return headers;
    }

    final void setHeaders(HeaderCollection value)
    {
        // Rejects null and keeps the given collection itself; dropping the four caches keeps the
        // next buildHeaders from storing lists read from the previous headers.
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        headers = value;
        replyTo = null;
        cc = null;
        to = null;
        bcc = null;
    }

    zaqr getBody()
    {
        return body;
    }

    void setBody(zaqr value)
    {
        // Null is rejected; writeTo and getWriteHeaders touch the body only when it is set.
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        body = value;
    }

    final MailAddress getResentFrom()
    {
        return com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(10)),
                MailAddress.class);
    }

    final void setResentFrom(MailAddress value)
    {
        // Null throws; getWriteHeaders drops this entry when zar.a accepts both the address and
        // the display name.
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        headers.a(zajp.a(10), value);
    }

    final MailAddress getDispositionAddress()
    {
        // Accepts either a stored MailAddress or text, which is parsed by the MailAddress
        // constructor; any other type fails the String cast with ClassCastException.
        Object disp = headers.b(zajp.a(47));
        if (disp == null)
        {
            return null;
        }

        if (disp instanceof MailAddress)
        {
            return com.aspose.email.internal.ht.zb.a(disp, MailAddress.class);
        }

        return new MailAddress((java.lang.String)disp);
    }

    final void setDispositionAddress(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        headers.a(zajp.a(47), value);
    }

    final void copyFrom(zaon from)
    {
        // zatf.a is called on from first; then this object takes from's pruned transport headers.
        // Subject, body and body text are not copied, and setHeaders drops this object's recipient
        // caches.
        zatf.a(from, StringDecoder.decode(new byte[]{}));
        setHeaders(from.getTransportHeaders());
    }

    void writeTo(com.aspose.email.zey writer, ProgressEventHandlerInfo handlerInfo, ConversionProgressEventHandler eventHandler)
    {
        // Headers are written first; getWriteHeaders may change the body's content type, so it has
        // to run before the body writes itself.
        writer.a(getWriteHeaders());
        if (subject != null)
        {
            com.aspose.email.zaks mimeWriter =
                com.aspose.email.internal.ht.zb.a(writer, com.aspose.email.zaks.class);
            if (mimeWriter != null)
            {
                mimeWriter.a = subject;
            }
        }

        if (getBody() != null)
        {
            // isMultipart is true when getBody().e() is null or zar.a rejects its media type; both
            // flags go to the body's own write method.
            boolean isMultipart = getBody().e() == null
                    || !zar.a(getBody().e().getMediaType(),
                    StringDecoder.decode(new byte[]{}), true,
                    com.aspose.email.internal.m.zb.c());
            // isCrypted depends only on a key being present in the built headers; the buildHeaders
            // call also flushes the recipient caches.
            boolean isCrypted = buildHeaders()
                    .contains(StringDecoder.decode(new byte[]{}));
            getBody().a(writer, isMultipart, isCrypted,
                    handlerInfo, eventHandler);
            // The body text follows the body and is written only through a zaks writer, followed
            // by its g() call.
            if (bodyText != null)
            {
                com.aspose.email.zaks mimeWriter =
                        com.aspose.email.internal.ht.zb.a(writer, com.aspose.email.zaks.class);
                if (mimeWriter != null)
                {
                    mimeWriter.a(bodyText);
                    mimeWriter.g();
                }
            }
        }
        else
        {
            // Without a body, a zaks writer gets h() when a subject exists, and writer.b() is
            // closed in every case on this path.
            if (subject != null)
            {
                com.aspose.email.zaks mimeWriter =
                    com.aspose.email.internal.ht.zb.a(writer, com.aspose.email.zaks.class);
                if (mimeWriter != null)
                {
                    mimeWriter.h();
                }
            }

            writer.b().close();
        }
    }

    final HeaderCollection getTransportHeaders()
    {
        // Starts from a new HeaderCollection built from the built headers, then sets zajp.a(16).
        // The priority entries go when getPriority() has value -1, and the zajp.a(30) entry goes
        // when zar.a accepts the content text.
        HeaderCollection transportHeaders = new HeaderCollection(buildHeaders());
        transportHeaders.set_Item(zajp.a(16),
                StringDecoder.decode(new byte[]{}));
        if (getPriority().getValue() == -1)
        {
            transportHeaders.remove(zajp.a(33));
            transportHeaders.remove(zajp.a(17));
            transportHeaders.remove(zajp.a(11));
        }

        if (zar.a(getContentText()))
        {
            transportHeaders.remove(zajp.a(30));
        }

        return transportHeaders;
    }

    final HeaderCollection getWriteHeaders()
    {
        // Reconciles a new collection built from the built headers with the body's own headers,
        // then drops entries that hold defaults. Unlike getTransportHeaders, it can change the
        // body: it may copy a content-type parameter onto the body or give the body the header
        // content type.
        HeaderCollection writeHeaders = new HeaderCollection(buildHeaders());
        if (this.body != null)
        {
            ContentType bodyContentType = (ContentType)body.d().b(StringDecoder.decode(new byte[]{}));
            ContentType headersContentType = (ContentType)writeHeaders.b(StringDecoder.decode(new byte[]{}));
            // When both content types exist, zar.e finds their media types equal, and the header
            // one carries the parameter, that parameter's value is copied onto the body's content
            // type.
            if ((bodyContentType != null)
                    && (headersContentType != null)
                    && (bodyContentType.getMediaType() != null)
                    && (zar.e(bodyContentType.getMediaType(), headersContentType.getMediaType()))
                    && (headersContentType.getParameters()
                    .containsKey(zbnx
                            .a(new byte[]{}))))
            {
                bodyContentType.getParameters()
                        .set_Item(StringDecoder.decode(new byte[]{}),
                        headersContentType.getParameters()
                                .get_Item(StringDecoder.decode(new byte[]{})));
            }

            writeHeaders.remove(zajp.a(8));
            writeHeaders.remove(zajp.a(7));
            // When the body's e() is set and zar.a rejects its media type, every key of the body's
            // headers is removed first and the body's headers are then added, so the body's values
            // replace entries of the same name.
            if (getBody().e() != null
                    && !zar.a(getBody().e().getMediaType(),
                    StringDecoder.decode(new byte[]{}), true,
                    com.aspose.email.internal.m.zb.c()))
            {
                Iterator keys = getBody().d().getKeys().iterator();
                while (keys.hasNext())
                {
                    writeHeaders.remove((java.lang.String) keys.next());
                }

                writeHeaders.add(getBody().d());
            }
            else if (getBody().e() == null
                    && headersContentType != null)
            {
                // A body without e() takes the content type from the headers instead.
                getBody().a(headersContentType);
            }

        }

        writeHeaders.set_Item(zajp.a(16),
                StringDecoder.decode(new byte[]{}));
        // Each entry below is dropped when its getter reports a default: None sensitivity, text
        // accepted by zar.a, or a resent-from address whose address and display name both satisfy
        // zar.a.
        if (getSensitivity() == MailSensitivity.None)
        {
            writeHeaders.remove(zajp.a(29));
        }

        if (zar.a(getContentText()))
        {
            writeHeaders.remove(zajp.a(30));
        }

        if (zar.a(getKeywords()))
        {
            writeHeaders.remove(zajp.a(15));
        }

        if (zar.a(getComments()))
        {
            writeHeaders.remove(zajp.a(32));
        }

        if (getResentFrom() == null
                || (zar.a(getResentFrom().getAddress())
                && zar.a(getResentFrom().getDisplayName())))
        {
            writeHeaders.remove(zajp.a(10));
        }

        if (getFrom() == null)
        {
            writeHeaders.remove(zajp.a(35));
        }

        // The zajp.a(36) entry stays only when zb.a gives a non-null String for the stored value.
        if ((java.lang.String) com.aspose.email.internal.ht.zb.a(headers.b(zajp.a(36)),
                java.lang.String.class)
                == null)
        {
            writeHeaders.remove(zajp.a(36));
        }

        return writeHeaders;
    }

    // Merges all address collections of a header into the first one
    private MailAddressCollection mergeAddressLists(List<Object> addrArray)
    {
        // A null or empty list gives null, so the calling getter falls back to its cache.
        if (addrArray == null || addrArray.size() < 1)
        {
            return null;
        }

        MailAddressCollection firstList =
                com.aspose.email.internal.ht.zb.a(addrArray.get_Item(0),
                        MailAddressCollection.class);
        // If zb.a gives null for the first entry, the later entries are ignored as well.
        if (firstList == null)
        {
            return null;
        }

        // Addresses are moved, not copied: for entries [a] and [b, c], the first becomes [a, b, c]
        // and the second is cleared, so later reads find one merged list in the headers.
        for (int i = 1; i < addrArray.size(); i++)
        {
            MailAddressCollection recipients =
                    com.aspose.email.internal.ht.zb.a(addrArray.get_Item(i),
                            MailAddressCollection.class);
            if (recipients != null)
            {
                firstList.addRange(recipients);
                recipients.clear();
            }
        }

        return firstList;
    }

    /**
     * Built from the texts "1" to "5"; getPriority switches on the result of its a method.
     */
    private static final com.aspose.email.internal.ht.ze priorityLevels = new com.aspose.email.internal.ht.ze("1", "2", "3", "4", "5");
}
