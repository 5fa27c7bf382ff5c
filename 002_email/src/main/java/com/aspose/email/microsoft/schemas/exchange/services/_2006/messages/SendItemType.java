/*
 * Holds the request body for sending items that already exist. It carries the ids of the items to
 * send, an optional folder for the saved copy and a flag that is written as an XML attribute. With
 * field access, JAXB reads and writes the fields directly, so the accessors serve only program
 * code. A null field is left out of the marshalled XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SendItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendItemType")
public class SendItemType extends BaseRequestType
{
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;
    /**
     * Written as the SaveItemToFolder attribute on the request element, not as a child element;
     * null leaves the attribute out, and there is no getter for it.
     */
    @XmlAttribute(name = "SaveItemToFolder")
    protected Boolean saveItemToFolder;

    public TargetFolderIdType getSavedItemFolderId()
    {
        return savedItemFolderId;
    }

    public void setSavedItemFolderId(TargetFolderIdType value)
    {
        this.savedItemFolderId = value;
    }

    public void setSaveItemToFolder(Boolean value)
    {
        this.saveItemToFolder = value;
    }

    public NonEmptyArrayOfBaseItemIdsType getItemIds()
    {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
    {
        this.itemIds = value;
    }

    /**
     * Builds a new id container on each call, dropping any earlier one, and copies only the
     * non-null ids, so {a, null, b} yields a then b; a null array leaves an empty container, not a
     * null field.
     */
    public void setItemIds(BaseItemIdType[] value)
    {
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        if (value != null)
        {
            for (BaseItemIdType item : value)
            {
                if (item != null)
                {
                    this.itemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
                }
            }
        }
    }
}
