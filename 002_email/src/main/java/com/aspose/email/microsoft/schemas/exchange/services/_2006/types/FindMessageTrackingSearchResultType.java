/*
 * A read-only record of one message tracking search hit: report id, previous hop server,
 * recipients, sender, subject and submit time. JAXB sets the fields directly from XML, and the
 * class declares only getters. Each getter returns null for an element that was missing.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type FindMessageTrackingSearchResultType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingSearchResultType")
public class FindMessageTrackingSearchResultType
{
    /**
     * Kept as plain text; nothing in this class parses it.
     */
    @XmlElement(name = "MessageTrackingReportId")
    protected String messageTrackingReportId;
    @XmlElement(name = "PreviousHopServer")
    protected String previousHopServer;
    @XmlElement(name = "Recipients")
    protected ArrayOfRecipientsType recipients;
    @XmlElement(name = "Sender")
    protected EmailAddressType sender;
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "SubmittedTime")
    protected XMLGregorianCalendar submittedTime;

    public String getMessageTrackingReportId()
    {
        return messageTrackingReportId;
    }

    public String getPreviousHopServer()
    {
        return previousHopServer;
    }

    public ArrayOfRecipientsType getRecipients()
    {
        return recipients;
    }

    public EmailAddressType getSender()
    {
        return sender;
    }

    public String getSubject()
    {
        return subject;
    }

    /**
     * The XMLGregorianCalendar keeps whatever time zone the XML gave, if any; nothing here
     * converts it to local time.
     */
    public XMLGregorianCalendar getSubmittedTime()
    {
        return submittedTime;
    }
}
