/*
 * Holds a mixed list of items, messages, calendar items, contacts, distribution lists, tasks and
 * posts in document order. It can be read as a live list or copied out as an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfRealItemsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRealItemsType")
public class ArrayOfRealItemsType
{
    /**
     * Each element read becomes the class mapped to its name, and on output an entry's class
     * selects the element, so all seven kinds share one ordered list.
     */
    @XmlElements({
        @XmlElement(name = "Item", type = ItemType.class),
        @XmlElement(name = "Message", type = MessageType.class),
        @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
        @XmlElement(name = "Contact", type = ContactItemType.class),
        @XmlElement(name = "DistributionList", type = DistributionListType.class),
        @XmlElement(name = "Task", type = TaskType.class),
        @XmlElement(name = "PostItem", type = PostItemType.class)
    })
    protected java.util.List<ItemType> itemOrMessageOrCalendarItem;

    /**
     * Returns the live field, created empty on first use.
     */
    public java.util.List<ItemType> getItemOrMessageOrCalendarItem()
    {
        if (itemOrMessageOrCalendarItem == null)
        {
            itemOrMessageOrCalendarItem = new java.util.ArrayList<ItemType>();
        }
        return this.itemOrMessageOrCalendarItem;
    }

    public ItemType[] getItems()
    {
        // Builds a new array sized to the list, for example three items give a length-3 array, and
        // an empty list gives a length-0 array, never null; writing into the array leaves the list
        // unchanged.
        return getItemOrMessageOrCalendarItem().toArray(new ItemType[0]);
    }
}
