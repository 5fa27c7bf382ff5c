/*
 * Describes a time zone as a base Bias plus two SerializableTimeZoneTime entries, one standard and
 * one daylight, all bound to XML elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SerializableTimeZone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZone")
public class SerializableTimeZone
{
    /**
     * Bias has only a getter and is filled by field binding; as an Integer, an absent value is
     * null, not 0.
     */
    @XmlElement(name = "Bias")
    protected Integer bias;
    @XmlElement(name = "StandardTime")
    protected SerializableTimeZoneTime standardTime;
    @XmlElement(name = "DaylightTime")
    protected SerializableTimeZoneTime daylightTime;

    public SerializableTimeZoneTime getStandardTime()
    {
        return standardTime;
    }

    /**
     * Stores the given object itself, so the same SerializableTimeZoneTime may end up shared with
     * the caller or with the other setter.
     */
    public void setStandardTime(SerializableTimeZoneTime value)
    {
        this.standardTime = value;
    }

    public SerializableTimeZoneTime getDaylightTime()
    {
        return daylightTime;
    }

    public void setDaylightTime(SerializableTimeZoneTime value)
    {
        this.daylightTime = value;
    }

    public Integer getBias()
    {
        return bias;
    }
}
