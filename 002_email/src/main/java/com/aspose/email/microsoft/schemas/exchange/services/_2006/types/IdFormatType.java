/*
 * Binds the two id formats named in XML, EwsId and HexEntryId, to constants. value() gives the XML
 * spelling for output, and fromValue() maps incoming text back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type IdFormatType (the values of its XML enumeration).
 */
@XmlType(name = "IdFormatType")
@XmlEnum
public enum IdFormatType
{

    @XmlEnumValue("EwsId")
    EWS_ID("EwsId"),
    @XmlEnumValue("HexEntryId")
    HEX_ENTRY_ID("HexEntryId");

    private final String value;

    IdFormatType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matching is exact and case-sensitive against the stored spelling. "HexEntryId" returns
     * HEX_ENTRY_ID, while "HEX_ENTRY_ID" (the Java name) or null throws IllegalArgumentException.
     */
    public static IdFormatType fromValue(String v)
    {
        for (IdFormatType c : IdFormatType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
