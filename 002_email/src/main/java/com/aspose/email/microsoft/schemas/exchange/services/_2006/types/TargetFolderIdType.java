package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type TargetFolderIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetFolderIdType")
public class TargetFolderIdType
{
    @XmlElement(name = "Item")
    protected BaseFolderIdType item;
    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "DistinguishedFolderId")
    protected DistinguishedFolderIdType distinguishedFolderId;

    public void setItem(BaseFolderIdType value)
    {
        this.item = value;
    }

    public FolderIdType getFolderId()
    {
        return folderId;
    }

    public void setFolderId(FolderIdType value)
    {
        this.folderId = value;
    }

    public DistinguishedFolderIdType getDistinguishedFolderId()
    {
        return distinguishedFolderId;
    }

    public void setDistinguishedFolderId(DistinguishedFolderIdType value)
    {
        this.distinguishedFolderId = value;
    }
}
