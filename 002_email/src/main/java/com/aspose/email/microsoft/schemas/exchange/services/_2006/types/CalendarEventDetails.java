/*
 * Carries the subject and location text of a calendar event, read from the Subject and Location
 * elements through field access; each getter returns null when its element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarEventDetails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEventDetails")
public class CalendarEventDetails
{
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "Location")
    protected String location;

    public String getSubject()
    {
        return subject;
    }

    public String getLocation()
    {
        return location;
    }
}
