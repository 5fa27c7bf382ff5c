/*
 * Maps the two conflict-resolution strings to constants that carry their XML text, so JAXB's
 * XmlEnumValue mapping and value()/fromValue() agree in both directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConflictResolutionType (the values of its XML enumeration).
 */
@XmlType(name = "ConflictResolutionType")
@XmlEnum
public enum ConflictResolutionType
{

    @XmlEnumValue("AutoResolve")
    AUTO_RESOLVE("AutoResolve"),
    @XmlEnumValue("AlwaysOverwrite")
    ALWAYS_OVERWRITE("AlwaysOverwrite");

    private final String value;

    ConflictResolutionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Case-sensitive linear lookup: "AlwaysOverwrite" gives ALWAYS_OVERWRITE, and any other text,
     * including null, throws IllegalArgumentException.
     */
    public static ConflictResolutionType fromValue(String v)
    {
        for (ConflictResolutionType c : ConflictResolutionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
