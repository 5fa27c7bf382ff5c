/*
 * Lists the kinds a dictionary object can have, from DateTime and Boolean to StringArray and
 * UnsignedInteger64. value() returns a constant's XML text, and fromValue finds the constant whose
 * text equals its argument.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UserConfigurationDictionaryObjectTypesType (the values of its XML enumeration).
 */
@XmlType(name = "UserConfigurationDictionaryObjectTypesType")
@XmlEnum
public enum UserConfigurationDictionaryObjectTypesType
{

    @XmlEnumValue("DateTime")
    DATE_TIME("DateTime"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("Byte")
    BYTE("Byte"),
    @XmlEnumValue("String")
    STRING("String"),
    /**
     * The Java names split the digits off with an underscore (INTEGER_32), while the XML text
     * keeps them joined ("Integer32"), so use value() or fromValue rather than name() or valueOf.
     */
    @XmlEnumValue("Integer32")
    INTEGER_32("Integer32"),
    @XmlEnumValue("UnsignedInteger32")
    UNSIGNED_INTEGER_32("UnsignedInteger32"),
    @XmlEnumValue("Integer64")
    INTEGER_64("Integer64"),
    @XmlEnumValue("StringArray")
    STRING_ARRAY("StringArray"),
    @XmlEnumValue("ByteArray")
    BYTE_ARRAY("ByteArray"),
    @XmlEnumValue("UnsignedInteger64")
    UNSIGNED_INTEGER_64("UnsignedInteger64");

    private final String value;

    UserConfigurationDictionaryObjectTypesType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static UserConfigurationDictionaryObjectTypesType fromValue(String v)
    {
        // The scan is exact and case-sensitive: "Integer32" returns INTEGER_32, while "Int32" or
        // "integer32" matches nothing and falls through to the exception.
        for (UserConfigurationDictionaryObjectTypesType c : UserConfigurationDictionaryObjectTypesType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
