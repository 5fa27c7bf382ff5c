/*
 * Builds a delete-item request from one ItemIds element and three optional attributes, which
 * control disposal, the task occurrences affected and whether meeting cancellations are sent.
 * Callers set each part through its setter before marshalling, and only the item ids can be read
 * back. The array overload adds any BaseItemIdType subtype to the same list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DeleteItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemType")
public class DeleteItemType extends BaseRequestType
{
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    /**
     * This attribute and the two below are optional on output: a null field writes no attribute.
     */
    @XmlAttribute(name = "DeleteType")
    protected DisposalType deleteType;
    @XmlAttribute(name = "AffectedTaskOccurrences")
    protected AffectedTaskOccurrencesType affectedTaskOccurrences;
    @XmlAttribute(name = "SendMeetingCancellations")
    protected CalendarItemCreateOrDeleteOperationType sendMeetingCancellations;

    public NonEmptyArrayOfBaseItemIdsType getItemIds()
    {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
    {
        this.itemIds = value;
    }

    /**
     * Starts a new wrapper on every call, so ids from an earlier call are lost. Null elements are
     * filtered out; for example, {x, null} gives [x].
     */
    public void setItemIds(BaseItemIdType[] value)
    {
        // The wrapper is created before the null check, so even a null argument leaves itemIds
        // non-null and empty.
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

    public void setDeleteType(DisposalType value)
    {
        this.deleteType = value;
    }

    public void setAffectedTaskOccurrences(AffectedTaskOccurrencesType value)
    {
        this.affectedTaskOccurrences = value;
    }

    public void setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType value)
    {
        this.sendMeetingCancellations = value;
    }
}
