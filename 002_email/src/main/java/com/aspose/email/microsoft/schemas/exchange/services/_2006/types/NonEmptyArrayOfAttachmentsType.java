/*
 * Holds a list of attachments in which the element name, ItemAttachment or FileAttachment, selects
 * the AttachmentType subclass. size, get and add are shortcuts that all work through the lazily
 * created list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfAttachmentsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAttachmentsType")
public class NonEmptyArrayOfAttachmentsType
{
    @XmlElements({
        @XmlElement(name = "ItemAttachment", type = ItemAttachmentType.class),
        @XmlElement(name = "FileAttachment", type = FileAttachmentType.class)
    })
    protected java.util.List<AttachmentType> itemAttachmentOrFileAttachment;

    public java.util.List<AttachmentType> getItemAttachmentOrFileAttachment()
    {
        if (itemAttachmentOrFileAttachment == null)
        {
            itemAttachmentOrFileAttachment = new java.util.ArrayList<AttachmentType>();
        }
        return this.itemAttachmentOrFileAttachment;
    }

    /**
     * Returns 0 on a fresh object and creates the empty list as a side effect.
     */
    public int size()
    {
        return getItemAttachmentOrFileAttachment().size();
    }

    /**
     * An index outside 0 to size()-1 throws IndexOutOfBoundsException from the list.
     */
    public AttachmentType get(int index)
    {
        return getItemAttachmentOrFileAttachment().get(index);
    }

    public void add(AttachmentType item)
    {
        getItemAttachmentOrFileAttachment().add(item);
    }
}
