/*
 * Request body for syncing a folder hierarchy, holding the response shape for folders, the folder
 * to sync and a sync state string. Each field becomes a child element of the same name. A null
 * field is left out of the XML, so a request with no sync state carries no SyncState element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderHierarchyType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyType")
public class SyncFolderHierarchyType extends BaseRequestType
{
    @XmlElement(name = "FolderShape")
    protected FolderResponseShapeType folderShape;
    @XmlElement(name = "SyncFolderId")
    protected TargetFolderIdType syncFolderId;
    @XmlElement(name = "SyncState")
    protected String syncState;

    public FolderResponseShapeType getFolderShape()
    {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShapeType value)
    {
        this.folderShape = value;
    }

    public TargetFolderIdType getSyncFolderId()
    {
        return syncFolderId;
    }

    public void setSyncFolderId(TargetFolderIdType value)
    {
        this.syncFolderId = value;
    }

    /**
     * There is no matching getter, so the value set here can be seen only in the marshalled
     * request.
     */
    public void setSyncState(String value)
    {
        this.syncState = value;
    }
}
