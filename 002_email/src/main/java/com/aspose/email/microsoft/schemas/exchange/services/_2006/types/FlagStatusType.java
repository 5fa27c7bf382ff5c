/*
 * Lets JAXB convert between the three flag states allowed in XML text and Java constants. Each
 * constant keeps its exact XML spelling, which value() returns and fromValue() looks up.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FlagStatusType (the values of its XML enumeration).
 */
@XmlType(name = "FlagStatusType")
@XmlEnum
public enum FlagStatusType
{

    @XmlEnumValue("Complete")
    COMPLETE("Complete"),
    @XmlEnumValue("Flagged")
    FLAGGED("Flagged"),
    @XmlEnumValue("NotFlagged")
    NOT_FLAGGED("NotFlagged");

    private final String value;

    FlagStatusType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Scans values() in declaration order and compares with case-sensitive String.equals.
     * "Flagged" returns FLAGGED, while "flagged" or null falls through to the exception, which
     * carries the rejected text as its message.
     */
    public static FlagStatusType fromValue(String v)
    {
        for (FlagStatusType c : FlagStatusType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
