/*
 * Holds a mixed list of items in which each XML element name selects a subclass of ItemType.
 * getItems and getItemsArray expose the same lazily created list, and setItems replaces its
 * contents.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfAllItemsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAllItemsType")
public class NonEmptyArrayOfAllItemsType
{
    /**
     * On reading, an element such as CalendarItem becomes a CalendarItemType entry. On writing, an
     * entry's exact class picks the element name, so the order and kinds of entries round-trip.
     */
    @XmlElements({
        @XmlElement(name = "Item", type = ItemType.class),
        @XmlElement(name = "Message", type = MessageType.class),
        @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
        @XmlElement(name = "Contact", type = ContactItemType.class),
        @XmlElement(name = "DistributionList", type = DistributionListType.class),
        @XmlElement(name = "Task", type = TaskType.class),
        @XmlElement(name = "PostItem", type = PostItemType.class),
        @XmlElement(name = "ReplyToItem", type = ReplyToItemType.class),
        @XmlElement(name = "ReplyAllToItem", type = ReplyAllToItemType.class),
        @XmlElement(name = "ForwardItem", type = ForwardItemType.class)
    })
    protected java.util.List<ItemType> itemOrMessageOrCalendarItem;

    public java.util.List<ItemType> getItemOrMessageOrCalendarItem()
    {
        if (itemOrMessageOrCalendarItem == null)
        {
            itemOrMessageOrCalendarItem = new java.util.ArrayList<ItemType>();
        }
        return this.itemOrMessageOrCalendarItem;
    }

    public java.util.List<ItemType> getItems()
    {
        return getItemOrMessageOrCalendarItem();
    }

    /**
     * Copies the entries into a new array, so later changes to the list are not reflected in it.
     */
    public ItemType[] getItemsArray()
    {
        return getItemOrMessageOrCalendarItem().toArray(new ItemType[0]);
    }

    /**
     * Clears the list first, so the old entries are replaced, then appends the non-null items in
     * order, so {x, null, y} leaves [x, y]. A null array throws NullPointerException in the loop
     * after the list has already been cleared.
     */
    public void setItems(ItemType[] value)
    {
        getItemOrMessageOrCalendarItem().clear();
        for (ItemType item : value)
        {
            if (item != null)
            {
                getItemOrMessageOrCalendarItem().add(item);
            }
        }
    }
}
