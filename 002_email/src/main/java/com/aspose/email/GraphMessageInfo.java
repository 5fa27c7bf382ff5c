/*
 * Converts mail data between JSON-style property bags (PropertyBag and PropertyArray) and the
 * library's message models: MailMessage, MapiMessage and raw MAPI property collections.
 * createFromGraphItem turns a response bag into MAPI properties through toMapiProperties, adds an
 * object URI built from the parent folder path, and wraps the result in a GraphMessageInfo whose
 * getItemId reads that URI back. toMailMessage and fromMailMessage convert in both directions for
 * MailMessage, fromMapiMessage (and toGraphString on top of it) serializes a MapiMessage, and
 * fillMapiRecipients adds recipient rows to an existing MapiMessage. Every recipient list uses one
 * shape: an array of bags, each holding a nested bag with an address and a display name.
 * toGraphRecipients writes that shape, and fillRecipients and the loops in toMapiProperties and
 * fillMapiRecipients read it. The converters are static and keep no shared state, so they can be
 * called in any order.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import java.util.Iterator;

/**
 * Message info whose data lives entirely in the MAPI property collection handed to
 * MessageInfoBase; it declares no fields, and getItemId reads its id out of that collection.
 */
public class GraphMessageInfo extends MessageInfoBase {

    /**
     * Converts every known field of resp into MAPI properties, then builds an ItemPath that keeps
     * the parent's mailbox, folder and parent but takes two identifiers from resp and the caller's
     * changeKey. The path's URI is stored as OBJECT_URI. parentFolderPath must be non-null because
     * its getters are called with no check.
     */
    static GraphMessageInfo createFromGraphItem(PropertyBag resp, ItemPath parentFolderPath, String changeKey) {
        MapiPropertyCollection props = toMapiProperties(resp);
        // Argument order is mailbox, two strings read from resp, changeKey, folder, parent; a key
        // missing from resp passes whatever PropertyBag.getString returns for it.
        ItemPath msgPath = new ItemPath(parentFolderPath.getMailbox(), resp.getString(""), resp.getString(StringDecoder.decode(new byte[] {})), changeKey, parentFolderPath.getFolder(), parentFolderPath.getParent());
        // Written after the conversion step; toMapiProperties never sets OBJECT_URI, so this line
        // is the only source of the value getItemId returns.
        props.setProperty(KnownPropertyList.OBJECT_URI, msgPath.getUri());
        return new GraphMessageInfo(props);
    }

    /**
     * Text form of the bag from fromMapiMessage, as produced by PropertyBag.toString; there is no
     * compact mode here, unlike fromMailMessage.
     */
    static String toGraphString(MapiMessage message) {
        return fromMapiMessage(message).toString();
    }

    /**
     * Produces one array item per address, in collection order; each item holds a single nested
     * bag with the address and the display name. An empty collection yields an empty array, which
     * fromMailMessage still writes out. Example: two addresses give an array of two items, each
     * with one nested bag of two entries.
     */
    static PropertyArray toGraphRecipients(MailAddressCollection recipients) {
        PropertyArray list = new PropertyArray();
        for (int i = 0; i < recipients.size(); i++) {
            MailAddress address = recipients.get_Item(i);
            PropertyBag item = new PropertyBag();
            PropertyBag emailBag = new PropertyBag();
            // The nested bag is attached to the item and the item to the list before the bag's
            // entries are put; the entries are written through the emailBag reference just after.
            item.put(StringDecoder.decode(new byte[] {}), emailBag);
            list.add(item);
            emailBag.put(StringDecoder.decode(new byte[] {}), address.getAddress());
            emailBag.put(StringDecoder.decode(new byte[] {}), address.getDisplayName());
        }

        return list;
    }

    /**
     * Reverse of toGraphRecipients: for each entry that has the nested bag, reads its address and
     * display name and appends a MailAddress to recipients, which keeps its existing entries.
     * Entries without the nested bag are skipped without error; an element that is not a
     * PropertyBag fails the cast with a ClassCastException.
     */
    static void fillRecipients(PropertyArray list, MailAddressCollection recipients) {
        for (Object obj : list) {
            PropertyBag bag = (PropertyBag) obj;
            if (bag.containsKey(StringDecoder.decode(new byte[] {}))) {
                // The address is read once here; the display name is read on the next line by a
                // second lookup of the same nested bag.
                String address = bag.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
                recipients.addMailAddress(new MailAddress(address, bag.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), true));
            }
        }
    }

    /**
     * Builds a MailMessage by copying each field only when its key is present in message, so
     * absent keys leave the MailMessage defaults untouched. Recipient arrays go through
     * fillRecipients into the To, CC, Bcc and Reply-To collections; the body, headers, dates,
     * priority, sender, from, subject and flag follow. The keys read here match those
     * fromMailMessage writes, so the two round-trip the fields both handle.
     */
    static MailMessage toMailMessage(PropertyBag message) {
        MailMessage result = new MailMessage();
        // The draft state is set only when the key is present; otherwise the new MailMessage keeps
        // its default.
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            result.isDraft(message.getBoolean(StringDecoder.decode(new byte[] {})));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            fillRecipients(message.getList(StringDecoder.decode(new byte[] {})), result.getTo());
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            fillRecipients(message.getList(StringDecoder.decode(new byte[] {})), result.getCC());
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            fillRecipients(message.getList(StringDecoder.decode(new byte[] {})), result.getBcc());
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            fillRecipients(message.getList(StringDecoder.decode(new byte[] {})), result.getReplyToList());
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            // Body text and body type come from the same nested bag, looked up twice.
            String body = message.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {}));
            String bodyType = message.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {}));
            // Body kind selector: 1 (HTML) unless the type equals one specific value, which
            // selects 0 (plain text). Any other or unrecognised type therefore lands in
            // setHtmlBody. Example: a type that does not match gives i2 = 1 and the text goes to
            // the HTML body.
            int i2 = 1;
            if (bodyType.equals(StringDecoder.decode(new byte[] {}))) {
                i2 = 0;
            }

            // A null or empty body leaves both bodies unset instead of writing an empty one.
            if (!StringHelper.isNullOrEmpty(body)) {
                switch (i2) {
                case 0:
                    result.setBody(body);
                    break;
                case 1:
                    result.setHtmlBody(body);
                    break;
                }
            }
        }

        // Source headers are copied only when the list exists and is non-empty, so an empty list
        // leaves getSourceHeaders at its default rather than an empty array.
        if (message.containsKey(StringDecoder.decode(new byte[] {})) && !message.getList(StringDecoder.decode(new byte[] {})).isEmpty()) {
            PropertyArray headers = message.getList(StringDecoder.decode(new byte[] {}));
            // A fresh array sized to the list is set first; the loop below fills it in place
            // through getSourceHeaders, keeping list order.
            result.setSourceHeaders(new String[headers.size()]);
            for (int i3 = 0; i3 < headers.size(); i3++) {
                result.getSourceHeaders()[i3] = headers.get(i3);
            }
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            // Single header written under the name NameIndexTable gives for id 12; fromMailMessage
            // reads the same name back at its messageId step.
            result.getHeaders().set(NameIndexTable.getNameById(12), message.getString(StringDecoder.decode(new byte[] {})));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            // The string is parsed with DateTime.parse and stored as the message date without any
            // time-zone conversion here.
            result.setDateTime(DateTime.parse(message.getString(StringDecoder.decode(new byte[] {}))));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            String priority = message.getString(StringDecoder.decode(new byte[] {}));
            // Priority defaults to Normal; one value maps to High and another to Low, and any
            // other string, including an unknown one, stays Normal.
            MailPriority p = MailPriority.Normal;
            if (priority.equals(StringDecoder.decode(new byte[] {}))) {
                p = MailPriority.High;
            } else if (priority.equals(StringDecoder.decode(new byte[] {}))) {
                p = MailPriority.Low;
            }

            result.setPriority(p);
        }

        // Each entry is a bag with a name and a value, applied to the headers in list order; these
        // run after the single header set above, so an entry with the same name is applied last.
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            new TextBuffer();
            Iterator<PropertyBag> it = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it.hasNext()) {
                PropertyBag header2 = it.next();
                result.getHeaders().set(header2.getString(StringDecoder.decode(new byte[] {})), header2.getString(StringDecoder.decode(new byte[] {})));
            }
        }

        // Sender is set only when both the outer bag and its nested address bag exist; address and
        // name come from the same nested bag looked up again for each.
        if (message.containsKey(StringDecoder.decode(new byte[] {})) && message.getBag(StringDecoder.decode(new byte[] {})).containsKey(StringDecoder.decode(new byte[] {}))) {
            String address = message.getBag(StringDecoder.decode(new byte[] {})).getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
            String name = message.getBag(StringDecoder.decode(new byte[] {})).getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
            // This constructor form has no third argument, unlike the recipient MailAddress built
            // in fillRecipients.
            result.setSender(new MailAddress(address, name));
        }

        // Same shape and presence check as the sender block, but filling the From address.
        if (message.containsKey(StringDecoder.decode(new byte[] {})) && message.getBag(StringDecoder.decode(new byte[] {})).containsKey(StringDecoder.decode(new byte[] {}))) {
            String address2 = message.getBag(StringDecoder.decode(new byte[] {})).getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
            String name2 = message.getBag(StringDecoder.decode(new byte[] {})).getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
            result.setFrom(new MailAddress(address2, name2));
        }

        // The subject is copied as stored, with no trimming.
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            result.setSubject(message.getString(StringDecoder.decode(new byte[] {})));
        }

        // The flag state is set only when its key is present.
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            result.setFlag(message.getBoolean(StringDecoder.decode(new byte[] {})));
        }

        return result;
    }

    static PropertyBag fromMailMessage(MailMessage message, boolean compact) {
        PropertyBag result = new PropertyBag();
        result.setBoolean(StringDecoder.decode(new byte[] {}), message.isAutoGenerated());
        result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(message.getTo()));
        result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(message.getBcc()));
        result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(message.getCC()));
        result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(message.getReplyToList()));
        // The body bag is always added; its type entry depends on hasHtmlBody, and the matching
        // text is stored in the same bag after the branch.
        PropertyBag body = new PropertyBag();
        result.put(StringDecoder.decode(new byte[] {}), body);
        String text;
        if (message.hasHtmlBody) {
            body.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            text = message.getHtmlBody();
        } else {
            body.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            text = message.getBody();
        }

        body.put(StringDecoder.decode(new byte[] {}), text);
        // Source headers are written only when the array is non-null and has at least one entry;
        // otherwise the key is absent.
        if (message.getSourceHeaders() != null && message.getSourceHeaders().length > 0) {
            PropertyArray list = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), list);
            for (String str : message.getSourceHeaders()) {
                list.add(str);
            }
        }

        // Reads the same header name that toMailMessage fills, and writes the id only when it is
        // neither null nor empty.
        String messageId = message.getHeaders().get(NameIndexTable.getNameById(12));
        if (!StringHelper.isNullOrEmpty(messageId)) {
            result.put(StringDecoder.decode(new byte[] {}), messageId);
        }

        // True when the message has at least one attachment or at least one linked resource.
        // Example: no attachments and one linked resource gives true.
        result.setBoolean(StringDecoder.decode(new byte[] {}), message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0);
        // The priority is written as the enum constant's toString text.
        result.put(StringDecoder.decode(new byte[] {}), message.getPriority().toString());
        result.put(StringDecoder.decode(new byte[] {}), message.getSubject());
        if (!compact) {
            PropertyArray list2 = new PropertyArray();
            // Walks header keys in getAllKeys order, keeping those that pass the trimmed,
            // lower-cased prefix test; the loop stops as soon as five entries are collected, so
            // later matches are dropped.
            for (String key : message.getHeaders().getAllKeys()) {
                if (key.trim().toLowerCase().startsWith("")) {
                    PropertyBag header = new PropertyBag();
                    header.put(StringDecoder.decode(new byte[] {}), key);
                    String str2 = message.getHeaders().get(key);
                    // A header with no value is written as an empty string instead of null.
                    if (str2 == null) {
                        str2 = "";
                    }
                    header.put(StringDecoder.decode(new byte[] {}), str2);
                    list2.add(header);
                    if (list2.size() >= 5) {
                        break;
                    }
                }
            }

            // The header array key is left out when no header matched.
            if (!list2.isEmpty()) {
                result.put(StringDecoder.decode(new byte[] {}), list2);
            }

            result.setBoolean(StringDecoder.decode(new byte[] {}), message.isDraft());
            // One format pattern serves every date below, and each date is converted to UTC before
            // formatting.
            String dateFormat = StringDecoder.decode(new byte[] {});
            result.put(StringDecoder.decode(new byte[] {}), message.getDateTime().toUniversalTime().toString(dateFormat));
            // These two keys get the time of serialization, not a value from the message; the two
            // getNow calls are separate and can differ slightly.
            result.put(StringDecoder.decode(new byte[] {}), DateTime.getNow().toUniversalTime().toString(dateFormat));
            result.put(StringDecoder.decode(new byte[] {}), DateTime.getNow().toUniversalTime().toString(dateFormat));
            // Sent time: the latest date the helper finds in the message headers, or the message
            // date when the helper returns DateTime.MinValue.
            DateTime sentDate = MapiMessageHelper.getLatestHeaderDate(message);
            result.put(StringDecoder.decode(new byte[] {}), sentDate != DateTime.MinValue ? sentDate.toUniversalTime().toString(dateFormat) : message.getDateTime().toUniversalTime().toString(dateFormat));
            result.setBoolean(StringDecoder.decode(new byte[] {}), message.getFlag());
            // From is written only when set, as an outer bag holding a nested bag with display
            // name and address, the shape toMailMessage reads back.
            if (message.getFrom() != null) {
                PropertyBag emailBag = new PropertyBag();
                PropertyBag fromBag = new PropertyBag();
                result.put(StringDecoder.decode(new byte[] {}), fromBag);
                fromBag.put(StringDecoder.decode(new byte[] {}), emailBag);
                emailBag.put(StringDecoder.decode(new byte[] {}), message.getFrom().getDisplayName());
                emailBag.put(StringDecoder.decode(new byte[] {}), message.getFrom().getAddress());
            }

            // Sender uses the same nested shape as From under its own key.
            if (message.getSender() != null) {
                PropertyBag emailBag3 = new PropertyBag();
                PropertyBag sender = new PropertyBag();
                result.put(StringDecoder.decode(new byte[] {}), sender);
                sender.put(StringDecoder.decode(new byte[] {}), emailBag3);
                emailBag3.put(StringDecoder.decode(new byte[] {}), message.getSender().getDisplayName());
                emailBag3.put(StringDecoder.decode(new byte[] {}), message.getSender().getAddress());
            }
        }

        return result;
    }

    /**
     * Reads MAPI properties one at a time and writes a bag key only when the property exists.
     * Recipient strings must also be non-blank and parse into at least one address. The body bag
     * is always written. The internet message id and the two receipt flags are added last, only
     * when a boolean already written to result is present and true.
     */
    static PropertyBag fromMapiMessage(MapiMessage message) {
        PropertyBag result = new PropertyBag();
        MapiProperty flags = message.getProperty(KnownPropertyList.MESSAGE_FLAGS);
        if (flags != null) {
            // The 32-bit flags are widened to long and tested bit by bit: mask 8 sets one boolean
            // and mask 1 another. Example: flags 9 sets both true; flags 8 sets only the first.
            // toMapiProperties rebuilds the same two bits.
            long i = flags.getInt32();
            result.setBoolean(StringDecoder.decode(new byte[] {}), (i & 8) > 0);
            result.setBoolean(StringDecoder.decode(new byte[] {}), (i & 1) > 0);
        }

        MapiProperty bccProp = message.getProperty(KnownPropertyList.DISPLAY_BCC);
        String bccString = bccProp != null ? bccProp.getString() : null;
        // A missing or whitespace-only DISPLAY_BCC skips the key; trimming an empty string stands
        // in for null, so blank and absent behave the same.
        if (StringHelper.trim(bccString != null ? bccString : "").length() != 0) {
            MailAddressCollection recipients = MailAddressCollection.to_MailAddressCollection(bccString);
            if (recipients != null && recipients.size() > 0) {
                result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(recipients));
            }
        }

        String bodyText = null;
        PropertyBag body = new PropertyBag();
        result.put(StringDecoder.decode(new byte[] {}), body);
        // Body type 0 writes the plain body, 1 the HTML body, and 2 the RTF stream decoded to
        // text; any other value writes no type entry and a null text.
        switch (message.getBodyType()) {
        case 0:
            body.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            bodyText = message.getBody();
            break;
        case 1:
            body.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            bodyText = message.getBodyHtml();
            break;
        case 2:
            body.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            bodyText = TextCodec.decodeStreamDefault(message.getBodyRtf());
            break;
        }

        body.put(StringDecoder.decode(new byte[] {}), bodyText);
        // The named property's id is resolved by name and used to index the property collection;
        // when no property is found, the array key is not written.
        long id1 = message.getNamedPropertyId(StringDecoder.decode(new byte[] {}));
        MapiProperty property = message.getProperties().get_Item(id1);
        if (property != null) {
            String str0 = property.getString();
            if (str0 == null) {
                str0 = "";
            }

            // (short) 1 drops empty entries
            String[] list = StringHelper.split(str0, new char[] { ',' }, (short) 1);
            // One array item per comma-separated piece, in original order. Example: "a,b" gives
            // two items, "a" and "b".
            PropertyArray array2 = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), array2);
            for (String str : list) {
                array2.add(str);
            }
        }

        MapiProperty ccProp = message.getProperty(KnownPropertyList.DISPLAY_CC);
        String ccstring = ccProp != null ? ccProp.getString() : null;
        if (StringHelper.trim(ccstring != null ? ccstring : "").length() != 0) {
            MailAddressCollection recipients2 = MailAddressCollection.to_MailAddressCollection(ccstring);
            if (recipients2 != null && recipients2.size() > 0) {
                result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(recipients2));
            }
        }

        MapiProperty convId = message.getProperty(KnownPropertyList.CONVERSATION_ID);
        if (convId != null) {
            // The binary conversation id is written Base64-encoded; toMapiProperties stores the
            // incoming string as it is, without decoding it.
            result.put(StringDecoder.decode(new byte[] {}), Base64Encoder.encode(convId.getData()));
        }

        MapiProperty creationTime = message.getProperty(KnownPropertyList.CREATION_TIME);
        if (creationTime != null) {
            // Creation time goes to UTC and then the format pattern; the modification, delivery
            // and submit times below follow the same steps.
            result.put(StringDecoder.decode(new byte[] {}), creationTime.getDateTimeValue().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
        }

        MapiProperty prop = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        if (prop != null) {
            // Written with setBoolean from the property's boolean value, the same way the
            // attachment flag is written in fromMailMessage.
            result.setBoolean(StringDecoder.decode(new byte[] {}), prop.getBoolean());
        }

        MapiProperty imporProp = message.getProperty(KnownPropertyList.IMPORTANCE);
        if (imporProp != null) {
            // Importance 0, 1 and 2 each map to a fixed string; any other value writes no key.
            // toMapiProperties maps those strings back to 1, 2 and 0, and anything else to -1.
            switch (imporProp.getInt32()) {
            case 0:
                result.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                break;
            case 1:
                result.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                break;
            case 2:
                result.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                break;
            }
        }

        // Each MAPI attachment is converted to its own bag by AttachmentConverter2, in collection
        // order, and the array is written only when there is at least one.
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            PropertyArray array3 = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), array3);
            for (MapiAttachment attachment : message.getAttachments()) {
                array3.add(AttachmentConverter2.toPropertyBag(attachment));
            }
        }

        MapiProperty headersProp = message.getProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
        if (headersProp != null) {
            String headers = headersProp.getString();
            if (!StringHelper.isNullOrEmpty(headers)) {
                // The header block is split on line feeds; each line is split on colons and kept
                // only when that gives exactly two parts, so lines without a colon are skipped.
                // Name and value are trimmed, which also removes a trailing carriage return.
                String[] headerList = StringHelper.split(headers, '\n');
                PropertyArray array4 = new PropertyArray();
                for (int i2 = 0; i2 < headerList.length; i2++) {
                    String headerList2 = headerList[i2];
                    if (headerList2 != null) {
                        String[] header = StringHelper.split(headerList2, ':');
                        if (header.length == 2) {
                            PropertyBag headerBag = new PropertyBag();
                            String string = StringHelper.trim(header[0]);
                            // Null guard so the prefix test below cannot fail on a missing name.
                            if (string == null) {
                                string = "";
                            }

                            if (string.toLowerCase().startsWith("")) {
                                headerBag.put(StringDecoder.decode(new byte[] {}), StringHelper.trim(string));
                                String str6 = header[1];
                                if (str6 == null) {
                                    str6 = "";
                                }

                                headerBag.put(StringDecoder.decode(new byte[] {}), StringHelper.trim(str6));
                                array4.add(headerBag);
                            }
                        }
                    }
                }

                // The header array is written only when at least one header line was kept.
                if (array4.size() > 0) {
                    result.put(StringDecoder.decode(new byte[] {}), array4);
                }
            }
        }

        MapiProperty modificationTime = message.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (modificationTime != null) {
            result.put(StringDecoder.decode(new byte[] {}), modificationTime.getDateTimeValue().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
        }

        MapiProperty deliveryTime = message.getProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME);
        if (deliveryTime != null) {
            result.put(StringDecoder.decode(new byte[] {}), deliveryTime.getDateTimeValue().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
        }

        MapiProperty replyProp = message.getProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        String recipientMails = replyProp != null ? replyProp.getString() : null;
        if (StringHelper.trim(recipientMails != null ? recipientMails : "").length() != 0) {
            MailAddressCollection recipients3 = MailAddressCollection.to_MailAddressCollection(recipientMails);
            if (recipients3 != null && recipients3.size() > 0) {
                result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(recipients3));
            }
        }

        // From is built from SENDER_NAME and SENT_REPRESENTING_EMAIL_ADDRESS and written when
        // either exists; the missing one is stored as null in the nested bag.
        MapiProperty nameProp = message.getProperty(KnownPropertyList.SENDER_NAME);
        MapiProperty senderEmailProp = message.getProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS);
        String senderName = nameProp == null ? null : nameProp.getString();
        String email = senderEmailProp == null ? null : senderEmailProp.getString();
        if (senderName != null || email != null) {
            PropertyBag emailBag = new PropertyBag();
            PropertyBag from2 = new PropertyBag();
            result.put(StringDecoder.decode(new byte[] {}), from2);
            from2.put(StringDecoder.decode(new byte[] {}), emailBag);
            emailBag.put(StringDecoder.decode(new byte[] {}), senderName);
            emailBag.put(StringDecoder.decode(new byte[] {}), email);
        }

        MapiProperty sentTime = message.getProperty(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (sentTime != null) {
            result.put(StringDecoder.decode(new byte[] {}), sentTime.getDateTimeValue().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
        }

        MapiProperty subjectProp = message.getProperty(KnownPropertyList.TAG_SUBJECT);
        if (subjectProp != null) {
            // The subject is written even when the property's string is null or empty.
            result.put(StringDecoder.decode(new byte[] {}), subjectProp.getString());
        }

        MapiProperty displayToProp = message.getProperty(KnownPropertyList.DISPLAY_TO);
        String displayToString = displayToProp != null ? displayToProp.getString() : null;
        if (StringHelper.trim(displayToString != null ? displayToString : "").length() != 0) {
            MailAddressCollection recipients4 = MailAddressCollection.to_MailAddressCollection(displayToString);
            if (recipients4 != null && recipients4.size() > 0) {
                result.put(StringDecoder.decode(new byte[] {}), toGraphRecipients(recipients4));
            }
        }

        // The result key tested here can only hold what earlier steps of this method wrote, so
        // these three properties depend on those steps rather than on the MAPI message alone.
        if (result.containsKey(StringDecoder.decode(new byte[] {})) && result.getBoolean(StringDecoder.decode(new byte[] {}))) {
            MapiProperty internetMessageId = message.getProperty(KnownPropertyList.INTERNET_MESSAGE_ID);
            if (internetMessageId != null) {
                result.put(StringDecoder.decode(new byte[] {}), internetMessageId.getString());
            }

            MapiProperty originatorDeliveryReportRequest = message.getProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED);
            if (originatorDeliveryReportRequest != null) {
                result.setBoolean(StringDecoder.decode(new byte[] {}), originatorDeliveryReportRequest.getBoolean());
            }

            MapiProperty readReceiptRequested = message.getProperty(KnownPropertyList.READ_RECEIPT_REQUESTED);
            if (readReceiptRequested != null) {
                result.setBoolean(StringDecoder.decode(new byte[] {}), readReceiptRequested.getBoolean());
            }
        }

        return result;
    }

    /**
     * Turns a JSON message bag into a MAPI property collection, one property per present key.
     * Recipient arrays become display strings through MailAddressCollection.toString, and dates
     * are parsed and cloned into properties. The message-flags property is added in every case,
     * with value 0 when neither flag key is true.
     */
    static MapiPropertyCollection toMapiProperties(PropertyBag message) {
        MapiPropertyCollection props = new MapiPropertyCollection();
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            MailAddressCollection recipients = new MailAddressCollection();
            // Only entries with the nested address bag become addresses; an array with no such
            // entries still writes DISPLAY_BCC from an empty collection.
            Iterator<PropertyBag> it = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it.hasNext()) {
                PropertyBag bcc = it.next();
                if (bcc.containsKey(StringDecoder.decode(new byte[] {}))) {
                    recipients.addMailAddress(new MailAddress(bcc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), bcc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), true));
                }
            }

            props.add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, recipients.toString()));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            String bodyText = message.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {}));
            String bodyType = message.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {}));
            // Same body-type rule as toMailMessage: one value stores BODY, anything else TAG_HTML,
            // and an empty text stores neither.
            int i = 1;
            if (bodyType.equals(StringDecoder.decode(new byte[] {}))) {
                i = 0;
            }

            if (!StringHelper.isNullOrEmpty(bodyText)) {
                switch (i) {
                case 0:
                    props.add(new MapiProperty(KnownPropertyList.BODY, bodyText));
                    break;
                case 1:
                    props.add(new MapiProperty(KnownPropertyList.TAG_HTML, bodyText));
                    break;
                }
            }
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            MailAddressCollection recipients1 = new MailAddressCollection();
            Iterator<PropertyBag> it1 = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it1.hasNext()) {
                PropertyBag cc = it1.next();
                if (cc.containsKey(StringDecoder.decode(new byte[] {}))) {
                    recipients1.addMailAddress(new MailAddress(cc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), cc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), true));
                }
            }

            props.add(new MapiProperty(KnownPropertyList.DISPLAY_CC, recipients1.toString()));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            // The conversation id is stored as a plain string property, not decoded back to bytes.
            props.add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, message.getString(StringDecoder.decode(new byte[] {}))));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            DateTime creationTime = DateTime.parse(message.getString(StringDecoder.decode(new byte[] {})));
            // The parsed date is cloned before being passed to the property; the other date
            // properties below do the same.
            props.add(new MapiProperty(KnownPropertyList.CREATION_TIME, creationTime.Clone()));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            props.add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, Boolean.valueOf(message.getBoolean(StringDecoder.decode(new byte[] {})))));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            String priority = message.getString(StringDecoder.decode(new byte[] {}));
            // -1 marks a priority string that matched none of the three known values; it is still
            // written as IMPORTANCE.
            int v = -1;
            if (priority.equals(StringDecoder.decode(new byte[] {}))) {
                v = 1;
            } else if (priority.equals(StringDecoder.decode(new byte[] {}))) {
                v = 2;
            } else if (priority.equals(StringDecoder.decode(new byte[] {}))) {
                v = 0;
            }

            props.add(new MapiProperty(KnownPropertyList.IMPORTANCE, Integer.valueOf(v)));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            // Rebuilds a raw header block as name:value lines ending in CRLF. Example: name "X-A"
            // and value "1" add "X-A:1\r\n".
            TextBuffer sb = new TextBuffer();
            Iterator<PropertyBag> it2 = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it2.hasNext()) {
                PropertyBag header = it2.next();
                sb.append(StringHelper.join(new String[] { header.getString(StringDecoder.decode(new byte[] {})), ":", header.getString(StringDecoder.decode(new byte[] {})), "\r\n" }));
            }

            props.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, sb.toString());
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            props.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, message.getString(StringDecoder.decode(new byte[] {})));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            props.setProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED, message.getBoolean(StringDecoder.decode(new byte[] {})));
        }

        // Mirror of the bit tests in fromMapiMessage: each true boolean sets its mask. Example:
        // both true gives 8 | 1 = 9; neither gives 0.
        long msgFlags = 0L;
        if (message.containsKey(StringDecoder.decode(new byte[] {})) && message.getBoolean(StringDecoder.decode(new byte[] {}))) {
            msgFlags |= 8;
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {})) && message.getBoolean(StringDecoder.decode(new byte[] {}))) {
            msgFlags |= 1;
        }

        // 235339779 is the PR_MESSAGE_FLAGS tag
        props.addProperty(MapiProperty.createMapiPropertyFromLong(235339779L, msgFlags));
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            props.setProperty(KnownPropertyList.READ_RECEIPT_REQUESTED, message.getBoolean(StringDecoder.decode(new byte[] {})));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            DateTime modDate = DateTime.parse(message.getString(StringDecoder.decode(new byte[] {})));
            props.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modDate.Clone());
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            DateTime modDate = DateTime.parse(message.getString(StringDecoder.decode(new byte[] {})));
            props.add(new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, modDate.Clone()));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            MailAddressCollection recipients2 = new MailAddressCollection();
            Iterator<PropertyBag> it3 = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it3.hasNext()) {
                PropertyBag replyTo = it3.next();
                if (replyTo.containsKey(StringDecoder.decode(new byte[] {}))) {
                    recipients2.addMailAddress(new MailAddress(replyTo.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), replyTo.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), true));
                }
            }

            props.add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, recipients2.toString()));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {})) && message.getBag(StringDecoder.decode(new byte[] {})).containsKey(StringDecoder.decode(new byte[] {}))) {
            String address = message.getBag(StringDecoder.decode(new byte[] {})).getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
            String displayName = message.getBag(StringDecoder.decode(new byte[] {})).getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
            // The sender name falls back to the address when the display name is blank after
            // trimming. Example: display name "  " stores the address as SENDER_NAME.
            String sender2 = StringHelper.trim(displayName).length() > 0 ? displayName : address;
            props.setProperty(KnownPropertyList.SENDER_NAME, sender2);
            props.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, address);
            // SENDER_EMAIL_ADDRESS is set only when the address is empty or the helper marks it as
            // special; otherwise only the sent-representing address is written.
            if (StringHelper.isNullOrEmpty(address) || MapiMessageHelper.isSpecialMarker(address)) {
                props.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address);
            }
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            DateTime sentDate = DateTime.parse(message.getString(StringDecoder.decode(new byte[] {})));
            props.add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, sentDate.Clone()));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            props.setProperty(KnownPropertyList.TAG_SUBJECT, message.getString(StringDecoder.decode(new byte[] {})));
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            MailAddressCollection recipients3 = new MailAddressCollection();
            Iterator<PropertyBag> it4 = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it4.hasNext()) {
                PropertyBag to = it4.next();
                if (to.containsKey(StringDecoder.decode(new byte[] {}))) {
                    recipients3.addMailAddress(new MailAddress(to.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), to.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), true));
                }
            }

            props.add(new MapiProperty(KnownPropertyList.DISPLAY_TO, recipients3.toString()));
        }

        // Scans the header list for entries whose lower-cased name passes the suffix test and
        // stores each one's long value as MESSAGE_SIZE; each match adds another property.
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            Iterator<PropertyBag> it5 = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it5.hasNext()) {
                PropertyBag header2 = it5.next();
                if (header2.getString("").toLowerCase().endsWith(StringDecoder.decode(new byte[] {}))) {
                    props.add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(header2.getLong(StringDecoder.decode(new byte[] {})))));
                }
            }
        }

        return props;
    }

    /**
     * Adds recipient rows to result in a fixed order: Bcc, then Cc, then To, each in array order.
     * Entries without the nested address bag are skipped, and a null address is stored as an empty
     * string.
     */
    static void fillMapiRecipients(PropertyBag message, MapiMessage result) {
        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            Iterator<PropertyBag> it = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it.hasNext()) {
                PropertyBag bcc = it.next();
                if (bcc.containsKey(StringDecoder.decode(new byte[] {}))) {
                    String email = bcc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
                    // 3: Bcc recipient
                    result.getRecipients().add(email == null ? "" : email, bcc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), 3);
                }
            }
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            Iterator<PropertyBag> it1 = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it1.hasNext()) {
                PropertyBag cc = it1.next();
                if (cc.containsKey(StringDecoder.decode(new byte[] {}))) {
                    String email2 = cc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
                    // 2: Cc recipient
                    result.getRecipients().add(email2 == null ? "" : email2, cc.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), 2);
                }
            }
        }

        if (message.containsKey(StringDecoder.decode(new byte[] {}))) {
            Iterator<PropertyBag> it2 = message.getBagList(StringDecoder.decode(new byte[] {})).iterator();
            while (it2.hasNext()) {
                PropertyBag to = it2.next();
                if (to.containsKey(StringDecoder.decode(new byte[] {}))) {
                    String email3 = to.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {}));
                    // 1: To recipient
                    result.getRecipients().add(email3 == null ? "" : email3, to.getBag(StringDecoder.decode(new byte[] {})).getText(StringDecoder.decode(new byte[] {})), 1);
                }
            }
        }

    }

    /**
     * Returns the OBJECT_URI written by createFromGraphItem, or an empty string when the
     * collection has no such property.
     */
    public String getItemId() {
        MapiProperty property = getProperties().getProperty(KnownPropertyList.OBJECT_URI);
        return property == null ? StringHelper.EMPTY : property.getString();
    }

    /**
     * Package-private; callers build the property collection first, as createFromGraphItem does.
     */
    GraphMessageInfo(MapiPropertyCollection props) {
        super(props);
    }
}
