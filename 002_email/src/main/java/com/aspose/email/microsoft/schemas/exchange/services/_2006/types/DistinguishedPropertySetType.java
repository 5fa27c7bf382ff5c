package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DistinguishedPropertySetType (the values of its XML enumeration).
 */
@XmlType(name = "DistinguishedPropertySetType")
@XmlEnum
public enum DistinguishedPropertySetType
{

    @XmlEnumValue("InternetHeaders")
    INTERNET_HEADERS("InternetHeaders");

    private final String value;

    DistinguishedPropertySetType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DistinguishedPropertySetType fromValue(String v)
    {
        for (DistinguishedPropertySetType c : DistinguishedPropertySetType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
