/*
 * Enumerates the five connection-failure causes, each constant storing its exact XML text so that
 * the JAXB mapping and the value()/fromValue() pair stay in step.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConnectionFailureCauseType (the values of its XML enumeration).
 */
@XmlType(name = "ConnectionFailureCauseType")
@XmlEnum
public enum ConnectionFailureCauseType
{

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("NoAnswer")
    NO_ANSWER("NoAnswer"),
    @XmlEnumValue("Other")
    OTHER("Other"),
    @XmlEnumValue("Unavailable")
    UNAVAILABLE("Unavailable"),
    @XmlEnumValue("UserBusy")
    USER_BUSY("UserBusy");

    private final String value;

    ConnectionFailureCauseType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Compares v against each stored text with a case-sensitive equals: "UserBusy" returns
     * USER_BUSY, while an unlisted string or null throws IllegalArgumentException instead of
     * returning NONE.
     */
    public static ConnectionFailureCauseType fromValue(String v)
    {
        for (ConnectionFailureCauseType c : ConnectionFailureCauseType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
