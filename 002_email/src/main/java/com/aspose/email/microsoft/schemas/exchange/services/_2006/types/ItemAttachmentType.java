package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ItemAttachmentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemAttachmentType")
public class ItemAttachmentType extends AttachmentType
{
    @XmlElement(name = "Item")
    protected ItemType item;

    public ItemType getItem()
    {
        return item;
    }
}
