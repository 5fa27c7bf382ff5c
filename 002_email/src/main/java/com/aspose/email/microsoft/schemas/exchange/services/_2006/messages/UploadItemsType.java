/*
 * Request body for uploading items, wrapping them in one Items container that can be set directly
 * or built from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UploadItemsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsType")
public class UploadItemsType extends BaseRequestType
{
    @XmlElement(name = "Items")
    protected NonEmptyArrayOfUploadItemsType items;

    public NonEmptyArrayOfUploadItemsType getItems()
    {
        return items;
    }

    public void setItems(NonEmptyArrayOfUploadItemsType value)
    {
        this.items = value;
    }

    /**
     * Always builds a new container and adds the non-null items in array order; a null or all-null
     * array leaves an empty, non-null container, so the Items element is still written.
     */
    public void setItems(UploadItemType[] value)
    {
        this.items = new NonEmptyArrayOfUploadItemsType();
        if (value != null)
        {
            for (UploadItemType item : value)
            {
                if (item != null)
                {
                    this.items.getItem().add(item);
                }
            }
        }
    }
}
