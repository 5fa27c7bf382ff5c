/*
 * Wraps the repeated CalendarEvent elements in one list that JAXB reads and writes through the
 * field. The getter creates the list on first use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfCalendarEvent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarEvent")
public class ArrayOfCalendarEvent
{
    @XmlElement(name = "CalendarEvent")
    protected java.util.List<CalendarEvent> calendarEvent;

    /**
     * Returns the live field, creating an empty list when none was read, so callers add entries to
     * it directly.
     */
    public java.util.List<CalendarEvent> getCalendarEvent()
    {
        if (calendarEvent == null)
        {
            calendarEvent = new java.util.ArrayList<CalendarEvent>();
        }
        return this.calendarEvent;
    }
}
