/*
 * Binds the one dictionary path "distributionlist:Members:Member" to an enum constant, whose name
 * replaces the colons with underscores; value() returns the colon form used in XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DictionaryURIType (the values of its XML enumeration).
 */
@XmlType(name = "DictionaryURIType")
@XmlEnum
public enum DictionaryURIType
{

    @XmlEnumValue("distributionlist:Members:Member")
    DISTRIBUTIONLIST_MEMBERS_MEMBER("distributionlist:Members:Member");

    private final String value;

    DictionaryURIType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DictionaryURIType fromValue(String v)
    {
        // Matches the full colon-separated text exactly: "distributionlist:Members:Member" yields
        // DISTRIBUTIONLIST_MEMBERS_MEMBER, while the constant's own name or null throws
        // IllegalArgumentException.
        for (DictionaryURIType c : DictionaryURIType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
