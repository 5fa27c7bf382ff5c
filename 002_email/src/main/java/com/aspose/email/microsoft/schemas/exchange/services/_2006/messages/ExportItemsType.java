/*
 * Request listing the items to export, held in an ItemIds wrapper. The array setter builds a fresh
 * wrapper and copies only the non-null ids into it, while the other setter takes a wrapper as is.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExportItemsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsType")
public class ExportItemsType extends BaseRequestType
{
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfItemIdsType itemIds;

    public NonEmptyArrayOfItemIdsType getItemIds()
    {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfItemIdsType value)
    {
        this.itemIds = value;
    }

    /**
     * Each call drops the prior list. A null array gives an empty wrapper, so getItemIds returns
     * non-null afterwards; for example, {id1, null} yields [id1].
     */
    public void setItemIds(ItemIdType[] value)
    {
        this.itemIds = new NonEmptyArrayOfItemIdsType();
        if (value != null)
        {
            for (ItemIdType item : value)
            {
                if (item != null)
                {
                    this.itemIds.getItemId().add(item);
                }
            }
        }
    }
}
