/*
 * Enumeration with a single constant whose XML text is AllOccurrences, with lookup in both
 * directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type AffectedTaskOccurrencesType (the values of its XML enumeration).
 */
@XmlType(name = "AffectedTaskOccurrencesType")
@XmlEnum
public enum AffectedTaskOccurrencesType
{

    @XmlEnumValue("AllOccurrences")
    ALL_OCCURRENCES("AllOccurrences");

    private final String value;

    AffectedTaskOccurrencesType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Compares exactly and case-sensitively against each constant's text, so
     * fromValue("AllOccurrences") returns ALL_OCCURRENCES, while "alloccurrences" or null ends the
     * loop and throws IllegalArgumentException.
     */
    public static AffectedTaskOccurrencesType fromValue(String v)
    {
        for (AffectedTaskOccurrencesType c : AffectedTaskOccurrencesType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
