/*
 * Maps the single XML text "Sunday" to an enum constant for JAXB and back. value() returns the
 * text that is written to XML, and fromValue turns text read from XML into the constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DayOfWeekType (the values of its XML enumeration).
 */
@XmlType(name = "DayOfWeekType")
@XmlEnum
public enum DayOfWeekType
{

    @XmlEnumValue("Sunday")
    SUNDAY("Sunday");

    private final String value;

    DayOfWeekType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DayOfWeekType fromValue(String v)
    {
        // The scan is exact and case-sensitive: "Sunday" returns SUNDAY, while "sunday" or null
        // finds no match and throws.
        for (DayOfWeekType c : DayOfWeekType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
