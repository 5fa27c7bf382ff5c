/*
 * Adds file content and a contact photo flag to the base attachment. JAXB writes the byte array
 * content as base64 text. The flag is a Boolean, so null means the element is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FileAttachmentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileAttachmentType")
public class FileAttachmentType extends AttachmentType
{
    @XmlElement(name = "IsContactPhoto")
    protected Boolean contactPhoto;
    @XmlElement(name = "Content")
    protected byte[] content;

    /**
     * Returns a Boolean that may be null; check isContactPhotoSpecified before unboxing.
     */
    public Boolean isContactPhoto()
    {
        return contactPhoto;
    }

    public boolean isContactPhotoSpecified()
    {
        return contactPhoto != null;
    }

    public byte[] getContent()
    {
        return content;
    }

    /**
     * A null array leaves the Content element out.
     */
    public void setContent(byte[] value)
    {
        this.content = value;
    }

    public void setIsContactPhoto(Boolean value)
    {
        this.contactPhoto = value;
    }
}
