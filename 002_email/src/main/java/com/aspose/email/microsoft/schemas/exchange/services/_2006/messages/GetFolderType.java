/*
 * Request that fetches folders by id, with a folder shape choosing which properties come back. Ids
 * can be set as a ready wrapper or as an array of BaseFolderIdType values, which the array setter
 * gathers into a new wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFolderType")
public class GetFolderType extends BaseRequestType
{
    @XmlElement(name = "FolderShape")
    protected FolderResponseShapeType folderShape;
    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
    {
        this.folderIds = value;
    }

    /**
     * Replaces any earlier ids. A null array still leaves an empty, non-null wrapper, and null
     * entries are skipped, so {f1, null} yields one id. Entries keep their array order and their
     * own subtype in the shared list.
     */
    public void setFolderIds(BaseFolderIdType[] value)
    {
        this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        if (value != null)
        {
            for (BaseFolderIdType item : value)
            {
                if (item != null)
                {
                    this.folderIds.getFolderIdOrDistinguishedFolderId().add(item);
                }
            }
        }
    }

    public FolderResponseShapeType getFolderShape()
    {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShapeType value)
    {
        this.folderShape = value;
    }
}
