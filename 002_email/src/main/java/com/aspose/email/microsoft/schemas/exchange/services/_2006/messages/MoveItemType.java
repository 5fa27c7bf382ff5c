/*
 * Request body naming a target folder and a list of item ids; callers set both through the
 * setters, and JAXB writes the ToFolderId and ItemIds elements by field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MoveItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MoveItemType")
public class MoveItemType extends BaseRequestType
{
    @XmlElement(name = "ToFolderId")
    protected TargetFolderIdType toFolderId;
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
    {
        this.itemIds = value;
    }

    /**
     * Builds a fresh container on every call, so ids from an earlier call are dropped; null
     * entries are skipped and null input leaves the container empty, e.g. {a, b, null} yields two
     * ids.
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

    public TargetFolderIdType getToFolderId()
    {
        return toFolderId;
    }

    /**
     * Null clears the target, and the ToFolderId element is then left out.
     */
    public void setToFolderId(TargetFolderIdType value)
    {
        this.toFolderId = value;
    }
}
