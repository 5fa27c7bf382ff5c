/*
 * Sets whether attachment responses should include MIME content; only a setter is provided.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type AttachmentResponseShapeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentResponseShapeType")
public class AttachmentResponseShapeType
{
    /**
     * A Boolean so that null leaves the element out of the output, while false writes it
     * explicitly.
     */
    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;

    public void setIncludeMimeContent(Boolean value)
    {
        this.includeMimeContent = value;
    }
}
