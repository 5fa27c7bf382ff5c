/*
 * Keeps the Item elements to upload in a list bound through the field; the getter creates the list
 * while it is still null and returns that same list for callers to fill.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfUploadItemsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfUploadItemsType")
public class NonEmptyArrayOfUploadItemsType
{
    @XmlElement(name = "Item")
    protected java.util.List<UploadItemType> item;

    public java.util.List<UploadItemType> getItem()
    {
        if (item == null)
        {
            item = new java.util.ArrayList<UploadItemType>();
        }
        return this.item;
    }
}
