/*
 * Binds an EWS working hours block for JAXB: a time zone and the array of working periods, both
 * read-only here and filled by unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type WorkingHours.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingHours")
public class WorkingHours
{
    @XmlElement(name = "TimeZone")
    protected SerializableTimeZone timeZone;
    /**
     * Serialized under the element name WorkingPeriodArray, which the getter follows instead of
     * the field name.
     */
    @XmlElement(name = "WorkingPeriodArray")
    protected ArrayOfWorkingPeriod workingPeriod;

    public SerializableTimeZone getTimeZone()
    {
        return timeZone;
    }

    public ArrayOfWorkingPeriod getWorkingPeriodArray()
    {
        return workingPeriod;
    }
}
