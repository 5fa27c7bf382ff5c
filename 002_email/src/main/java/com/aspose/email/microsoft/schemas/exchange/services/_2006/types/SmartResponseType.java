/*
 * Extends the message binding with the item being answered and the new body text, and JAXB reads
 * and writes both fields directly. The XmlSeeAlso list registers the forward, reply and reply-all
 * subclasses with the same JAXB context.
 */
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
    // When left null, this element is left out of the marshalled XML, and the same holds for
    // NewBodyContent.
    @XmlElement(name = "ReferenceItemId")
    protected ItemIdType referenceItemId;
    @XmlElement(name = "NewBodyContent")
    protected BodyType newBodyContent;

    public BodyType getNewBodyContent()
    {
        return newBodyContent;
    }

    public void setNewBodyContent(BodyType value)
    {
        this.newBodyContent = value;
    }

    public void setReferenceItemId(ItemIdType value)
    {
        this.referenceItemId = value;
    }
}
