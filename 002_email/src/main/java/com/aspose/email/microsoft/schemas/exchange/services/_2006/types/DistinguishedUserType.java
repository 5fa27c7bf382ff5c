/*
 * Binds the two user names "Anonymous" and "Default" to enum constants. value() returns the XML
 * text, and fromValue turns text back into a constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DistinguishedUserType (the values of its XML enumeration).
 */
@XmlType(name = "DistinguishedUserType")
@XmlEnum
public enum DistinguishedUserType
{

    @XmlEnumValue("Anonymous")
    ANONYMOUS("Anonymous"),
    @XmlEnumValue("Default")
    DEFAULT("Default");

    private final String value;

    DistinguishedUserType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DistinguishedUserType fromValue(String v)
    {
        // Case-sensitive: "Default" returns DEFAULT, while "default" or null throws
        // IllegalArgumentException with the input as its message.
        for (DistinguishedUserType c : DistinguishedUserType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
