/*
 * Holds one calendar entry read from XML: a start time, an end time, a busy status and an optional
 * details element. JAXB fills each field directly through field access, and the class offers
 * getters only.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type CalendarEvent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEvent")
public class CalendarEvent
{
    /**
     * Any of these four fields stays null when its element is absent from the XML, and the getters
     * below return that null unchanged.
     */
    @XmlElement(name = "StartTime")
    protected XMLGregorianCalendar startTime;
    @XmlElement(name = "EndTime")
    protected XMLGregorianCalendar endTime;
    @XmlElement(name = "BusyType")
    protected LegacyFreeBusyType busyType;
    @XmlElement(name = "CalendarEventDetails")
    protected CalendarEventDetails calendarEventDetails;

    public XMLGregorianCalendar getStartTime()
    {
        return startTime;
    }

    public XMLGregorianCalendar getEndTime()
    {
        return endTime;
    }

    public LegacyFreeBusyType getBusyType()
    {
        return busyType;
    }

    public CalendarEventDetails getCalendarEventDetails()
    {
        return calendarEventDetails;
    }
}
