/*
 * Read-only holder for a tracking report that JAXB fills from XML: the sender, subject, submission
 * time, original recipients and per-recipient tracking events. There are no setters, so values
 * come only from unmarshalling, and each getter returns null when its element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type MessageTrackingReportType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageTrackingReportType")
public class MessageTrackingReportType
{
    @XmlElement(name = "Sender")
    protected EmailAddressType sender;
    @XmlElement(name = "Subject")
    protected String subject;
    /**
     * Kept as an XMLGregorianCalendar, which preserves the XML date-time fields, including whether
     * a time zone was given.
     */
    @XmlElement(name = "SubmitTime")
    protected XMLGregorianCalendar submitTime;
    @XmlElement(name = "OriginalRecipients")
    protected ArrayOfEmailAddressesType originalRecipients;
    @XmlElement(name = "RecipientTrackingEvents")
    protected ArrayOfRecipientTrackingEventType recipientTrackingEvents;

    public EmailAddressType getSender()
    {
        return sender;
    }

    public String getSubject()
    {
        return subject;
    }

    public XMLGregorianCalendar getSubmitTime()
    {
        return submitTime;
    }

    public ArrayOfEmailAddressesType getOriginalRecipients()
    {
        return originalRecipients;
    }

    public ArrayOfRecipientTrackingEventType getRecipientTrackingEvents()
    {
        return recipientTrackingEvents;
    }
}
