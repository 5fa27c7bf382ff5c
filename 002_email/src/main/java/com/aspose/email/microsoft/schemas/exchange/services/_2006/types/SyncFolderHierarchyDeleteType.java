/*
 * Carries only the FolderId of a folder removed from the hierarchy. JAXB fills the field on
 * unmarshalling, and the getter returns null when the element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderHierarchyDeleteType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyDeleteType")
public class SyncFolderHierarchyDeleteType
{
    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;

    public FolderIdType getFolderId()
    {
        return folderId;
    }
}
