/*
 * Two-way mapping between the response class strings "Success" and "Error" and enum constants,
 * used by JAXB and by value() and fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ResponseClassType (the values of its XML enumeration).
 */
@XmlType(name = "ResponseClassType")
@XmlEnum
public enum ResponseClassType
{

    @XmlEnumValue("Success")
    SUCCESS("Success"),
    @XmlEnumValue("Error")
    ERROR("Error");

    private final String value;

    ResponseClassType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Exact, case-sensitive match, so "Error" gives ERROR while "error" or null throws
     * IllegalArgumentException.
     */
    public static ResponseClassType fromValue(String v)
    {
        for (ResponseClassType c : ResponseClassType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
