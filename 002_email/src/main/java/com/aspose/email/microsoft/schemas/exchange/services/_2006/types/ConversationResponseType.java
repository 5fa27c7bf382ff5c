/*
 * Exposes the ConversationNodes element of a conversation response, read by JAXB through field
 * access; the getter returns null when the response carries no such element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConversationResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationResponseType")
public class ConversationResponseType
{
    @XmlElement(name = "ConversationNodes")
    protected ArrayOfConversationNodesType conversationNodes;

    public ArrayOfConversationNodesType getConversationNodes()
    {
        return conversationNodes;
    }
}
