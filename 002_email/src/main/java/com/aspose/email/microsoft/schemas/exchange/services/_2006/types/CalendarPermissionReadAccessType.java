/*
 * Enumerates the four read-access strings a calendar permission can carry, each constant storing
 * its exact XML text for JAXB and for value()/fromValue(). CalendarPermissionType holds one of
 * them in its ReadItems field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarPermissionReadAccessType (the values of its XML enumeration).
 */
@XmlType(name = "CalendarPermissionReadAccessType")
@XmlEnum
public enum CalendarPermissionReadAccessType
{

    @XmlEnumValue("FullDetails")
    FULL_DETAILS("FullDetails"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("TimeAndSubjectAndLocation")
    TIME_AND_SUBJECT_AND_LOCATION("TimeAndSubjectAndLocation"),
    @XmlEnumValue("TimeOnly")
    TIME_ONLY("TimeOnly");

    private final String value;

    CalendarPermissionReadAccessType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Returns the first constant whose stored text equals v exactly, so "TimeOnly" gives
     * TIME_ONLY; unknown, differently cased or null input throws IllegalArgumentException.
     */
    public static CalendarPermissionReadAccessType fromValue(String v)
    {
        for (CalendarPermissionReadAccessType c : CalendarPermissionReadAccessType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
