/*
 * Extends the general item type with post-specific data: conversation index and topic, sender and
 * from recipients, message id and read state. JAXB fills all of these, and the class exposes them
 * through getters only.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PostItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostItemType")
public class PostItemType extends ItemType
{
    /**
     * Raw bytes of the ConversationIndex element. JAXB maps a byte array field to base64 text by
     * default, and the getter hands back the stored array itself rather than a copy.
     */
    @XmlElement(name = "ConversationIndex")
    protected byte[] conversationIndex;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "From")
    protected SingleRecipientType from;
    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    /**
     * Two fields share the IsRead element name. isRead() reads this one and isIsRead() reads the
     * next.
     */
    @XmlElement(name = "IsRead")
    protected Boolean read;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;

    public SingleRecipientType getFrom()
    {
        return from;
    }

    public String getInternetMessageId()
    {
        return internetMessageId;
    }

    public Boolean isRead()
    {
        return read;
    }

    public Boolean isIsRead()
    {
        return isRead;
    }

    public byte[] getConversationIndex()
    {
        return conversationIndex;
    }

    public String getConversationTopic()
    {
        return conversationTopic;
    }

    public SingleRecipientType getSender()
    {
        return sender;
    }
}
