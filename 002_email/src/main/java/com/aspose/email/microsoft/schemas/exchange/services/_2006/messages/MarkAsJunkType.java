/*
 * Request body with two Boolean attributes and a list of item ids; callers set them through the
 * setters, and JAXB writes the fields by field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MarkAsJunkType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkType")
public class MarkAsJunkType extends BaseRequestType
{
    @XmlAttribute(name = "IsJunk")
    protected Boolean isJunk;
    @XmlAttribute(name = "MoveItem")
    protected Boolean moveItem;
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    public void setIsJunk(Boolean value)
    {
        this.isJunk = value;
    }

    public void setMoveItem(Boolean value)
    {
        this.moveItem = value;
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
     * Replaces itemIds with a new container on each call, so earlier ids are lost; null entries
     * are skipped and a null array leaves it empty, e.g. {x, null} gives one id.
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
