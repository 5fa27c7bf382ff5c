/*
 * Response message carrying the conversations found. They are unmarshalled from the Conversations
 * element into the single field, and status data is inherited from ResponseMessageType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindConversationResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationResponseMessageType")
public class FindConversationResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "Conversations")
    protected ArrayOfConversationsType conversations;

    /**
     * Null when the server sent no Conversations element, so callers must check before using it.
     */
    public ArrayOfConversationsType getConversations()
    {
        return conversations;
    }
}
