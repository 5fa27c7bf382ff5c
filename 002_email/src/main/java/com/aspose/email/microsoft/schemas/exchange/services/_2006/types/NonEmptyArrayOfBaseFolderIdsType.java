/*
 * Gathers folder identifiers into one list typed by their common base class, kept in document
 * order. FolderId elements become FolderIdType entries and DistinguishedFolderId elements become
 * DistinguishedFolderIdType entries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfBaseFolderIdsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseFolderIdsType")
public class NonEmptyArrayOfBaseFolderIdsType
{
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
    })
    protected java.util.List<BaseFolderIdType> folderIdOrDistinguishedFolderId;

    public java.util.List<BaseFolderIdType> getFolderIdOrDistinguishedFolderId()
    {
        if (folderIdOrDistinguishedFolderId == null)
        {
            folderIdOrDistinguishedFolderId = new java.util.ArrayList<BaseFolderIdType>();
        }
        return this.folderIdOrDistinguishedFolderId;
    }

    /**
     * Appends to the lazily created list. When the list is marshalled, each entry's class decides
     * which of the two element names is written.
     */
    public void add(BaseFolderIdType item)
    {
        getFolderIdOrDistinguishedFolderId().add(item);
    }
}
