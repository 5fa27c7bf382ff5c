/*
 * Keeps a list of ItemChange elements that JAXB reads and writes through the field directly, with
 * a getter that creates the list the first time it is needed.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfItemChangesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangesType")
public class NonEmptyArrayOfItemChangesType
{
    @XmlElement(name = "ItemChange")
    protected java.util.List<ItemChangeType> itemChange;

    public java.util.List<ItemChangeType> getItemChange()
    {
        if (itemChange == null)
        {
            itemChange = new java.util.ArrayList<ItemChangeType>();
        }
        return this.itemChange;
    }

    /**
     * Goes through getItemChange rather than the field, so the first add works even while the list
     * is still null.
     */
    public void add(ItemChangeType item)
    {
        getItemChange().add(item);
    }
}
