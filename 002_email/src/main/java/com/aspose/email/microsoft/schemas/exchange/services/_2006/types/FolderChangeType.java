/*
 * Describes one change to a single folder. It holds the target folder's id, written as FolderId or
 * DistinguishedFolderId according to its class, and a list of field updates inside an Updates
 * wrapper, each emitted as SetFolderField. Callers set the id with setItem and the changes with
 * setUpdates.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FolderChangeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeType")
public class FolderChangeType
{
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
    })
    protected BaseFolderIdType item;
    @XmlElementWrapper(name = "Updates")
    @XmlElements({
        @XmlElement(name = "SetFolderField", type = SetFolderFieldType.class)
    })
    protected java.util.List<FolderChangeDescriptionType> updates;

    /**
     * Always replaces any earlier list with a new ArrayList, then copies only the non-null entries
     * in order. For example, {a, null, b} becomes [a, b]. A null array leaves an empty list, so an
     * empty Updates wrapper is still written.
     */
    public void setUpdates(FolderChangeDescriptionType[] value)
    {
        this.updates = new java.util.ArrayList<FolderChangeDescriptionType>();
        if (value != null)
        {
            for (FolderChangeDescriptionType item : value)
            {
                if (item != null)
                {
                    this.updates.add(item);
                }
            }
        }
    }

    public void setItem(BaseFolderIdType value)
    {
        this.item = value;
    }
}
