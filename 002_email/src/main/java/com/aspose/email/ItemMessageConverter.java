/*
 * Turns an EWS item into a MapiMessage. The constructor picks a processing mode from the item's
 * runtime type, and toMapiMessage dispatches on that mode to one of two builders. Each builder
 * starts from the base message that EwsConversionHelper.createMessage makes, then copies each
 * optional field only when the EWS item supplies it. The message builder also adds To, Bcc and Cc
 * recipient rows through addRecipients and packs the Reply-To mailboxes into binary entry and name
 * properties through setReplyRecipients.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import java.util.Iterator;

/// <summary>
/// Helper class for conversion EWS item to a mapi message 
/// </summary>
class ItemMessageConverter 
{ 
    /// <summary>
    /// EWS item to convert 
    /// </summary>
    private final ItemType item; 
    /// <summary>
    /// Cached message
    /// </summary>
    private MapiMessage cachedMessage = null;  
    /// <summary>
    /// Processing mode (which defines converter) 
    /// </summary>
    private int mode; 
    /// <summary>
    /// Processing state
    /// </summary>
    private int kind = 1; 
 
 
    ///// Initialize new ItemMessageConverter 
    ///// </summary>
    ///// <param name = "item"></param>
    public ItemMessageConverter(ItemType item) 
    {
        // determine operation mode and type of item: 
        if (item == null) 
        {
            // A null item is rejected at once, so every later method can dereference this.item
            // without checking it.
            throw new AsposeArgumentNullException("Parameter can not be null"); 
        }
 
        // The post-item test comes first, so it decides the mode if both tests could match. An
        // item of any other type keeps the default mode of 0 and goes down the message path. There
        // tryCast yields null, and only the base message from createMessage is returned.
        if (TypeConverter.isInstance(item, PostItemType.class)) 
        { 
 
            // post item: 
            this.mode = 1; 
        
        } 
        else if (TypeConverter.isInstance(item,MessageType.class)) 
        {
 
            // message: 
            this.mode = 0; 
        
        } 
 
        // The item is stored only after the mode is chosen; both builders read it later, so
        // conversion can be repeated from the same instance.
        this.item = item; 
    
    } 
 
    /// <summary>
    /// Method, which converts an ews item to MapiMessage
    /// </summary>
    /// <returns></returns>
    public final MapiMessage toMapiMessage() 
    { 
 
        // The constructor shown only ever sets mode to 0 or 1. Case 2 and the default branch cover
        // any other value held in the field.
        switch (this.mode) { 
 
            case 0 : 
                // e-mail message: 
                {
 
                    // Each call builds a fresh MapiMessage; nothing is stored in cachedMessage on
                    // this path.
                    return buildMessageItemMessage(); 
                
                } 
            case 1 : 
                // post item: 
                {
 
                    // build mapi message: 
                    return buildPostItemMessage(); 
                
                } 
            case 2 : 
                // cached: 
                {
 
                    // This branch returns whatever cachedMessage holds and builds nothing.
                    return cachedMessage; 
                
                } 
            default : 
 
                // The mode is rendered through ItemConversionMode names, so the exception text
                // shows the enum name instead of the raw integer.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ItemConversionMode.class, this.mode)); 
            
        } 
  
    } 
 
    /// <summary>
    /// Method, which builds postItem oriented message 
    /// </summary>
    private MapiMessage buildPostItemMessage() 
    { 
        // The helper fills the properties common to all items; the steps below only add
        // post-specific ones on top.
        MapiMessage message = EwsConversionHelper.createMessage(this.item); 
        PostItemType postItem = TypeConverter.tryCast(this.item, PostItemType.class); 
        if (postItem != null) 
        { 
            // isIsRead is a boxed Boolean, and null means the server did not send it. The current
            // flags are then left untouched instead of being forced to unread.
            if (postItem.isIsRead() != null ) 
            { 
                message.setMessageFlags(EwsConversionHelper.applyFlag(postItem.isIsRead().booleanValue(), 1, message.getFlags()));
            } 
 
            if (postItem.getConversationIndex() != null) 
            { 
                // Conversation index, topic and message id are copied as given, with no
                // conversion, into the matching known properties.
                message.setProperty(KnownPropertyList.CONVERSATION_INDEX, postItem.getConversationIndex()); 
            } 
 
 
            if (postItem.getConversationTopic() != null) 
            { 
                message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, postItem.getConversationTopic()); 
            } 
 
 
            if (postItem.getInternetMessageId() != null) 
            { 
                message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, postItem.getInternetMessageId()); 
            } 
 
 
            if (postItem.getFrom() != null) 
            {
 
                // The same address string fills both the EMAIL_ADDRESS and SMTP_ADDRESS
                // properties, whatever the routing type. The entry id is derived from the whole
                // address object.
                EmailAddressType addr = postItem.getFrom().getItem(); 
 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addr.getRoutingType()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addr.getName()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, EwsConversionHelper.createEntryId(addr)); 
            } 
 
            if (postItem.getSender() != null) { 
 
                // Sender mirrors From but writes the SENDER_* set, so a message can carry a
                // different sender and sent-representing identity.
                EmailAddressType addr = postItem.getSender().getItem(); 
 
                message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, addr.getRoutingType()); 
                message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENDER_NAME, addr.getName()); 
                message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, EwsConversionHelper.createEntryId(addr)); 
            } 
        } 

        return message; 
    } 
 
   /// <summary>
   /// Method which builds messageItem oriented message 
   /// </summary>
    private MapiMessage buildMessageItemMessage() 
    {
 
 
        // This builder follows the same pattern as the post builder, but it also covers
        // received-by, received-representing, reply-to, response-requested and the three recipient
        // lists.
        MapiMessage message = EwsConversionHelper.createMessage(this.item); 
        MessageType messageItem = TypeConverter.tryCast(this.item,MessageType.class); 
        if (messageItem != null) { 
 
            if (messageItem.isIsRead() != null) { 
                message.setMessageFlags(EwsConversionHelper.applyFlag(messageItem.isIsRead().booleanValue(), 1, message.getFlags())); 
            } 
 
            if (messageItem.getConversationIndex() != null) { 
                message.setProperty(KnownPropertyList.CONVERSATION_INDEX, messageItem.getConversationIndex()); 
            
            } 
 
            if (messageItem.getConversationTopic() != null) { 
                message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, messageItem.getConversationTopic()); 
            
            } 
 
 
            if (messageItem.getInternetMessageId() != null) { 
                message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageItem.getInternetMessageId()); 
            } 
 
            if (messageItem.getReceivedBy() != null) { 
 
                EmailAddressType addr = messageItem.getReceivedBy().getItem(); 
 
                // Unlike From and Sender, the received-by mailbox is checked for null before its
                // properties are written.
                if (addr != null) 
                { 
                    message.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, addr.getRoutingType()); 
                    message.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, addr.getEmailAddress()); 
                    message.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, addr.getEmailAddress()); 
                    message.setProperty(KnownPropertyList.RECEIVED_BY_NAME, addr.getName()); 
                    message.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, EwsConversionHelper.createEntryId(addr)); 
                } 
            } 
 
            if (messageItem.getReceivedRepresenting() != null) 
            { 
                EmailAddressType addr = messageItem.getReceivedRepresenting().getItem(); 
                if (addr != null) 
                { 
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, addr.getRoutingType()); 
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, addr.getEmailAddress()); 
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, addr.getEmailAddress()); 
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, addr.getName()); 
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, EwsConversionHelper.createEntryId(addr)); 
                } 
            } 


            // Reply-To is turned into the packed REPLY_RECIPIENT_* properties rather than
            // recipient rows.
            if (messageItem.getReplyTo() != null) { 
                setReplyRecipients(messageItem.getReplyTo().getMailbox(), message); 
            } 
 
            if (messageItem.getFrom() != null) { 
 
                EmailAddressType addr = messageItem.getFrom().getItem(); 
 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addr.getRoutingType()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addr.getName()); 
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, EwsConversionHelper.createEntryId(addr)); 
            } 
 
            if (messageItem.getSender() != null) { 
 
                EmailAddressType addr = messageItem.getSender().getItem(); 
 
                message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, addr.getRoutingType()); 
                message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, addr.getEmailAddress()); 
                message.setProperty(KnownPropertyList.SENDER_NAME, addr.getName()); 
                message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, EwsConversionHelper.createEntryId(addr)); 
            } 
 
            // The boxed Boolean is stored directly; when it is absent, the property is not set at
            // all.
            if (messageItem.isIsResponseRequested() != null) { 
                message.setProperty(KnownPropertyList.RESPONSE_REQUESTED, messageItem.isIsResponseRequested()); 
            } 
 
            if (messageItem.getToRecipients() != null) { 
                // The numbers passed are the recipient types: 1 for To, 3 for Bcc and 2 for Cc.
                // Because row ids come from the current recipient count, this call order fixes the
                // numbering. For example, 2 To, 1 Bcc and 1 Cc address get rows 0 and 1, then 2,
                // then 3.
                addRecipients(messageItem.getToRecipients().getMailbox(), 1, message); 
            } 
 
            if (messageItem.getBccRecipients() != null) { 
                addRecipients(messageItem.getBccRecipients().getMailbox(), 3, message); 
            } 
 
            if (messageItem.getCcRecipients() != null) { 
                addRecipients(messageItem.getCcRecipients().getMailbox(), 2, message); 
            } 
         } 
 
        return message; 
    }
 
    /// <summary>
    /// Method, which adds list of recipients to a mapi message 
    /// </summary>
    /// <param name = "addresses"></param>
    /// <param name = "recipientType"></param>
    /// <param name = "message"></param>
    private void addRecipients(Iterable<EmailAddressType> addresses, int recipientType, MapiMessage message) 
    {     
        for (Iterator<EmailAddressType> iterator = addresses.iterator(); iterator.hasNext();) {
 
            EmailAddressType addr = iterator.next(); 
            // Each new row id equals the list size before the add, so ids run on from any
            // recipients the base message already has. The recipient also takes the message's code
            // page.
            MapiRecipient recipient = new MapiRecipient(addr.getEmailAddress(), addr.getRoutingType(), addr.getName(), recipientType, message.getRecipients().size(), 1, message.getCodePage()); 
 
            message.getRecipients().addMapiRecipient(recipient); 
        
        } 
    
    } 
 
    /// <summary>
    /// Method, which sets reply recipient entries and names of a mapi message 
    /// </summary>
    private void setReplyRecipients(Iterable<EmailAddressType> addresses, MapiMessage message) 
    { 
 
        // The value starts as null and grows by one packed entry for each address. It stays null
        // when the mailbox list is empty.
        byte[] value = null; 
 
        int recipientCount = 0; 
 
        String names = StringHelper.EMPTY; 
 
        for (Iterator<EmailAddressType> iterator = addresses.iterator(); iterator.hasNext();) {
 
            EmailAddressType addr = iterator.next(); 
 
            // The count is kept separately because the packed bytes alone would not say how many
            // entries they hold.
            ++recipientCount; 
            byte[] buffer = EwsConversionHelper.createEntryId(addr); 
            // Each entry is a 4-byte entry-id length, then the entry id, then a 2-byte value. For
            // a 20-byte entry id, that gives 4 + 20 + 2 = 26 bytes.
            byte[] buffer0 = ByteUtils.concatAll(new byte[][]{BitConverter.getBytesInt32(buffer.length), buffer});
            byte[] buffer1 = ByteUtils.concatAll(new byte[][]{buffer0, BitConverter.getBytesUInt16(TypeConverter.convert(0, 9))}); 
            value = ByteUtils.concatAll(new byte[][]{value, buffer1}); 
            // Names are joined with a ';' after each one; the trailing separator is handled by the
            // trimEnd call below.
            names += addr.getName() + ";"; 

        
        } 

        // With no addresses, neither property is written, so an empty Reply-To leaves the message
        // unchanged.
        if (value != null && names.length() > 0) 
        { 
            // The header is the entry count followed by the total entry byte length, each 4 bytes.
            // For example, two 26-byte entries give count 2, length 52 and a 60-byte property.
            byte[] rp = ByteUtils.concatAll(new byte[][]{BitConverter.getBytesInt32(recipientCount), BitConverter.getBytesInt32(value.length), value}); 
            message.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, rp); 
            message.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, StringHelper.trimEnd(names, new char[]{}));
        } 
    } 
}
