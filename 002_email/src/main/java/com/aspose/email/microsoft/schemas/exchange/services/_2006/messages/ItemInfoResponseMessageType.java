/*
 * Response message that carries the Items element for an item operation; @XmlSeeAlso makes JAXB
 * bind UpdateItemResponseMessageType together with this class, and items is filled by field
 * access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ItemInfoResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemInfoResponseMessageType")
@XmlSeeAlso({UpdateItemResponseMessageType.class})
public class ItemInfoResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;

    // Returns null when the message had no Items element.
    public ArrayOfRealItemsType getItems()
    {
        return items;
    }
}
