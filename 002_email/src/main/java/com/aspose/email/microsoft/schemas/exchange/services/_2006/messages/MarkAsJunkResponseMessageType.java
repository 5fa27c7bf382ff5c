/*
 * Response message that adds a MovedItemId element to ResponseMessageType; getMovedItemId returns
 * it, or null when the server sent none.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MarkAsJunkResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkResponseMessageType")
public class MarkAsJunkResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "MovedItemId")
    protected ItemIdType movedItemId;

    public ItemIdType getMovedItemId()
    {
        return movedItemId;
    }
}
