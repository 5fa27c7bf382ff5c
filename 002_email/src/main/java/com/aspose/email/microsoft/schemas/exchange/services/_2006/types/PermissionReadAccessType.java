/*
 * Two-value enumeration for read access in a permission entry, converting between the XML strings
 * "FullDetails" and "None" and Java constants.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PermissionReadAccessType (the values of its XML enumeration).
 */
@XmlType(name = "PermissionReadAccessType")
@XmlEnum
public enum PermissionReadAccessType
{

    @XmlEnumValue("FullDetails")
    FULL_DETAILS("FullDetails"),
    @XmlEnumValue("None")
    NONE("None");

    private final String value;

    PermissionReadAccessType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches the input exactly against each constant's text, so "None" gives NONE while any other
     * string, including null, throws IllegalArgumentException.
     */
    public static PermissionReadAccessType fromValue(String v)
    {
        for (PermissionReadAccessType c : PermissionReadAccessType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
