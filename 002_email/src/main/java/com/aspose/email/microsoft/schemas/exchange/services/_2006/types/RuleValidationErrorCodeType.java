package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RuleValidationErrorCodeType (the values of its XML enumeration).
 */
@XmlType(name = "RuleValidationErrorCodeType")
@XmlEnum
public enum RuleValidationErrorCodeType
{

    ;

    private final String value;

    RuleValidationErrorCodeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static RuleValidationErrorCodeType fromValue(String v)
    {
        for (RuleValidationErrorCodeType c : RuleValidationErrorCodeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
