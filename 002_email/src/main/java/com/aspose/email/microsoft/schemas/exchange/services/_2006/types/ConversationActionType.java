/*
 * Describes one action on a conversation for a request: the action kind, the conversation id,
 * context and destination folders, a read state and a delete type. All of them are set before
 * marshalling, and fields left null produce no element, so only the fields that were set appear in
 * the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConversationActionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationActionType")
public class ConversationActionType
{
    /**
     * The action kind comes from ConversationActionTypeType, whose constants carry the XML text
     * written for Action.
     */
    @XmlElement(name = "Action")
    protected ConversationActionTypeType action;
    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;
    @XmlElement(name = "ContextFolderId")
    protected TargetFolderIdType contextFolderId;
    @XmlElement(name = "DestinationFolderId")
    protected TargetFolderIdType destinationFolderId;
    /**
     * isRead is a Boolean with a setter only; setIsRead(null) clears it, so no IsRead element is
     * written.
     */
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "DeleteType")
    protected DisposalType deleteType;

    public ItemIdType getConversationId()
    {
        return conversationId;
    }

    public void setConversationId(ItemIdType value)
    {
        this.conversationId = value;
    }

    public TargetFolderIdType getContextFolderId()
    {
        return contextFolderId;
    }

    public void setContextFolderId(TargetFolderIdType value)
    {
        this.contextFolderId = value;
    }

    public void setIsRead(Boolean value)
    {
        this.isRead = value;
    }

    public TargetFolderIdType getDestinationFolderId()
    {
        return destinationFolderId;
    }

    public void setDestinationFolderId(TargetFolderIdType value)
    {
        this.destinationFolderId = value;
    }

    public void setAction(ConversationActionTypeType value)
    {
        this.action = value;
    }

    public void setDeleteType(DisposalType value)
    {
        this.deleteType = value;
    }
}
