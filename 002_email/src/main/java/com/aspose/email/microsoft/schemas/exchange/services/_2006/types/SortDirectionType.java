/*
 * Maps the two sort-direction strings to enum constants: value() returns the XML text, and
 * fromValue scans the constants for an exact, case-sensitive match.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SortDirectionType (the values of its XML enumeration).
 */
@XmlType(name = "SortDirectionType")
@XmlEnum
public enum SortDirectionType
{

    @XmlEnumValue("Ascending")
    ASCENDING("Ascending"),
    @XmlEnumValue("Descending")
    DESCENDING("Descending");

    private final String value;

    SortDirectionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static SortDirectionType fromValue(String v)
    {
        for (SortDirectionType c : SortDirectionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Input that matches nothing ends here with IllegalArgumentException, for example
        // "ascending" in lower case or a null argument.
        throw new IllegalArgumentException(v);
    }
}
