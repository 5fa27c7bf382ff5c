/*
 * Maps the XML enumeration values All, None and Owned to constants that hold their exact strings;
 * value returns the string, and fromValue turns a string back into a constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PermissionActionType (the values of its XML enumeration).
 */
@XmlType(name = "PermissionActionType")
@XmlEnum
public enum PermissionActionType
{

    @XmlEnumValue("All")
    ALL("All"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Owned")
    OWNED("Owned");

    private final String value;

    PermissionActionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * The match is exact and case-sensitive: "Owned" gives OWNED, while "owned" or null matches no
     * constant and throws IllegalArgumentException.
     */
    public static PermissionActionType fromValue(String v)
    {
        for (PermissionActionType c : PermissionActionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
