/*
 * Describes one item to upload: its ItemId and raw Data as child elements and its CreateAction as
 * an attribute, all read and written by JAXB through the fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UploadItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemType")
public class UploadItemType
{
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    /**
     * JAXB writes a byte array as base64 text inside the Data element by default.
     */
    @XmlElement(name = "Data")
    protected byte[] data;
    @XmlAttribute(name = "CreateAction")
    protected CreateActionType createAction;

    /**
     * Keeps the caller's array itself, so later changes to it show up when the object is
     * marshalled.
     */
    public void setData(byte[] value)
    {
        this.data = value;
    }

    public ItemIdType getItemId()
    {
        return itemId;
    }

    public void setItemId(ItemIdType value)
    {
        this.itemId = value;
    }

    public void setCreateAction(CreateActionType value)
    {
        this.createAction = value;
    }
}
