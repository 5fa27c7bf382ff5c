/*
 * Keeps the ItemId elements as a list bound to XML through the field; the getter creates an empty
 * list when none exists yet.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfItemIdsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemIdsType")
public class NonEmptyArrayOfItemIdsType
{
    @XmlElement(name = "ItemId")
    protected java.util.List<ItemIdType> itemId;

    /**
     * Returns the stored list itself, so items added to it are written when the object is
     * marshalled.
     */
    public java.util.List<ItemIdType> getItemId()
    {
        if (itemId == null)
        {
            itemId = new java.util.ArrayList<ItemIdType>();
        }
        return this.itemId;
    }
}
