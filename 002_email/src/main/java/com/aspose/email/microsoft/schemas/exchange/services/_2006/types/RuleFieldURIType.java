package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RuleFieldURIType (the values of its XML enumeration).
 */
@XmlType(name = "RuleFieldURIType")
@XmlEnum
public enum RuleFieldURIType
{

    ;

    private final String value;

    RuleFieldURIType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static RuleFieldURIType fromValue(String v)
    {
        for (RuleFieldURIType c : RuleFieldURIType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
