/*
 * Has the same shape as the other JAXB enumerations here, a text value per constant plus a lookup
 * by text, but it lists no constants.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ResponseTypeType (the values of its XML enumeration).
 */
@XmlType(name = "ResponseTypeType")
@XmlEnum
public enum ResponseTypeType
{

    /**
     * This lone semicolon ends an empty constant list, so values() is empty and fromValue throws
     * IllegalArgumentException for every input.
     */
    ;

    private final String value;

    ResponseTypeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static ResponseTypeType fromValue(String v)
    {
        for (ResponseTypeType c : ResponseTypeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
