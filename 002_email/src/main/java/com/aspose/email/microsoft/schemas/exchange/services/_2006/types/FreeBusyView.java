/*
 * Read-only result of a free/busy query, holding the working hours and an array of calendar
 * events. Either getter returns null when its element was absent from the response.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FreeBusyView.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyView")
public class FreeBusyView
{
    @XmlElement(name = "WorkingHours")
    protected WorkingHours workingHours;
    /**
     * The Java field name differs from its element name, CalendarEventArray. getCalendarEventArray
     * is the accessor for it.
     */
    @XmlElement(name = "CalendarEventArray")
    protected ArrayOfCalendarEvent calendarEvent;

    public WorkingHours getWorkingHours()
    {
        return workingHours;
    }

    public ArrayOfCalendarEvent getCalendarEventArray()
    {
        return calendarEvent;
    }
}
