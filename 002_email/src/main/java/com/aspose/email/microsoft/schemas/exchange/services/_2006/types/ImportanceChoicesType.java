/*
 * Binds the three importance levels used in XML to constants. JAXB and fromValue both rely on the
 * stored spelling, not on the constant names.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ImportanceChoicesType (the values of its XML enumeration).
 */
@XmlType(name = "ImportanceChoicesType")
@XmlEnum
public enum ImportanceChoicesType
{

    @XmlEnumValue("Low")
    LOW("Low"),
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("High")
    HIGH("High");

    private final String value;

    ImportanceChoicesType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Walks LOW, NORMAL and HIGH in that order. For example, "Normal" stops at the second
     * constant, while "normal" or null matches none and throws IllegalArgumentException with that
     * text as its message.
     */
    public static ImportanceChoicesType fromValue(String v)
    {
        for (ImportanceChoicesType c : ImportanceChoicesType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
