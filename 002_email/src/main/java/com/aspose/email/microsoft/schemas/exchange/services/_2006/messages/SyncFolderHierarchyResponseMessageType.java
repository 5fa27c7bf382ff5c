/*
 * Response message for a folder-hierarchy sync, exposing the returned changes and the sync state
 * string that comes with them.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderHierarchyResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyResponseMessageType")
public class SyncFolderHierarchyResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "Changes")
    protected SyncFolderHierarchyChangesType changes;
    /**
     * Kept exactly as it appears in the reply, and null when the SyncState element is missing.
     */
    @XmlElement(name = "SyncState")
    protected String syncState;

    public SyncFolderHierarchyChangesType getChanges()
    {
        return changes;
    }

    public String getSyncState()
    {
        return syncState;
    }
}
