package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarPermissionLevelType (the values of its XML enumeration).
 */
@XmlType(name = "CalendarPermissionLevelType")
@XmlEnum
public enum CalendarPermissionLevelType
{

    ;

    private final String value;

    CalendarPermissionLevelType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static CalendarPermissionLevelType fromValue(String v)
    {
        for (CalendarPermissionLevelType c : CalendarPermissionLevelType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
