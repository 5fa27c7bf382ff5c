/*
 * Adds an Attachments element to the common response message fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfAttachmentsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type AttachmentInfoResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentInfoResponseMessageType")
public class AttachmentInfoResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "Attachments")
    protected ArrayOfAttachmentsType attachments;

    /**
     * No setter is declared, so the value comes only from unmarshalling. It is null when the
     * response had no Attachments element.
     */
    public ArrayOfAttachmentsType getAttachments()
    {
        return attachments;
    }
}
