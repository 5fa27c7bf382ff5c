/*
 * Gives the two containment modes, full string or substring, each holding its XML text.
 * ContainsExpressionType writes the chosen one as its ContainmentMode attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ContainmentModeType (the values of its XML enumeration).
 */
@XmlType(name = "ContainmentModeType")
@XmlEnum
public enum ContainmentModeType
{

    @XmlEnumValue("FullString")
    FULL_STRING("FullString"),
    @XmlEnumValue("Substring")
    SUBSTRING("Substring");

    private final String value;

    ContainmentModeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Exact-match scan over values(): "Substring" returns SUBSTRING, and any other text or null
     * throws IllegalArgumentException.
     */
    public static ContainmentModeType fromValue(String v)
    {
        for (ContainmentModeType c : ContainmentModeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
