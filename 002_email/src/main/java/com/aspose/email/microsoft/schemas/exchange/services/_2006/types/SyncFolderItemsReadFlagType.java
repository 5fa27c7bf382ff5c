/*
 * Pairs an ItemId with its new IsRead value for a read-state change.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderItemsReadFlagType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsReadFlagType")
public class SyncFolderItemsReadFlagType
{
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;

    public ItemIdType getItemId()
    {
        return itemId;
    }

    /**
     * Returns the Boolean wrapper, which is null when IsRead was absent, so unboxing it without a
     * check throws NullPointerException.
     */
    public Boolean isIsRead()
    {
        return isRead;
    }
}
