/*
 * Describes changes to one item: the id of the target item and a wrapper of change descriptions
 * under Updates. Callers either pass a prepared wrapper or a plain array, which is copied into a
 * new wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ItemChangeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeType")
public class ItemChangeType
{
    @XmlElement(name = "ItemId")
    protected ItemIdType item;
    @XmlElement(name = "Updates")
    protected NonEmptyArrayOfItemChangeDescriptionsType updates;

    public NonEmptyArrayOfItemChangeDescriptionsType getUpdates()
    {
        return updates;
    }

    public void setUpdates(NonEmptyArrayOfItemChangeDescriptionsType value)
    {
        this.updates = value;
    }

    /**
     * Always replaces any earlier wrapper with a new one and appends only the non-null entries, in
     * array order, to its shared list. For example, {set, null, delete} yields two entries. A null
     * array yields an empty wrapper, which is still written as an Updates element.
     */
    public void setUpdates(ItemChangeDescriptionType[] value)
    {
        this.updates = new NonEmptyArrayOfItemChangeDescriptionsType();
        if (value != null)
        {
            for (ItemChangeDescriptionType item : value)
            {
                if (item != null)
                {
                    this.updates.getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(item);
                }
            }
        }
    }

    public ItemIdType getItem()
    {
        return item;
    }

    public void setItem(ItemIdType value)
    {
        this.item = value;
    }

    /**
     * Writes the same field as setItem, so the two setters are interchangeable.
     */
    public void setItemId(ItemIdType value)
    {
        this.item = value;
    }
}
