/*
 * Collects the repeated Conversation elements of a request into one list bound by field. It is
 * reached only through the lazy getter below.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfConversationRequestsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationRequestsType")
public class ArrayOfConversationRequestsType
{
    @XmlElement(name = "Conversation")
    protected java.util.List<ConversationRequestType> conversation;

    /**
     * Returns the live list, empty rather than null when nothing was set or read.
     */
    public java.util.List<ConversationRequestType> getConversation()
    {
        if (conversation == null)
        {
            conversation = new java.util.ArrayList<ConversationRequestType>();
        }
        return this.conversation;
    }
}
