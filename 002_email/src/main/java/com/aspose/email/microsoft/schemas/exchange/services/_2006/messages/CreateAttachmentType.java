/*
 * Request to add attachments to the item named by ParentItemId. Attachments may be passed as a
 * ready-made container or as an array, which the second setAttachments turns into the container.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CreateAttachmentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAttachmentType")
public class CreateAttachmentType extends BaseRequestType
{
    @XmlElement(name = "ParentItemId")
    protected ItemIdType parentItemId;
    @XmlElement(name = "Attachments")
    protected NonEmptyArrayOfAttachmentsType attachments;

    public NonEmptyArrayOfAttachmentsType getAttachments()
    {
        return attachments;
    }

    public void setAttachments(NonEmptyArrayOfAttachmentsType value)
    {
        this.attachments = value;
    }

    /**
     * Replaces any earlier container with a new one holding the non-null entries in order. For
     * example, [fileAtt, null, itemAtt] keeps fileAtt, then itemAtt; null input leaves the
     * container empty.
     */
    public void setAttachments(AttachmentType[] value)
    {
        this.attachments = new NonEmptyArrayOfAttachmentsType();
        if (value != null)
        {
            for (AttachmentType item : value)
            {
                if (item != null)
                {
                    this.attachments.getItemAttachmentOrFileAttachment().add(item);
                }
            }
        }
    }

    /**
     * Until this is called, the field stays null and no ParentItemId element is written.
     */
    public void setParentItemId(ItemIdType value)
    {
        this.parentItemId = value;
    }
}
