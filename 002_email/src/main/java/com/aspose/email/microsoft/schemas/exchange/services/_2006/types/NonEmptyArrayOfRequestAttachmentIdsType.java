/*
 * Keeps the AttachmentId elements of a request as a list mapped through the field, which the
 * getter creates empty the first time it is asked for.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfRequestAttachmentIdsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfRequestAttachmentIdsType")
public class NonEmptyArrayOfRequestAttachmentIdsType
{
    @XmlElement(name = "AttachmentId")
    protected java.util.List<RequestAttachmentIdType> attachmentId;

    /**
     * Callers fill the list through this return value, since the class has neither a setter nor an
     * add method.
     */
    public java.util.List<RequestAttachmentIdType> getAttachmentId()
    {
        if (attachmentId == null)
        {
            attachmentId = new java.util.ArrayList<RequestAttachmentIdType>();
        }
        return this.attachmentId;
    }
}
