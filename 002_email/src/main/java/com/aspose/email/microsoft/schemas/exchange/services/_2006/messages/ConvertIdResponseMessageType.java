/*
 * Response message for one converted ID, carrying the AlternateId result alongside the common
 * response message fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConvertIdResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdResponseMessageType")
public class ConvertIdResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "AlternateId")
    protected AlternateIdBaseType alternateId;

    /**
     * Returns null when the message has no AlternateId element. No setter is declared, so only
     * unmarshalling fills it.
     */
    public AlternateIdBaseType getAlternateId()
    {
        return alternateId;
    }
}
