/*
 * Enumeration of the two message disposition strings, SaveOnly and SendAndSaveCopy, with each
 * constant holding its XML text for value().
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MessageDispositionType (the values of its XML enumeration).
 */
@XmlType(name = "MessageDispositionType")
@XmlEnum
public enum MessageDispositionType
{

    @XmlEnumValue("SaveOnly")
    SAVE_ONLY("SaveOnly"),
    @XmlEnumValue("SendAndSaveCopy")
    SEND_AND_SAVE_COPY("SendAndSaveCopy");

    private final String value;

    MessageDispositionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Compares the input exactly against each constant's text, so "SendAndSaveCopy" returns
     * SEND_AND_SAVE_COPY. An unknown spelling, a different case or null throws
     * IllegalArgumentException with the input as its message.
     */
    public static MessageDispositionType fromValue(String v)
    {
        for (MessageDispositionType c : MessageDispositionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
