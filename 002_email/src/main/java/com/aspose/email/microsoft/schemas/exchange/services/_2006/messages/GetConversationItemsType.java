/*
 * Request for the items in one or more conversations, with an item shape controlling what each
 * item returns. Conversations can be supplied as a prepared wrapper or as an array that is wrapped
 * here. The getters return the stored objects, so changes made through them alter the request
 * before it is marshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetConversationItemsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsType")
public class GetConversationItemsType extends BaseRequestType
{
    /**
     * When null, no ItemShape element is written.
     */
    @XmlElement(name = "ItemShape")
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "Conversations")
    protected ArrayOfConversationRequestsType conversations;

    public ArrayOfConversationRequestsType getConversations()
    {
        return conversations;
    }

    public void setConversations(ArrayOfConversationRequestsType value)
    {
        this.conversations = value;
    }

    /**
     * Always replaces the current wrapper. A null array gives an empty wrapper, and null entries
     * are skipped: {c1, null, c2, null} leaves two conversations, c1 then c2.
     */
    public void setConversations(ConversationRequestType[] value)
    {
        this.conversations = new ArrayOfConversationRequestsType();
        if (value != null)
        {
            for (ConversationRequestType item : value)
            {
                if (item != null)
                {
                    this.conversations.getConversation().add(item);
                }
            }
        }
    }

    public ItemResponseShapeType getItemShape()
    {
        return itemShape;
    }

    public void setItemShape(ItemResponseShapeType value)
    {
        this.itemShape = value;
    }
}
