/*
 * Collects the repeated ConversationAction elements into a list of ConversationActionType, kept in
 * document order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfApplyConversationActionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfApplyConversationActionType")
public class NonEmptyArrayOfApplyConversationActionType
{
    @XmlElement(name = "ConversationAction")
    protected java.util.List<ConversationActionType> conversationAction;

    /**
     * Creates the list on first use, so it is never null. The returned list is the live field, so
     * actions added to it are marshalled.
     */
    public java.util.List<ConversationActionType> getConversationAction()
    {
        if (conversationAction == null)
        {
            conversationAction = new java.util.ArrayList<ConversationActionType>();
        }
        return this.conversationAction;
    }
}
