/*
 * Maps the four sensitivity choices to and from their XML text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SensitivityChoicesType (the values of its XML enumeration).
 */
@XmlType(name = "SensitivityChoicesType")
@XmlEnum
public enum SensitivityChoicesType
{

    /**
     * XmlEnumValue sets the text JAXB reads and writes, and the constructor argument repeats it
     * for value() and fromValue, so the two must stay identical.
     */
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("Personal")
    PERSONAL("Personal"),
    @XmlEnumValue("Private")
    PRIVATE("Private"),
    @XmlEnumValue("Confidential")
    CONFIDENTIAL("Confidential");

    private final String value;

    SensitivityChoicesType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * A linear, case-sensitive exact match over all constants: "Private" gives PRIVATE, but
     * "private" or null throws IllegalArgumentException with the input as its message.
     */
    public static SensitivityChoicesType fromValue(String v)
    {
        for (SensitivityChoicesType c : SensitivityChoicesType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
