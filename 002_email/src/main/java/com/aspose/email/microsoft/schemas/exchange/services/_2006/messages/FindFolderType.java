/*
 * Builds a folder search request from five parts: the shape of the returned folders, an optional
 * paged view, an optional restriction, the parent folders to search and a Traversal attribute.
 * Callers fill it through setters, and the shape and restriction can be read back. Parent folder
 * ids take either a wrapper or an array, which is copied into a fresh wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderType")
public class FindFolderType extends BaseRequestType
{
    @XmlElement(name = "FolderShape")
    protected FolderResponseShapeType folderShape;
    /**
     * Named item in Java but marshalled as the IndexedPageFolderView element, and set through
     * setItem.
     */
    @XmlElement(name = "IndexedPageFolderView")
    protected IndexedPageViewType item;
    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;
    @XmlElement(name = "ParentFolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
    /**
     * Written as an attribute of the request element; null omits it.
     */
    @XmlAttribute(name = "Traversal")
    protected FolderQueryTraversalType traversal;

    public FolderResponseShapeType getFolderShape()
    {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShapeType value)
    {
        this.folderShape = value;
    }

    public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
    {
        this.parentFolderIds = value;
    }

    /**
     * Replaces the previous parent list; a null array leaves an empty wrapper, not null. Null
     * entries are skipped, so {inbox, null} becomes [inbox]. The loop variable named item is local
     * and shadows the field of the same name, so the paged view is left untouched.
     */
    public void setParentFolderIds(BaseFolderIdType[] value)
    {
        this.parentFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
        if (value != null)
        {
            for (BaseFolderIdType item : value)
            {
                if (item != null)
                {
                    this.parentFolderIds.getFolderIdOrDistinguishedFolderId().add(item);
                }
            }
        }
    }

    public RestrictionType getRestriction()
    {
        return restriction;
    }

    public void setRestriction(RestrictionType value)
    {
        this.restriction = value;
    }

    public void setItem(IndexedPageViewType value)
    {
        this.item = value;
    }

    public void setTraversal(FolderQueryTraversalType value)
    {
        this.traversal = value;
    }
}
