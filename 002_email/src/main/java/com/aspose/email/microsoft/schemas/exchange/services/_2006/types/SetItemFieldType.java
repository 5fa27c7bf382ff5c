/*
 * Wraps one item object as the payload of an item field change, extending
 * ItemChangeDescriptionType; it has a setter and no getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SetItemFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetItemFieldType")
public class SetItemFieldType extends ItemChangeDescriptionType
{
    /**
     * Seven element names map to seven classes: a MessageType value is written as Message, a
     * TaskType as Task, and a plain ItemType as Item. Reading reverses the mapping by element
     * name.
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
    protected ItemType item1;

    public void setItem1(ItemType value)
    {
        this.item1 = value;
    }
}
