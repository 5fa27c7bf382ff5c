/*
 * Request body for updating items: a container of item changes plus two attributes on the request
 * element that select conflict resolution and message disposition. The changes can be given as a
 * prebuilt container or as an array that is copied into a new one. Null attributes are left out of
 * the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType")
public class UpdateItemType extends BaseRequestType
{
    @XmlElement(name = "ItemChanges")
    protected NonEmptyArrayOfItemChangesType itemChanges;
    /**
     * Both enums are written as attributes of the request element rather than as child elements,
     * and null leaves the attribute out.
     */
    @XmlAttribute(name = "ConflictResolution")
    protected ConflictResolutionType conflictResolution;
    @XmlAttribute(name = "MessageDisposition")
    protected MessageDispositionType messageDisposition;

    public NonEmptyArrayOfItemChangesType getItemChanges()
    {
        return itemChanges;
    }

    public void setItemChanges(NonEmptyArrayOfItemChangesType value)
    {
        this.itemChanges = value;
    }

    /**
     * Discards any existing container and starts a new one, adding only the non-null changes in
     * array order, so {c1, null, c2} yields c1, c2; a null array leaves an empty container, not a
     * null field.
     */
    public void setItemChanges(ItemChangeType[] value)
    {
        this.itemChanges = new NonEmptyArrayOfItemChangesType();
        if (value != null)
        {
            for (ItemChangeType item : value)
            {
                if (item != null)
                {
                    this.itemChanges.getItemChange().add(item);
                }
            }
        }
    }

    public void setConflictResolution(ConflictResolutionType value)
    {
        this.conflictResolution = value;
    }

    public void setMessageDisposition(MessageDispositionType value)
    {
        this.messageDisposition = value;
    }
}
