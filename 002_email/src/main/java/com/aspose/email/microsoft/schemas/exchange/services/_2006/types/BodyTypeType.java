/*
 * Lists the two body formats and maps each to its XML text, with a lookup back from that text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BodyTypeType (the values of its XML enumeration).
 */
@XmlType(name = "BodyTypeType")
@XmlEnum
public enum BodyTypeType
{

    @XmlEnumValue("HTML")
    HTML("HTML"),
    @XmlEnumValue("Text")
    TEXT("Text");

    /**
     * Holds the exact XML spelling, which differs from the constant name for TEXT.
     */
    private final String value;

    BodyTypeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches exactly and case-sensitively, so "Text" gives TEXT while "text" throws
     * IllegalArgumentException; null matches nothing and also throws, with a null message.
     */
    public static BodyTypeType fromValue(String v)
    {
        for (BodyTypeType c : BodyTypeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
