/*
 * Response message for an item update that adds the Items element read from the reply to the
 * item-info response.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateItemResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemResponseMessageType")
public class UpdateItemResponseMessageType extends ItemInfoResponseMessageType
{
    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;

    /**
     * Returns null when the reply has no Items element; otherwise it returns the container that
     * JAXB built during unmarshalling.
     */
    public ArrayOfRealItemsType getItems()
    {
        return items;
    }
}
