package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SmartResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SmartResponseType")
@XmlSeeAlso({ForwardItemType.class, ReplyAllToItemType.class, ReplyToItemType.class})
public class SmartResponseType extends MessageType
{
    @XmlElement(name = "NewBodyContent")
    protected BodyType newBodyContent;
    @XmlElement(name = "IsReadReceiptRequested")
    protected Boolean isReadReceiptRequested;
    @XmlElement(name = "IsDeliveryReceiptRequested")
    protected Boolean isDeliveryReceiptRequested;

    public BodyType getNewBodyContent()
    {
        return newBodyContent;
    }

    public void setNewBodyContent(BodyType value)
    {
        this.newBodyContent = value;
    }

    public void setIsReadReceiptRequested(Boolean value)
    {
        this.isReadReceiptRequested = value;
    }

    public void setIsDeliveryReceiptRequested(Boolean value)
    {
        this.isDeliveryReceiptRequested = value;
    }
}
