/*
 * Request body for updating folders, carrying a list of folder changes written as FolderChange
 * elements in the types namespace inside a FolderChanges wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateFolderType")
public class UpdateFolderType extends BaseRequestType
{
    @XmlElementWrapper(name = "FolderChanges")
    @XmlElement(name = "FolderChange", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected java.util.List<FolderChangeType> folderChanges;

    /**
     * Each call starts a new list; a null array still yields an empty list and so an empty
     * FolderChanges element, and null entries are skipped, so three changes with one null give two
     * FolderChange elements.
     */
    public void setFolderChanges(FolderChangeType[] value)
    {
        this.folderChanges = new java.util.ArrayList<FolderChangeType>();
        if (value != null)
        {
            for (FolderChangeType item : value)
            {
                if (item != null)
                {
                    this.folderChanges.add(item);
                }
            }
        }
    }
}
