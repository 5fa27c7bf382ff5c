/*
 * Binds one EWS working period for JAXB: start and end times in minutes and the days it covers.
 * The Integer fields stay null when their elements are absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type WorkingPeriod.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingPeriod")
public class WorkingPeriod
{
    @XmlElement(name = "StartTimeInMinutes")
    protected Integer startTimeInMinutes;
    @XmlElement(name = "EndTimeInMinutes")
    protected Integer endTimeInMinutes;
    /**
     * XmlList packs all the days into one DayOfWeek element whose text is the values separated by
     * spaces.
     */
    @XmlList
    @XmlElement(name = "DayOfWeek")
    protected java.util.List<DayOfWeekType> dayOfWeek;

    public Integer getStartTimeInMinutes()
    {
        return startTimeInMinutes;
    }

    public Integer getEndTimeInMinutes()
    {
        return endTimeInMinutes;
    }

    /**
     * Creates the list on first use and returns the live list, so callers add days to it directly.
     */
    public java.util.List<DayOfWeekType> getDayOfWeek()
    {
        if (dayOfWeek == null)
        {
            dayOfWeek = new java.util.ArrayList<DayOfWeekType>();
        }
        return this.dayOfWeek;
    }
}
