/*
 * Adds the parent folder id to the shared watermark for moved, copied and modified events.
 * XmlSeeAlso lets JAXB bind those subclasses from this type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BaseObjectChangedEventType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseObjectChangedEventType")
@XmlSeeAlso({MovedCopiedEventType.class, ModifiedEventType.class})
public abstract class BaseObjectChangedEventType extends BaseNotificationEventType
{
    // Read-only here; null when the event carries no ParentFolderId element.
    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;

    public FolderIdType getParentFolderId()
    {
        return parentFolderId;
    }
}
