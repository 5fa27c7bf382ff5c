/*
 * Base of the file and item attachment types, holding the id, name, content headers and size that
 * both share. XmlSeeAlso lets JAXB bind both subclasses wherever only this type is referenced.
 * Name and content type can be set; the other fields are read-only and come from reading.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type AttachmentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentType")
@XmlSeeAlso({FileAttachmentType.class, ItemAttachmentType.class})
public abstract class AttachmentType
{
    // Read-only here; filled only when a response is read.
    @XmlElement(name = "AttachmentId")
    protected AttachmentIdType attachmentId;
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "ContentType")
    protected String contentType;
    @XmlElement(name = "ContentId")
    protected String contentId;
    @XmlElement(name = "ContentLocation")
    protected String contentLocation;
    // Boxed so that an absent Size element stays null instead of reading as 0.
    @XmlElement(name = "Size")
    protected Integer size;

    public AttachmentIdType getAttachmentId()
    {
        return attachmentId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public Integer getSize()
    {
        return size;
    }

    // True only when Size was present; a size of 0 still counts as specified, while a missing
    // element gives false.
    public boolean getSizeSpecified()
    {
        return size != null;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String value)
    {
        this.contentType = value;
    }

    public String getContentLocation()
    {
        return contentLocation;
    }

    public String getContentId()
    {
        return contentId;
    }
}
