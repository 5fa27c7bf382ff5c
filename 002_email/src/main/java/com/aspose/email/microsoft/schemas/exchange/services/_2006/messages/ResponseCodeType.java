/*
 * Enum mapping two EWS response code strings to constants. JAXB uses @XmlEnumValue for the
 * mapping, and code uses value and fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ResponseCodeType (the values of its XML enumeration).
 */
@XmlType(name = "ResponseCodeType")
@XmlEnum
public enum ResponseCodeType
{

    @XmlEnumValue("NoError")
    NO_ERROR("NoError"),
    @XmlEnumValue("ErrorInternalServerTransientError")
    ERROR_INTERNAL_SERVER_TRANSIENT_ERROR("ErrorInternalServerTransientError");

    private final String value;

    ResponseCodeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Linear scan comparing exact, case-sensitive strings. Any other text, such as "noerror",
     * throws IllegalArgumentException with that text as its message. So does null, since
     * equals(null) is false for every constant.
     */
    public static ResponseCodeType fromValue(String v)
    {
        for (ResponseCodeType c : ResponseCodeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
