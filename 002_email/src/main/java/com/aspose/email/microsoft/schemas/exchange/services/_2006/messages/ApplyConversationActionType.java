/*
 * JAXB-bound request holding one ConversationActions wrapper. Callers either pass a ready wrapper
 * or an array that is copied into a new one. Passing a bare null literal to setConversationActions
 * does not compile, because both overloads match, so the call needs a cast.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ApplyConversationActionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplyConversationActionType")
public class ApplyConversationActionType extends BaseRequestType
{
    @XmlElement(name = "ConversationActions")
    protected NonEmptyArrayOfApplyConversationActionType conversationActions;

    public NonEmptyArrayOfApplyConversationActionType getConversationActions()
    {
        return conversationActions;
    }

    /**
     * Stores the wrapper as given, including null.
     */
    public void setConversationActions(NonEmptyArrayOfApplyConversationActionType value)
    {
        this.conversationActions = value;
    }

    public void setConversationActions(ConversationActionType[] value)
    {
        // A new wrapper is made even for a null or empty array, so the field is never null after
        // this call.
        this.conversationActions = new NonEmptyArrayOfApplyConversationActionType();
        if (value != null)
        {
            for (ConversationActionType item : value)
            {
                // Null actions are skipped. For example, {x, null} adds only x.
                if (item != null)
                {
                    this.conversationActions.getConversationAction().add(item);
                }
            }
        }
    }
}
