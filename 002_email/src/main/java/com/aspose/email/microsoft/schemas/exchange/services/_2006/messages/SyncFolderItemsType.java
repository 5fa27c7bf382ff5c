/*
 * Request body for syncing the items of one folder: item shape, target folder, sync state, a list
 * of item ids to ignore and a cap on the number of changes returned. Scalar fields become child
 * elements and are left out when null, while the ignore list is written inside an Ignore wrapper.
 * Only the shape and the folder have getters, so the other values can be set but not read back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderItemsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsType")
public class SyncFolderItemsType extends BaseRequestType
{
    @XmlElement(name = "ItemShape")
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "SyncFolderId")
    protected TargetFolderIdType syncFolderId;
    @XmlElement(name = "SyncState")
    protected String syncState;
    /**
     * Entries are written as ItemId elements in the types namespace, inside an Ignore wrapper in
     * this package's namespace; a null list leaves the wrapper out, and an empty list writes an
     * empty Ignore element.
     */
    @XmlElementWrapper(name = "Ignore")
    @XmlElement(name = "ItemId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected java.util.List<ItemIdType> ignore;
    /**
     * Null leaves MaxChangesReturned out of the request.
     */
    @XmlElement(name = "MaxChangesReturned")
    protected Integer maxChangesReturned;

    public ItemResponseShapeType getItemShape()
    {
        return itemShape;
    }

    public void setItemShape(ItemResponseShapeType value)
    {
        this.itemShape = value;
    }

    public TargetFolderIdType getSyncFolderId()
    {
        return syncFolderId;
    }

    public void setSyncFolderId(TargetFolderIdType value)
    {
        this.syncFolderId = value;
    }

    public void setMaxChangesReturned(Integer value)
    {
        this.maxChangesReturned = value;
    }

    /**
     * Always replaces the list, and a null array gives an empty list, so setIgnore(null) still
     * writes an empty Ignore element; null entries are dropped, so {x, null} keeps only x.
     */
    public void setIgnore(ItemIdType[] value)
    {
        this.ignore = new java.util.ArrayList<ItemIdType>();
        if (value != null)
        {
            for (ItemIdType item : value)
            {
                if (item != null)
                {
                    this.ignore.add(item);
                }
            }
        }
    }

    public void setSyncState(String value)
    {
        this.syncState = value;
    }
}
