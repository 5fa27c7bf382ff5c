/*
 * Binds five permission level names to enum constants. DelegatePermissionsType uses this type for
 * each of its six folder fields, and the value field holds the exact text that JAXB reads and
 * writes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DelegateFolderPermissionLevelType (the values of its XML enumeration).
 */
@XmlType(name = "DelegateFolderPermissionLevelType")
@XmlEnum
public enum DelegateFolderPermissionLevelType
{

    @XmlEnumValue("Author")
    AUTHOR("Author"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer");

    private final String value;

    DelegateFolderPermissionLevelType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DelegateFolderPermissionLevelType fromValue(String v)
    {
        // Scans the constants in declaration order and returns the first whose text equals v
        // exactly; "Reviewer" gives REVIEWER, while "reviewer" or null throws
        // IllegalArgumentException.
        for (DelegateFolderPermissionLevelType c : DelegateFolderPermissionLevelType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
