/*
 * Maps the two XML strings of this enumeration to Java constants, and each constant keeps its
 * string so value() can return it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MailboxTypeType (the values of its XML enumeration).
 */
@XmlType(name = "MailboxTypeType")
@XmlEnum
public enum MailboxTypeType
{

    @XmlEnumValue("PrivateDL")
    PRIVATE_DL("PrivateDL"),
    @XmlEnumValue("Mailbox")
    MAILBOX("Mailbox");

    private final String value;

    MailboxTypeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares strings exactly, so "Mailbox" gives
     * MAILBOX, while "mailbox" or null throws IllegalArgumentException carrying the input.
     */
    public static MailboxTypeType fromValue(String v)
    {
        for (MailboxTypeType c : MailboxTypeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
