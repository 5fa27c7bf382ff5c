package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type TargetFolderIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetFolderIdType")
public class TargetFolderIdType
{
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
    })
    protected BaseFolderIdType item;

    public void setItem(BaseFolderIdType value)
    {
        this.item = value;
    }

    /**
     * The folder id, when the target is given by one.
     */
    public FolderIdType getFolderId()
    {
        return item instanceof FolderIdType ? (FolderIdType) item : null;
    }

    public void setFolderId(FolderIdType value)
    {
        this.item = value;
    }

    /**
     * The distinguished folder id, when the target is given by one.
     */
    public DistinguishedFolderIdType getDistinguishedFolderId()
    {
        return item instanceof DistinguishedFolderIdType ? (DistinguishedFolderIdType) item : null;
    }

    public void setDistinguishedFolderId(DistinguishedFolderIdType value)
    {
        this.item = value;
    }
}
