/*
 * Pairs a mailbox address with an attendee kind, and JAXB fills and writes both fields directly.
 * The attendee kind has a setter but no getter, so this class only writes it for marshalling and
 * never reads it back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MailboxData.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailboxData")
public class MailboxData
{
    @XmlElement(name = "Email")
    protected EmailAddress email;
    @XmlElement(name = "AttendeeType")
    protected MeetingAttendeeType attendeeType;

    public EmailAddress getEmail()
    {
        return email;
    }

    public void setEmail(EmailAddress value)
    {
        this.email = value;
    }

    public void setAttendeeType(MeetingAttendeeType value)
    {
        this.attendeeType = value;
    }
}
