/*
 * Carries a start and an end time as XMLGregorianCalendar values read from XML. No setters exist,
 * so JAXB fills the fields directly through field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type Duration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Duration")
public class Duration
{
    @XmlElement(name = "StartTime")
    protected XMLGregorianCalendar startTime;
    @XmlElement(name = "EndTime")
    protected XMLGregorianCalendar endTime;

    /**
     * Returns null when the StartTime element was absent; getEndTime behaves the same way for
     * EndTime.
     */
    public XMLGregorianCalendar getStartTime()
    {
        return startTime;
    }

    public XMLGregorianCalendar getEndTime()
    {
        return endTime;
    }
}
