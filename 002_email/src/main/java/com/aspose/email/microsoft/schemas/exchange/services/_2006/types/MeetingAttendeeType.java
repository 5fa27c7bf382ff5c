/*
 * Enumeration with the single XML value Organizer, kept as its string so value() returns it and
 * fromValue() maps it back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MeetingAttendeeType (the values of its XML enumeration).
 */
@XmlType(name = "MeetingAttendeeType")
@XmlEnum
public enum MeetingAttendeeType
{

    @XmlEnumValue("Organizer")
    ORGANIZER("Organizer");

    private final String value;

    MeetingAttendeeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Only the exact string "Organizer" succeeds. Any other text, or null, ends the loop and
     * throws IllegalArgumentException naming the input.
     */
    public static MeetingAttendeeType fromValue(String v)
    {
        for (MeetingAttendeeType c : MeetingAttendeeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
