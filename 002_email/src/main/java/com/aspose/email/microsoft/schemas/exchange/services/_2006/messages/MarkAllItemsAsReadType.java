/*
 * Request body that carries a read flag, a read-receipt suppression flag and a list of folder ids;
 * callers fill it through the setters, and JAXB writes the fields directly by field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MarkAllItemsAsReadType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAllItemsAsReadType")
public class MarkAllItemsAsReadType extends BaseRequestType
{
    /**
     * Boolean, not boolean, so an unset flag stays null and its element is left out when
     * marshalled.
     */
    @XmlElement(name = "ReadFlag")
    protected Boolean readFlag;
    @XmlElement(name = "SuppressReadReceipts")
    protected Boolean suppressReadReceipts;
    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    public void setSuppressReadReceipts(Boolean value)
    {
        this.suppressReadReceipts = value;
    }

    public void setReadFlag(Boolean value)
    {
        this.readFlag = value;
    }

    public NonEmptyArrayOfBaseFolderIdsType getFolderIds()
    {
        return folderIds;
    }

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
    {
        this.folderIds = value;
    }

    /**
     * Always replaces folderIds with a new container, dropping earlier ids; null entries are
     * skipped and a null array leaves it empty, e.g. {a, null, b} gives two ids, in order.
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
}
