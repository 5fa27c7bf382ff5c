/*
 * Lists the call states that appear in PhoneCallState elements, mapping each XML word to a
 * constant for JAXB. value() and fromValue offer the same conversion for manual use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PhoneCallStateType (the values of its XML enumeration).
 */
@XmlType(name = "PhoneCallStateType")
@XmlEnum
public enum PhoneCallStateType
{

    @XmlEnumValue("Alerted")
    ALERTED("Alerted"),
    @XmlEnumValue("Connected")
    CONNECTED("Connected"),
    @XmlEnumValue("Connecting")
    CONNECTING("Connecting"),
    @XmlEnumValue("Disconnected")
    DISCONNECTED("Disconnected"),
    @XmlEnumValue("Forwarding")
    FORWARDING("Forwarding"),
    @XmlEnumValue("Idle")
    IDLE("Idle"),
    @XmlEnumValue("Incoming")
    INCOMING("Incoming"),
    @XmlEnumValue("Transferring")
    TRANSFERRING("Transferring");

    private final String value;

    PhoneCallStateType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Compares exact text, so "Connected" maps to CONNECTED, but "connected", a trailing space or
     * null throws IllegalArgumentException. The stored strings are distinct, so declaration order
     * only sets the scan order and never changes which constant is returned.
     */
    public static PhoneCallStateType fromValue(String v)
    {
        for (PhoneCallStateType c : PhoneCallStateType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
