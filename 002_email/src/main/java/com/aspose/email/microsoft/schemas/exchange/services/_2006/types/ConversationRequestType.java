/*
 * Names one conversation in a request by its ItemIdType id, set through the setter before
 * marshalling and readable back through the getter; a null id makes JAXB omit the ConversationId
 * element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConversationRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationRequestType")
public class ConversationRequestType
{
    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;

    public ItemIdType getConversationId()
    {
        return conversationId;
    }

    public void setConversationId(ItemIdType value)
    {
        this.conversationId = value;
    }
}
