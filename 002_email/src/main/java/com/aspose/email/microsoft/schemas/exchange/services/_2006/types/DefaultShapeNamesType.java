/*
 * Binds three shape names to enum constants for JAXB. Each constant keeps its XML text in value;
 * value() returns that text, and fromValue matches it when turning text back into a constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DefaultShapeNamesType (the values of its XML enumeration).
 */
@XmlType(name = "DefaultShapeNamesType")
@XmlEnum
public enum DefaultShapeNamesType
{

    @XmlEnumValue("IdOnly")
    ID_ONLY("IdOnly"),
    @XmlEnumValue("AllProperties")
    ALL_PROPERTIES("AllProperties"),
    @XmlEnumValue("Default")
    DEFAULT("Default");

    private final String value;

    DefaultShapeNamesType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DefaultShapeNamesType fromValue(String v)
    {
        // Compares with equals, so matching is exact: "AllProperties" gives ALL_PROPERTIES, but
        // "allproperties" or null throws IllegalArgumentException with the input as its message.
        for (DefaultShapeNamesType c : DefaultShapeNamesType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
