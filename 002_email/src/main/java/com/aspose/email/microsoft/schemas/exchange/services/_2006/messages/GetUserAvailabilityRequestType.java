/*
 * Availability request that combines a time zone, the mailboxes to query and free/busy view
 * options. Mailboxes can be set as a ready wrapper or as an array gathered into a new wrapper. All
 * getters return the stored objects, so callers can adjust them before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfMailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetUserAvailabilityRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityRequestType")
public class GetUserAvailabilityRequestType extends BaseRequestType
{
    /**
     * TimeZone and FreeBusyViewOptions name the types namespace explicitly, while MailboxDataArray
     * leaves its namespace to the default. The two groups can therefore land in different
     * namespaces.
     */
    @XmlElement(name = "TimeZone", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected SerializableTimeZone timeZone;
    /**
     * The field is named mailboxData but binds to the MailboxDataArray element, and its accessors
     * use the MailboxDataArray name.
     */
    @XmlElement(name = "MailboxDataArray")
    protected ArrayOfMailboxData mailboxData;
    @XmlElement(name = "FreeBusyViewOptions", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected FreeBusyViewOptionsType freeBusyViewOptions;

    public SerializableTimeZone getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(SerializableTimeZone value)
    {
        this.timeZone = value;
    }

    public FreeBusyViewOptionsType getFreeBusyViewOptions()
    {
        return freeBusyViewOptions;
    }

    public void setFreeBusyViewOptions(FreeBusyViewOptionsType value)
    {
        this.freeBusyViewOptions = value;
    }

    public ArrayOfMailboxData getMailboxDataArray()
    {
        return mailboxData;
    }

    public void setMailboxDataArray(ArrayOfMailboxData value)
    {
        this.mailboxData = value;
    }

    /**
     * Replaces any earlier mailboxes. A null array yields an empty, non-null wrapper, and null
     * entries are skipped, so {m1, null, m2} keeps m1 then m2.
     */
    public void setMailboxDataArray(MailboxData[] value)
    {
        this.mailboxData = new ArrayOfMailboxData();
        if (value != null)
        {
            for (MailboxData item : value)
            {
                if (item != null)
                {
                    this.mailboxData.getMailboxData().add(item);
                }
            }
        }
    }
}
