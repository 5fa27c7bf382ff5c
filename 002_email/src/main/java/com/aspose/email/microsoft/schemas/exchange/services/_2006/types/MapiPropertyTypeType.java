/*
 * Lists the MAPI property type names used in the XML as Java constants, in both scalar and array
 * forms. JAXB converts between element text and a constant through the @XmlEnumValue strings, and
 * value() and fromValue() give code the same mapping in both directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MapiPropertyTypeType (the values of its XML enumeration).
 */
@XmlType(name = "MapiPropertyTypeType")
@XmlEnum
public enum MapiPropertyTypeType
{

    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("Binary")
    BINARY("Binary"),
    @XmlEnumValue("Null")
    NULL("Null"),
    @XmlEnumValue("Short")
    SHORT("Short"),
    @XmlEnumValue("Integer")
    INTEGER("Integer"),
    @XmlEnumValue("Float")
    FLOAT("Float"),
    @XmlEnumValue("Double")
    DOUBLE("Double"),
    @XmlEnumValue("CLSID")
    CLSID("CLSID"),
    @XmlEnumValue("ShortArray")
    SHORT_ARRAY("ShortArray"),
    @XmlEnumValue("LongArray")
    LONG_ARRAY("LongArray"),
    @XmlEnumValue("FloatArray")
    FLOAT_ARRAY("FloatArray"),
    @XmlEnumValue("DoubleArray")
    DOUBLE_ARRAY("DoubleArray"),
    @XmlEnumValue("IntegerArray")
    INTEGER_ARRAY("IntegerArray"),
    @XmlEnumValue("StringArray")
    STRING_ARRAY("StringArray"),
    @XmlEnumValue("CLSIDArray")
    CLSID_ARRAY("CLSIDArray"),
    @XmlEnumValue("BinaryArray")
    BINARY_ARRAY("BinaryArray"),
    @XmlEnumValue("CurrencyArray")
    CURRENCY_ARRAY("CurrencyArray"),
    @XmlEnumValue("SystemTimeArray")
    SYSTEM_TIME_ARRAY("SystemTimeArray"),
    @XmlEnumValue("ApplicationTimeArray")
    APPLICATION_TIME_ARRAY("ApplicationTimeArray"),
    @XmlEnumValue("Currency")
    CURRENCY("Currency"),
    @XmlEnumValue("SystemTime")
    SYSTEM_TIME("SystemTime"),
    @XmlEnumValue("Object")
    OBJECT("Object"),
    @XmlEnumValue("Long")
    LONG("Long"),
    @XmlEnumValue("Error")
    ERROR("Error"),
    @XmlEnumValue("ApplicationTime")
    APPLICATION_TIME("ApplicationTime");

    private final String value;

    MapiPropertyTypeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Searches values() linearly with case-sensitive, exact matching, so "ShortArray" returns
     * SHORT_ARRAY but "shortArray" matches nothing. When nothing matches, including a null
     * argument because equals(null) is false, it throws IllegalArgumentException with the input as
     * its message.
     */
    public static MapiPropertyTypeType fromValue(String v)
    {
        for (MapiPropertyTypeType c : MapiPropertyTypeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
