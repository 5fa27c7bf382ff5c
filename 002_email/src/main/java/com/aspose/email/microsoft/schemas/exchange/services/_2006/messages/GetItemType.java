/*
 * Request that fetches items by id, with an item shape choosing what each item returns. Ids go in
 * either as a ready wrapper or as an array of BaseItemIdType values. The getters return the stored
 * objects, so callers can change them before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetItemType")
public class GetItemType extends BaseRequestType
{
    @XmlElement(name = "ItemShape")
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    public ItemResponseShapeType getItemShape()
    {
        return itemShape;
    }

    public void setItemShape(ItemResponseShapeType value)
    {
        this.itemShape = value;
    }

    public NonEmptyArrayOfBaseItemIdsType getItemIds()
    {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
    {
        this.itemIds = value;
    }

    /**
     * Builds a new wrapper and replaces any earlier one. A null array still leaves the wrapper
     * empty but non-null. Null entries are skipped, so {i1, null, i2} keeps i1 then i2 in one
     * shared list, whatever their subtypes.
     */
    public void setItemIds(BaseItemIdType[] value)
    {
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        if (value != null)
        {
            for (BaseItemIdType item : value)
            {
                if (item != null)
                {
                    this.itemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
                }
            }
        }
    }
}
