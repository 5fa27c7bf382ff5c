/*
 * Request carrying the parent folder ID and a Folders container of folder objects to create, which
 * JAXB writes as child elements. The array overload of setFolders builds the container for
 * callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CreateFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderType")
public class CreateFolderType extends BaseRequestType
{
    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;
    @XmlElement(name = "Folders")
    protected NonEmptyArrayOfFoldersType folders;

    /**
     * Returns null until one of the setters has run; nothing is created lazily here.
     */
    public NonEmptyArrayOfFoldersType getFolders()
    {
        return folders;
    }

    public void setFolders(NonEmptyArrayOfFoldersType value)
    {
        this.folders = value;
    }

    /**
     * Replaces any earlier container. Non-null entries are added in order, so [f1, null] stores
     * only f1, and null input leaves an empty container.
     */
    public void setFolders(BaseFolderType[] value)
    {
        this.folders = new NonEmptyArrayOfFoldersType();
        if (value != null)
        {
            for (BaseFolderType item : value)
            {
                if (item != null)
                {
                    this.folders.getFolderOrCalendarFolderOrContactsFolder().add(item);
                }
            }
        }
    }

    public void setParentFolderId(TargetFolderIdType value)
    {
        this.parentFolderId = value;
    }
}
