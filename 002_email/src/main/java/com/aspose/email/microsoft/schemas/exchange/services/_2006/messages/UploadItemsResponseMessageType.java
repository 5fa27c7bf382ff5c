/*
 * Response message for an item upload, exposing the id of the uploaded item on top of the common
 * response fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UploadItemsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsResponseMessageType")
public class UploadItemsResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    /**
     * Null when the reply carries no ItemId element, so check the result before use.
     */
    public ItemIdType getItemId()
    {
        return itemId;
    }
}
