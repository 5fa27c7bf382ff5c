/*
 * Collects the repeated ConversationNode elements into one ordered list that JAXB binds through
 * the field. The list is exposed through a single lazy getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfConversationNodesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationNodesType")
public class ArrayOfConversationNodesType
{
    @XmlElement(name = "ConversationNode")
    protected java.util.List<ConversationNodeType> conversationNode;

    /**
     * Creates the list on first call and returns the same instance afterwards, so changes through
     * it are kept.
     */
    public java.util.List<ConversationNodeType> getConversationNode()
    {
        if (conversationNode == null)
        {
            conversationNode = new java.util.ArrayList<ConversationNodeType>();
        }
        return this.conversationNode;
    }
}
