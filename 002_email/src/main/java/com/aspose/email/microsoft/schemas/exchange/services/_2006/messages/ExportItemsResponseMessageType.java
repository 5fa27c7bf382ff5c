/*
 * Holds one export result per response message: the id of the exported item and its exported
 * bytes. Both are filled by JAXB and read through getters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExportItemsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsResponseMessageType")
public class ExportItemsResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    /**
     * JAXB binds byte[] to base64 text by default, so the Data element content arrives here as raw
     * bytes. The getter hands out this array itself, not a copy.
     */
    @XmlElement(name = "Data")
    protected byte[] data;

    public ItemIdType getItemId()
    {
        return itemId;
    }

    public byte[] getData()
    {
        return data;
    }
}
