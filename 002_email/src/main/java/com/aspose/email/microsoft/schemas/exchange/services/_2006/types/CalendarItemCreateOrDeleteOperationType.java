/*
 * Maps the three allowed XML strings to constants. JAXB uses the XmlEnumValue names when reading
 * and writing, while value() and fromValue() give Java callers the same mapping in both
 * directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarItemCreateOrDeleteOperationType (the values of its XML enumeration).
 */
@XmlType(name = "CalendarItemCreateOrDeleteOperationType")
@XmlEnum
public enum CalendarItemCreateOrDeleteOperationType
{

    @XmlEnumValue("SendToAllAndSaveCopy")
    SEND_TO_ALL_AND_SAVE_COPY("SendToAllAndSaveCopy"),
    @XmlEnumValue("SendToNone")
    SEND_TO_NONE("SendToNone"),
    @XmlEnumValue("SendOnlyToAll")
    SEND_ONLY_TO_ALL("SendOnlyToAll");

    private final String value;

    CalendarItemCreateOrDeleteOperationType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals, so
     * fromValue("SendToNone") returns SEND_TO_NONE, while "sendtonone" or null finds no match and
     * throws IllegalArgumentException.
     */
    public static CalendarItemCreateOrDeleteOperationType fromValue(String v)
    {
        for (CalendarItemCreateOrDeleteOperationType c : CalendarItemCreateOrDeleteOperationType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
