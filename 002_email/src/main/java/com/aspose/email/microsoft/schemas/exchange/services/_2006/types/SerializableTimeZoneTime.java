/*
 * Holds one time-zone rule entry read from or written to XML: bias, time, day order, month, day of
 * week and year.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SerializableTimeZoneTime.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZoneTime")
public class SerializableTimeZoneTime
{
    @XmlElement(name = "Bias")
    protected Integer bias;
    /**
     * Time and Year stay raw strings; nothing here parses them or checks their format.
     */
    @XmlElement(name = "Time")
    protected String time;
    /**
     * DayOrder and Month are boxed Shorts, null when absent, with no range check on their values.
     */
    @XmlElement(name = "DayOrder")
    protected Short dayOrder;
    @XmlElement(name = "Month")
    protected Short month;
    @XmlElement(name = "DayOfWeek")
    protected DayOfWeekType dayOfWeek;
    @XmlElement(name = "Year")
    protected String year;

    public String getTime()
    {
        return time;
    }

    /**
     * Time and DayOfWeek are the only fields with setters; Bias, DayOrder, Month and Year come
     * from field binding.
     */
    public void setTime(String value)
    {
        this.time = value;
    }

    public DayOfWeekType getDayOfWeek()
    {
        return dayOfWeek;
    }

    public void setDayOfWeek(DayOfWeekType value)
    {
        this.dayOfWeek = value;
    }

    public String getYear()
    {
        return year;
    }

    public Short getMonth()
    {
        return month;
    }

    public Short getDayOrder()
    {
        return dayOrder;
    }

    public Integer getBias()
    {
        return bias;
    }
}
