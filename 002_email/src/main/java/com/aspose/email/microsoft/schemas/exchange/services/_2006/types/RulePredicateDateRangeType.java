/*
 * Holds an optional start and end instant for a date-range rule test, each with its own presence
 * check.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type RulePredicateDateRangeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateDateRangeType")
public class RulePredicateDateRangeType
{
    /**
     * Either bound may be absent on its own, and nothing here checks that the start comes before
     * the end.
     */
    @XmlElement(name = "StartDateTime")
    protected XMLGregorianCalendar startDateTime;
    @XmlElement(name = "EndDateTime")
    protected XMLGregorianCalendar endDateTime;

    public XMLGregorianCalendar getStartDateTime()
    {
        return startDateTime;
    }

    /**
     * True exactly when the field is non-null; the calendar's content is not examined.
     */
    public boolean getStartDateTimeSpecified()
    {
        return startDateTime != null;
    }

    public XMLGregorianCalendar getEndDateTime()
    {
        return endDateTime;
    }

    public boolean getEndDateTimeSpecified()
    {
        return endDateTime != null;
    }
}
