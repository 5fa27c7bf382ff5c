/*
 * Holds an ordered list of item changes in which AppendToItemField, SetItemField and
 * DeleteItemField elements map to their own subclasses of ItemChangeDescriptionType. The order in
 * the list is the order in which the elements appear when read and when written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfItemChangeDescriptionsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangeDescriptionsType")
public class NonEmptyArrayOfItemChangeDescriptionsType
{
    @XmlElements({
        @XmlElement(name = "AppendToItemField", type = AppendToItemFieldType.class),
        @XmlElement(name = "SetItemField", type = SetItemFieldType.class),
        @XmlElement(name = "DeleteItemField", type = DeleteItemFieldType.class)
    })
    protected java.util.List<ItemChangeDescriptionType> appendToItemFieldOrSetItemFieldOrDeleteItemField;

    /**
     * Never returns null, because the list is created on the first call; add uses the same list.
     */
    public java.util.List<ItemChangeDescriptionType> getAppendToItemFieldOrSetItemFieldOrDeleteItemField()
    {
        if (appendToItemFieldOrSetItemFieldOrDeleteItemField == null)
        {
            appendToItemFieldOrSetItemFieldOrDeleteItemField = new java.util.ArrayList<ItemChangeDescriptionType>();
        }
        return this.appendToItemFieldOrSetItemFieldOrDeleteItemField;
    }

    /**
     * Appends one change at the end. A SetItemFieldType entry, for example, is written back as a
     * SetItemField element.
     */
    public void add(ItemChangeDescriptionType item)
    {
        getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(item);
    }
}
