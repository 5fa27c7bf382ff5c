/*
 * Request to create items, optionally saved into a given folder. The items sit in an Items
 * container, and two settings are written as XML attributes rather than elements. Callers set the
 * fields through the setters before marshalling; the array overload of setItems builds the
 * container from item objects.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CreateItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateItemType")
public class CreateItemType extends BaseRequestType
{
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;
    @XmlElement(name = "Items")
    protected NonEmptyArrayOfAllItemsType items;
    /**
     * Written as an attribute of the request element; while it is null, the attribute is left out
     * of the XML.
     */
    @XmlAttribute(name = "MessageDisposition")
    protected MessageDispositionType messageDisposition;
    /**
     * Follows the same rule as messageDisposition: while it is null, the attribute is left out.
     */
    @XmlAttribute(name = "SendMeetingInvitations")
    protected CalendarItemCreateOrDeleteOperationType sendMeetingInvitations;

    public NonEmptyArrayOfAllItemsType getItems()
    {
        return items;
    }

    public void setItems(NonEmptyArrayOfAllItemsType value)
    {
        this.items = value;
    }

    /**
     * Replaces any earlier container. Non-null items are added in order, so [msg, null, cal]
     * stores msg, then cal; null input gives an empty container.
     */
    public void setItems(ItemType[] value)
    {
        this.items = new NonEmptyArrayOfAllItemsType();
        if (value != null)
        {
            for (ItemType item : value)
            {
                if (item != null)
                {
                    this.items.getItemOrMessageOrCalendarItem().add(item);
                }
            }
        }
    }

    /**
     * Returns null unless setSavedItemFolderId was called; while it is null, no SavedItemFolderId
     * element is written.
     */
    public TargetFolderIdType getSavedItemFolderId()
    {
        return savedItemFolderId;
    }

    public void setSavedItemFolderId(TargetFolderIdType value)
    {
        this.savedItemFolderId = value;
    }

    public void setMessageDisposition(MessageDispositionType value)
    {
        this.messageDisposition = value;
    }

    public void setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType value)
    {
        this.sendMeetingInvitations = value;
    }
}
