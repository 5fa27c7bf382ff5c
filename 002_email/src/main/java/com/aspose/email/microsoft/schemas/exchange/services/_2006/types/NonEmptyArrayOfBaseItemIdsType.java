/*
 * Keeps item identifiers of three kinds, ItemId, OccurrenceItemId and RecurringMasterItemId, in
 * one BaseItemIdType list. On reading, the XML element name chooses the subclass; on writing, the
 * entry's class chooses the name.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfBaseItemIdsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseItemIdsType")
public class NonEmptyArrayOfBaseItemIdsType
{
    @XmlElements({
        @XmlElement(name = "ItemId", type = ItemIdType.class),
        @XmlElement(name = "OccurrenceItemId", type = OccurrenceItemIdType.class),
        @XmlElement(name = "RecurringMasterItemId", type = RecurringMasterItemIdType.class)
    })
    protected java.util.List<BaseItemIdType> itemIdOrOccurrenceItemIdOrRecurringMasterItemId;

    /**
     * Creates the list lazily, so it is never null, and returns the live field that add also uses.
     */
    public java.util.List<BaseItemIdType> getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()
    {
        if (itemIdOrOccurrenceItemIdOrRecurringMasterItemId == null)
        {
            itemIdOrOccurrenceItemIdOrRecurringMasterItemId = new java.util.ArrayList<BaseItemIdType>();
        }
        return this.itemIdOrOccurrenceItemIdOrRecurringMasterItemId;
    }

    /**
     * Appends at the end, so entries are marshalled in the order they were added.
     */
    public void add(BaseItemIdType item)
    {
        getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
    }
}
