/*
 * Holds the repeated Conversation elements of a result as one list that JAXB binds through the
 * field. A lazy getter exposes it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfConversationsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationsType")
public class ArrayOfConversationsType
{
    @XmlElement(name = "Conversation")
    protected java.util.List<ConversationType> conversation;

    /**
     * The first call replaces a null field with an empty list, and the returned list is the one
     * later written out.
     */
    public java.util.List<ConversationType> getConversation()
    {
        if (conversation == null)
        {
            conversation = new java.util.ArrayList<ConversationType>();
        }
        return this.conversation;
    }
}
