/*
 * Response message for an item sync, holding the changes, the sync state and an optional flag that
 * tells whether the last item in the range was included.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderItemsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsResponseMessageType")
public class SyncFolderItemsResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    @XmlElement(name = "Changes")
    protected SyncFolderItemsChangesType changes;
    @XmlElement(name = "SyncState")
    protected String syncState;

    /**
     * True only when the IncludesLastItemInRange element was present; check this before unboxing
     * the result of isIncludesLastItemInRange.
     */
    public boolean getIncludesLastItemInRangeSpecified()
    {
        return includesLastItemInRange != null;
    }

    /**
     * Returns the boxed value, so unboxing it when the element was missing throws a
     * NullPointerException.
     */
    public Boolean isIncludesLastItemInRange()
    {
        return includesLastItemInRange;
    }

    public SyncFolderItemsChangesType getChanges()
    {
        return changes;
    }

    public String getSyncState()
    {
        return syncState;
    }
}
