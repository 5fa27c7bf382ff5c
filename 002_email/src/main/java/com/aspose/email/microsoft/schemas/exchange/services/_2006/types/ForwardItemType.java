package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ForwardItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForwardItemType")
public class ForwardItemType extends SmartResponseType
{
    @XmlElement(name = "ReferenceItemId")
    protected ItemIdType referenceItemId;

    public void setReferenceItemId(ItemIdType value)
    {
        this.referenceItemId = value;
    }
}
