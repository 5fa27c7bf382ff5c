/*
 * Request that names the attachments to fetch and how to shape them. Attachment ids can be set
 * either as a ready wrapper or as a plain array, which is wrapped on the spot. Both setters
 * replace any earlier ids rather than adding to them.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetAttachmentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAttachmentType")
public class GetAttachmentType extends BaseRequestType
{
    /**
     * When null, no AttachmentShape element is written.
     */
    @XmlElement(name = "AttachmentShape")
    protected AttachmentResponseShapeType attachmentShape;
    @XmlElement(name = "AttachmentIds")
    protected NonEmptyArrayOfRequestAttachmentIdsType attachmentIds;

    public void setAttachmentIds(NonEmptyArrayOfRequestAttachmentIdsType value)
    {
        this.attachmentIds = value;
    }

    /**
     * Builds a fresh wrapper on each call. A null array leaves the wrapper empty but non-null, so
     * an AttachmentIds element is still written. Null entries are dropped, so {a, null, b} yields
     * two ids, a then b, in array order.
     */
    public void setAttachmentIds(RequestAttachmentIdType[] value)
    {
        this.attachmentIds = new NonEmptyArrayOfRequestAttachmentIdsType();
        if (value != null)
        {
            for (RequestAttachmentIdType item : value)
            {
                if (item != null)
                {
                    this.attachmentIds.getAttachmentId().add(item);
                }
            }
        }
    }

    public AttachmentResponseShapeType getAttachmentShape()
    {
        return attachmentShape;
    }

    public void setAttachmentShape(AttachmentResponseShapeType value)
    {
        this.attachmentShape = value;
    }
}
