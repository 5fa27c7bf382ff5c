/*
 * Builds a MapiMessage from a tree node whose child names select message properties, reading each
 * child's value out of a shared byte buffer. The three-argument constructor stores the node, the
 * buffer and a parser state, and sets the conversion state to 3. convert then dispatches on that
 * state, and only state 3 reaches buildMessage. buildMessage walks the children and maps each name
 * through a static lookup table to a case index. Each case sets a property directly, gathers body
 * text and flag bits for use after the loop, or hands off to addRecipients or addAttachments.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.FloatHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class TnefToMapiConverter
{
    /**
     * Selects the branch taken in convert. The no-argument constructor leaves it at 0, so convert
     * throws NotImplementedException for such an instance.
     */
    protected int conversionState;
    /**
     * Root node whose name must match a fixed name before any child is read. When it is null,
     * buildMessage returns null.
     */
    protected HtmlNode attribute = null;
    /**
     * Buffer that every child node reads its value from. buildMessage returns null when it is
     * null.
     */
    protected byte[] tnefData = null;

    /**
     * Adds one recipient per address and joins their display names with ";" into the display
     * property picked by the type: 1 is BCC, 2 is CC and 3 is TO. Any other type still adds the
     * recipients but sets no display property. The current recipient count is passed as the new
     * recipient's index, so each one gets the next position. An empty list sets the chosen display
     * property to an empty string.
     */
    private void addRecipients(List<MapiElectronicAddress> list, int recipientType, MapiMessage message)
    {
        MapiRecipient recipient;
        String displayNames = "";
        for (MapiElectronicAddress address : list)
        {
            recipient = new MapiRecipient(address.getEmailAddress(), address.getAddressType(), address.getDisplayName(), recipientType, message.getRecipients().size(), 1, message.getCodePage());
            // A separator is added only once displayNames is non-empty, so "Ann" then "Bob" gives
            // "Ann;Bob". An empty first display name leaves it empty, so the next name also gets
            // no separator.
            displayNames = StringHelper.concat(displayNames, StringHelper.areEqual(displayNames, "") ? recipient.getDisplayName() : StringHelper.concatAll(new String[] { ";", recipient.getDisplayName() }));
            message.getRecipients().addMapiRecipient(recipient);
        }
        switch (recipientType)
        {
            case 1:
                message.setProperty(KnownPropertyList.DISPLAY_BCC, displayNames);
                break;
            case 2:
                message.setProperty(KnownPropertyList.DISPLAY_CC, displayNames);
                break;
            case 3:
                message.setProperty(KnownPropertyList.DISPLAY_TO, displayNames);
                break;
        }
    }

    /**
     * Wraps the content in a formatted template, reads it as an XML stream and turns each
     * qualifying element into one attachment with empty data. Its optional attributes set the
     * extension, size, content id, MIME tag and flat URL name. Null or empty content returns
     * without touching the message.
     */
    private void addAttachments(String content, MapiMessage message)
    {
        if (StringHelper.isNullOrEmpty(content))
        {
            return;
        }
        int num = 0;
        String text;
        text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { content });
        XmlStreamReader propReader = XmlStreamReader.create(new com.aspose.email.internal.io.LineReader(text));
        while (propReader.read())
        {
            // only element nodes that carry attributes describe an attachment
            if (propReader.getNodeType() != 1 || propReader.getAttributeCount() <= 0)
            {
                continue;
            }
            // Counts qualifying elements in document order; the count is passed as the attachment
            // number, so the first attachment is number 1.
            num++;
            // Stays null when the first attribute lookup fails, and the attachment is then built
            // with a null first argument.
            String text2 = null;
            if (propReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                text2 = propReader.getValue();
            }
            MapiAttachment mapiAttachment = new MapiAttachment(text2, new byte[] { }, num, 1, false, 0);
            mapiAttachment.setParentItem(message);
            if (propReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                mapiAttachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, propReader.getValue());
            }
            if (propReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                // Commas become dots before parsing with the invariant culture, so "1,5" is stored
                // as the Float 1.5.
                String sizeText = StringHelper.replace(propReader.getValue(), ',', '.');
                mapiAttachment.setProperty(KnownPropertyList.ATTACH_SIZE, Float.valueOf(FloatHelper.parse(sizeText, CultureInfo.getInvariantCulture())));
            }
            if (propReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                mapiAttachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, propReader.getValue());
            }
            if (propReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                mapiAttachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, propReader.getValue());
            }
            if (propReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                mapiAttachment.setProperty(KnownPropertyList.FLAT_URL_NAME, propReader.getValue());
            }
            // The attachment is added only after all its optional properties have been set.
            message.getAttachments().addMapiAttachment(mapiAttachment);
        }
    }

    // maps child attribute names to the case indexes used in buildMessage
    private static final CaseMapper propertyNameTable = new CaseMapper(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

    /**
     * Returns null when the node or buffer is missing or the root name does not match. Otherwise
     * it returns either a message assembled from the children or, through case 0, a message loaded
     * whole from a child's stream.
     */
    private MapiMessage buildMessage()
    {
        if (this.attribute == null || this.tnefData == null)
        {
            return null;
        }
        if (!StringDecoder.decode(new byte[] { }).equals(this.attribute.getName()))
        {
            return null;
        }
        MapiMessage mapiMessage = new MapiMessage(1);
        // The parser state travels with the result as the message's tag.
        ParserState taggedValue = session;
        mapiMessage.setTag((Object) taggedValue);
        String alternateBody = null;
        String htmlBody = null;
        boolean useAlternate = false;
        // Starts from the new message's flags so that bits no case touches keep their value.
        long messageFlags = mapiMessage.getFlags();
        for (HtmlNode attribute : this.attribute.getChildren())
        {
            // An index outside 0 to 29 matches no case, and that child is skipped.
            switch (TnefToMapiConverter.propertyNameTable.getIndex(attribute.getName()))
            {
                case 0:
                    EmlLoadOptions emlLoadOptions = new EmlLoadOptions();
                    emlLoadOptions.setPreserveTnefAttachments(true);
                    // Loads a complete mail message from this child's stream, keeping its
                    // attachments, and returns it at once. Everything gathered so far is discarded
                    // and later children are never read, so the position of this child among its
                    // siblings decides how much is processed.
                    return MapiMessage.fromMailMessage(MailMessage.loadStreamWithoutMetering(attribute.openStream(this.tnefData), emlLoadOptions), MapiConversionOptions.getUnicodeFormat());
                case 1:
                    // Held until after the loop, where it serves as the fallback body.
                    alternateBody = HttpUtility.decode(attribute.readText(this.tnefData));
                    break;
                case 2:
                    List<MapiElectronicAddress> list = attribute.readAddresses(this.tnefData);
                    // Only the first address fills the sent-representing properties. An empty list
                    // sets none of them.
                    if (list.size() > 0)
                    {
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, list.get_Item(0).getAddressType());
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, list.get_Item(0).getEmailAddress());
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, list.get_Item(0).getEmailAddress());
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, list.get_Item(0).getDisplayName());
                        // The entry id is built from the same first address, type and name.
                        mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiMessageHelper.buildBlobPayload(list.get_Item(0).getEmailAddress(), list.get_Item(0).getDisplayName(), list.get_Item(0).getAddressType()));
                    }
                    break;
                case 3:
                    int num = attribute.readInt(this.tnefData);
                    mapiMessage.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(num));
                    break;
                case 4:
                    htmlBody = HttpUtility.decode(attribute.readText(this.tnefData));
                    break;
                case 5:
                    String value = attribute.readText(this.tnefData);
                    mapiMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value);
                    break;
                case 6:
                    DateTime clone = attribute.readDate(this.tnefData).Clone();
                    // A date equal to DateTime.MinValue counts as absent and is not stored. Cases
                    // 7 and 8 follow the same rule.
                    if (DateTime.op_Inequality(clone, DateTime.MinValue))
                    {
                        mapiMessage.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, clone.Clone());
                    }
                    break;
                case 7:
                    DateTime clone2 = attribute.readDate(this.tnefData).Clone();
                    if (DateTime.op_Inequality(clone2, DateTime.MinValue))
                    {
                        mapiMessage.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, clone2.Clone());
                    }
                    break;
                case 8:
                    DateTime clone4 = attribute.readDate(this.tnefData).Clone();
                    if (DateTime.op_Inequality(clone4, DateTime.MinValue))
                    {
                        mapiMessage.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, clone4.Clone());
                    }
                    break;
                case 9:
                    String value3 = attribute.readText(this.tnefData);
                    mapiMessage.setProperty(KnownPropertyList.TAG_SUBJECT, value3);
                    break;
                case 10:
                    byte[] array = attribute.readBytes(this.tnefData);
                    // A null byte array leaves the conversation index unset.
                    if (array != null)
                    {
                        mapiMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, array);
                    }
                    break;
                case 11:
                    String value5 = attribute.readText(this.tnefData);
                    mapiMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, value5);
                    break;
                case 12:
                    // Cases 12, 13 and 14 pass types 1, 2 and 3, which fill the BCC, CC and TO
                    // display lists.
                    this.addRecipients(attribute.readAddresses(this.tnefData), 1, mapiMessage);
                    break;
                case 13:
                    this.addRecipients(attribute.readAddresses(this.tnefData), 2, mapiMessage);
                    break;
                case 14:
                    this.addRecipients(attribute.readAddresses(this.tnefData), 3, mapiMessage);
                    break;
                case 15:
                    // Cases 15, 17, 18, 21, 23, 25, 26 and 27 read their value and discard it.
                    attribute.readInt(this.tnefData);
                    break;
                case 16:
                    // Decides after the loop whether the HTML body is used. When this child
                    // repeats, the last value read wins.
                    useAlternate = attribute.readBool(this.tnefData);
                    break;
                case 17:
                    attribute.readBool(this.tnefData);
                    break;
                case 18:
                    attribute.readInt(this.tnefData);
                    break;
                case 19:
                    // Cases 19, 20 and 24 set or clear bits 1, 32 and 8. For example, flags 0 with
                    // true in cases 19 and 24 gives 9, and a later false in case 19 brings it back
                    // to 8.
                    messageFlags = attribute.readBool(this.tnefData) ? messageFlags | 1L : messageFlags & ~1L;
                    break;
                case 20:
                    messageFlags = attribute.readBool(this.tnefData) ? messageFlags | 32L : messageFlags & ~32L;
                    break;
                case 21:
                    attribute.readBool(this.tnefData);
                    break;
                case 22:
                    int num2 = attribute.readInt(this.tnefData);
                    mapiMessage.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(num2));
                    break;
                case 23:
                    attribute.readInt(this.tnefData);
                    break;
                case 24:
                    messageFlags = attribute.readBool(this.tnefData) ? messageFlags | 8L : messageFlags & ~8L;
                    break;
                case 25:
                    attribute.readFlag(this.tnefData);
                    break;
                case 26:
                    attribute.readBool(this.tnefData);
                    break;
                case 27:
                    attribute.readFlag(this.tnefData);
                    break;
                case 28:
                    this.addAttachments(attribute.readText(this.tnefData), mapiMessage);
                    break;
                case 29:
                    String[] array2 = attribute.readStringArray(this.tnefData);
                    // A null or empty array leaves the categories unchanged.
                    if (array2 != null && array2.length > 0)
                    {
                        mapiMessage.setCategories(array2);
                    }
                    break;
            }
        }
        // Flags are written once, after every child has adjusted them.
        mapiMessage.setMessageFlags(messageFlags);
        // The HTML body is used with format 1 only when the flag is true and HTML text was read.
        // Otherwise the alternate body is used with format 0. If neither was read, no body is set.
        if (useAlternate && htmlBody != null)
        {
            mapiMessage.setBodyContent(htmlBody, 1);
        }
        else
        {
            if (alternateBody != null)
            {
                mapiMessage.setBodyContent(alternateBody, 0);
            }
        }
        return mapiMessage;
    }

    /**
     * Parser state given to the constructor and attached to the built message as its tag.
     */
    private ParserState session;

    /**
     * Leaves the node and buffer null and the state at 0, so convert throws on this instance.
     */
    public TnefToMapiConverter()
    {
    }

    /**
     * State 3 is the only state that lets convert build a message.
     */
    public TnefToMapiConverter(HtmlNode attribute, byte[] tnefData, ParserState session)
    {
        this.conversionState = 3;
        this.tnefData = tnefData;
        this.attribute = attribute;
        this.session = session;
    }

    /**
     * States 0 to 2 throw NotImplementedException, state 3 builds the message and any other value
     * throws ArgumentOutOfRangeException. A null result from buildMessage is passed through
     * unchanged.
     */
    MapiMessage convert()
    {
        switch (this.conversionState)
        {
            case 0:
            case 1:
            case 2:
                throw new NotImplementedException();
            case 3:
                return this.buildMessage();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }
}
