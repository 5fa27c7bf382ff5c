package com.aspose.email;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

public final class MessageInfo {
	/**
	 Initializes a new instance of the MessageInfo class.
	*/

    public MessageInfo() {
		
        properties = new MapiPropertyCollection();
    }

    MessageInfo(TableRow properties,
                PackedValue parentNodeID, byte[] recordKey, int format) {
        this.properties = new MapiPropertyCollection();
        ArgumentGuard.requireNonNull(properties, StringDecoder.decode(new byte[]{}));
        this.parentNodeId = parentNodeID;
        this.msgNodeId = new PackedValue(properties.getRowId());
        this.entryId = MapiHelper.wrapPayload(msgNodeId, recordKey);
        this.format = format;
        for (RawMapiProperty entry : properties) {
            if (entry.getData() == null) continue;
            try {
                MapiProperty prop = entry.toMapiProperty();
                decodeTextProperty(prop);
                this.properties.add(entry.getTag(), prop);
            } catch (RuntimeException ignored) {
            }
        }
    }

    MessageInfo(IGenericEnumerator<RawMapiProperty> properties, PackedValue msgNodeID, PackedValue parentNodeID, byte[] recordKey, int format) {
        this.properties = new MapiPropertyCollection();
        this.parentNodeId = parentNodeID;
        this.msgNodeId = msgNodeID;
        this.entryId = MapiHelper.wrapPayload(msgNodeID, recordKey);
        this.format = format;
        while (properties.hasNext()) {
            RawMapiProperty entry = properties.next();
            if (entry == null) {
                continue;
            }
            MapiProperty prop = entry.toMapiProperty();
            decodeTextProperty(prop);
            this.properties.add(prop.getTag(), prop);
        }
    }

    private void decodeTextProperty(MapiProperty prop) {
        if (prop.getTag() == 3604511L) {
            prop.replaceData(MapiHelper.stripHeader(prop.getData(), 0));
        } else if (prop.getTag() == 3604510L) {
            prop.replaceData(MapiHelper.stripHeader(prop.getData(), 1));
        }
    }
	        
	        /**
	            Returns the priority of the message in its original format.
	             
	        */

    public final int getImportance() {
        if (properties.containsKey(1507331L))
            return properties.get_Item(1507331L).getInt32();
        return 1;
    }
	        
	        /**
	            Returns a string describing the message class for the message object associated with this instance.
	             
	        */

    public final String getMessageClass() {
        if (getProperties().containsKey(1703967L)) {
            return com.aspose.email.internal.text.TextEncoding.unicode().getString(getProperties().get_Item(1703967L).getData());
        }
        if (getProperties().containsKey(1703966L)) {
            return com.aspose.email.internal.text.TextEncoding.ansi().getString(getProperties().get_Item(1703966L).getData());
        }
        return StringHelper.EMPTY;
    }
	        
	        /**
	            Integer from 0 to 2 indicating the "sensitivity" of this message. 2 is the most "sensitive",
	            and 0 is the least "sensitive"
	             
	        */

    public final int getSensitivity() {
        if (properties.containsKey(3538947L))
            return properties.get_Item(3538947L).getInt32();
        return 0;
    }
	        
	        /**
	            Returns a value that uniquely identifies this message in the PST data file.
	             
	        */

    public final byte[] getEntryId() {
        return entryId;
    }
	        
	        /**
	            Returns a value that uniquely identifies this message in the PST data file in the string format.
	             
	        */

    public final String getEntryIdString() {
        if (entryId == null) return StringHelper.EMPTY;
        return com.aspose.email.internal.helpers.Base64Encoder.encode(this.entryId);
    }
	        
	        /**
	            Returns a string representing the subject of the message associated with this instance.
	             
	        */

    public final String getSubject() {
        if (getProperties().containsKey(3604511L)) {
            return com.aspose.email.internal.text.TextEncoding.unicode().getString(getProperties().get_Item(3604511L).getData());
        }
        if (getProperties().containsKey(3604510L)) {
            return com.aspose.email.internal.text.TextEncoding.ansi().getString(getProperties().get_Item(3604510L).getData());
        }
        return StringHelper.EMPTY;
    }
	        
	        /**
	            Returns the name of the sender of the message object associated with this instance. This property
	            is different to MessageInfo.DisplayTo property whereas DisplayTo property retrieves messages that
	            are sent to the current message object. Hence, you may consider both MessageInfo.SenderRepresentativeName
	            and MessageInfo.DisplayTo for a messages that sent to the current mailbox.
	             
	        */

    public final String getSenderRepresentativeName() {

        if (format == 0) {
            if (getProperties().containsKey(4325407L)) {
                return com.aspose.email.internal.text.TextEncoding.unicode().getString(getProperties().get_Item(4325407L).getData());
            }
            if (getProperties().containsKey(4325406L)) {
                return com.aspose.email.internal.text.TextEncoding.ansi().getString(getProperties().get_Item(4325406L).getData());
            }
        } else {
            if (!getProperties().containsKey(4260098L)) {
                return null;
            }
            byte[] data = getProperties().get_Item(4260098L).getData();
            if (data == null || data.length == 0 || data.length <= 24) return null;

            // skip the 24-byte header before the name
            byte[] tempData = new byte[data.length - 24];
            com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(data), 24, Array.boxing(tempData), 0, tempData.length);
            String recipientText = com.aspose.email.internal.text.TextEncoding.unicode().getString(tempData);

            String[] parsedData = StringHelper.split(recipientText, '\u0000');
            return parsedData[0];
        }

        return StringHelper.EMPTY;
    }
	         
	        /**
	            Returns a string describing the CC address associated with this instance. If the CC address contains
	             many recipient, the resulting string may provides many recipients joint with ; character.
	             
	        */

    public final String getDisplayCC() {
        if (getProperties().containsKey(235077663L)) {
            return com.aspose.email.internal.text.TextEncoding.unicode().getString(getProperties().get_Item(235077663L).getData());
        }
        if (getProperties().containsKey(235077662L)) {
            return com.aspose.email.internal.text.TextEncoding.ansi().getString(getProperties().get_Item(235077662L).getData());
        }
        return StringHelper.EMPTY;
    }
	        
	        /**
	            Returns a string describing the recipient(s) to which the message associated with this instance
	            was sent. If there are many recipients, the resulting string may provides many recipients joint
	            with ; character.
	             
	        */

    public final String getDisplayTo() {
        if (getProperties().containsKey(235143199L)) {
            return com.aspose.email.internal.text.TextEncoding.unicode().getString(getProperties().get_Item(235143199L).getData());
        }
        if (getProperties().containsKey(235143198L)) {
            return com.aspose.email.internal.text.TextEncoding.ansi().getString(getProperties().get_Item(235143198L).getData());
        }
        return StringHelper.EMPTY;
    }
	        
	        /**
	            The collection of decoded MAPI properties contained in the MessageInfo.
	             
	        */

    public final MapiPropertyCollection getProperties() {
        return this.properties;
    }
    private int format;

    final PackedValue getParentNodeId() {
        return parentNodeId;
    }

    final PackedValue getMsgNodeId() {
        return msgNodeId;
    }
    private String body;

    final String getBody() {
        return this.body != null ? body : "";
    }

    final void setBody(String value) {
        body = value;
    }
    private PackedValue parentNodeId;
    private PackedValue msgNodeId;
    private byte[] entryId;
    private final MapiPropertyCollection properties;
    MapiRecipientCollection recipients;
    String recipientText;

    final boolean matchesRestriction(XmlNode restriction) {
        if (restriction != null && restriction.getAttributes() != null) {
            if (restriction.getAttributes().getItem(ProtocolStrings.keyword5) != null) {
                switch (ruleTable.indexOf(restriction.getAttributes().getItem(ProtocolStrings.keyword5).getValue())) {
                    case 0:
                        return matchesAllChildren(restriction);
                    case 1:
                        return matchesAnyChild(restriction);
                }
            } else if (restriction.getAttributes().getItem(ProtocolStrings.keyword1) != null) return this.matchesLeaf(restriction);
            return false;
        }
        return false;
    }

    private boolean matchesAnyChild(XmlNode restriction) {
        Iterator iterator = restriction.getChildren().iterator();
        while (iterator.hasNext()) {
            if (matchesRestriction((XmlNode) iterator.next())) return true;
        }
        return false;
    }

    private boolean matchesAllChildren(XmlNode restriction) {
        Iterator iterator = restriction.getChildren().iterator();
        while (iterator.hasNext()) {
            if (!matchesRestriction((XmlNode) iterator.next())) return false;
        }
        return true;
    }

    private boolean matchesLeaf(XmlNode restriction) {
        if (restriction.getAttributes() == null) return false;
        boolean ignoreCase = false;
        String field = ImapSearchOperators.getHeaderValue(restriction, ProtocolStrings.keyword1);
        String op = ImapSearchOperators.getHeaderValue(restriction, ProtocolStrings.keyword2);
        String value = ImapSearchOperators.getHeaderValue(restriction, ProtocolStrings.keyword4);
        if (restriction.getAttributes().getItem(ProtocolStrings.keyword3) != null) {
            ignoreCase = com.aspose.email.internal.lang.BooleanParser.parse(restriction.getAttributes().getItem(ProtocolStrings.keyword3).getValue());
        }

        if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(op)) {
            return false;
        }
        switch (ruleTable.indexOf(field)) {
            case 2:
                return ImapSearchOperators.compareStrings(getSubject(), op, value, ignoreCase)

                        || ImapSearchOperators.compareStrings(getBody(), op, value, ignoreCase)

                        || ImapSearchOperators.compareStrings(getSenderRepresentativeName(), op, value, ignoreCase)

                        || ImapSearchOperators.compareStrings(getDisplayTo(), op, value, ignoreCase)

                        || ImapSearchOperators.compareStrings(getDisplayCC(), op, value, ignoreCase);
            case 3:
                return ImapSearchOperators.compareStrings(getSubject(), op, value, ignoreCase);
            case 4:
                return ImapSearchOperators.compareStrings(getBody(), op, value, ignoreCase);
            case 9:
                return ImapSearchOperators.compareStrings(getMessageClass(), op, value, ignoreCase);

            case 11:
                return matchesSize(op, value);
            case 12:
                return matchesImportance(op, value);

            case 8:
                return ImapSearchOperators.compareStrings(this.getSenderRepresentativeName(), op, value, ignoreCase)
                        || ImapSearchOperators.compareStrings(this.recipientText, op, value, ignoreCase);
            case 5:
                return this.matchesRecipients(field, op, value);
            case 6:
                return this.matchesRecipients(field, op, value);
            case 7:
                return this.matchesRecipients(field, op, value);
            case 10:
                return this.matchesDisplayText(op, value, ignoreCase);
            case 13:
                return this.matchesSentDate(op, value);
            case 14:
                String message_id = PropertyTextReader.read(this.getProperties());
                return message_id != null && ImapSearchOperators.compareStrings(message_id, op, value, false);

            case 15:
                return matchesFlags(1L, op, value);
            case 16:
                return matchesFlags(16L, op, value);
            case 17:
                return matchesFlags(8L, op, value);
            case 18:
                return matchesFlags(2L, op, value);
            case 19:
                return matchesFlags(32L, op, value);
            case 20:
                return matchesFlags(64L, op, value);
            case 21:
                return matchesFlags(128L, op, value);
            case 22:
                return matchesFlags(256L, op, value);
            case 23:
                return matchesFlags(512L, op, value);
            case 24:
                return matchesFlags(1024L, op, value);
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
        }
    }

    private boolean matchesRecipients(String field, String op, String value) {
        if (this.recipients == null) return false;
        if (recipients.size() == 0) return false;

        String recipientsString = StringHelper.EMPTY;
        for (MapiRecipient recipient : recipients) {
            if ("".equals(field) && recipient.getRecipientType() == 1) {
                recipientsString = StringHelper.concat(recipientsString, recipient.getDisplayName() + " " + recipient.getEmailAddress() + " ");
            }
            if ("".equals(field) && recipient.getRecipientType() == 2) {
                recipientsString = StringHelper.concat(recipientsString, recipient.getDisplayName() + " " + recipient.getEmailAddress() + " ");
            }
            if (StringDecoder.decode(new byte[]{}).equals(field) && recipient.getRecipientType() == 3) {
                recipientsString = StringHelper.concat(recipientsString, recipient.getDisplayName() + " " + recipient.getEmailAddress() + " ");
            }

        }
        return ImapSearchOperators.compareStrings(recipientsString, op, value, true);
    }

    private boolean matchesSentDate(String op, String value) {
        if (!properties.containsKey(3735616L)) return false;
        DateTime messageDate = properties.get_Item(3735616L).toDateTime().Clone();
        DateTime dt = DateTime.parse(value, com.aspose.email.internal.globalization.DateTimeFormatInfo.invariant()).Clone();
        // values longer than a plain date carry a time part
        int includesTime = value.length() > 12 ? 1 : 0;
        return ImapSearchOperators.compareDates(messageDate.Clone(), op, dt.Clone(), includesTime);
    }

    private boolean matchesSize(String op, String value) {
        if (!properties.containsKey(235405315L)) return false;

        long messageSize = properties.get_Item(235405315L).getLong();
        long targetSize = 0;
        long[] result = new long[]{targetSize};
        LongFormatter.tryParse(value, result);
        targetSize = result[0];
        if (messageSize <= 0 || targetSize <= 0) return false;
        return ImapSearchOperators.compareNumbers(messageSize, op, targetSize);
    }

    private boolean matchesImportance(String op, String value) {
        if (!properties.containsKey(1507331L)) return false;
        int messagePriority = properties.get_Item(1507331L).getInt32();
        long targetPriority = 0;
        long[] result = new long[]{targetPriority};
        LongFormatter.tryParse(value, result);
        targetPriority = result[0];
        if (messagePriority < 0 || messagePriority > 2 || targetPriority < 0 || targetPriority > 2) return false;
        return ImapSearchOperators.compareNumbers(messagePriority, op, targetPriority);
    }

    private boolean matchesDisplayText(String op, String value, boolean ignoreCase) {
        String messageDisplayText;
        if (properties.containsKey(271908895L)) {
            messageDisplayText = properties.get_Item(271908895L).getString();
        } else if (properties.containsKey(271908894L)) {
            messageDisplayText = properties.get_Item(271908894L).getString();
        } else {
            return false;
        }

        String processedMessageDisplayText = StringHelper.trimEnd(StringHelper.trimStart(messageDisplayText, new char[]{}), new char[]{});
        String processedValue = StringHelper.trimEnd(StringHelper.trimStart(value, new char[]{}), new char[]{});
        return ImapSearchOperators.compareStrings(processedMessageDisplayText, op, processedValue, ignoreCase);
    }

    private boolean matchesFlags(long flag, String op, String value) {
        if (!properties.containsKey(235339779L)) return false;
        long messageFlags = properties.get_Item(235339779L).getLong();
        if (messageFlags < 0) return false;
        return MapiHelper.checkRestriction(messageFlags, op, flag, value);
    }
    private static final CaseMapper ruleTable = new CaseMapper(
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
