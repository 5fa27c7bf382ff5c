/*
 * One response message for a conversation-items request. It adds the returned conversation to the
 * inherited status fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationResponseType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetConversationItemsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsResponseMessageType")
public class GetConversationItemsResponseMessageType extends ResponseMessageType
{
    /**
     * Stays null when the reply has no Conversation element. getConversation returns the stored
     * reference, not a copy.
     */
    @XmlElement(name = "Conversation")
    protected ConversationResponseType conversation;

    public ConversationResponseType getConversation()
    {
        return conversation;
    }
}
