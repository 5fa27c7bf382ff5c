/*
 * Carries the ItemId of an item deleted from the synchronized folder. The field is bound directly
 * by JAXB, and the getter returns null when no ItemId element was read.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderItemsDeleteType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsDeleteType")
public class SyncFolderItemsDeleteType
{
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    public ItemIdType getItemId()
    {
        return itemId;
    }
}
