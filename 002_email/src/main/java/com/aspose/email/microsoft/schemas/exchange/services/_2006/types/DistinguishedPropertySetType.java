/*
 * Binds ten property set names to enum constants for JAXB. The XML text is stored in value and
 * returned by value(), and fromValue maps text read from XML back to a constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DistinguishedPropertySetType (the values of its XML enumeration).
 */
@XmlType(name = "DistinguishedPropertySetType")
@XmlEnum
public enum DistinguishedPropertySetType
{

    /**
     * Constant names are the XML text split into upper-case words at each capital, so
     * "CalendarAssistant" becomes CALENDAR_ASSISTANT; for XML, only the text in the annotation and
     * the constructor matters.
     */
    @XmlEnumValue("InternetHeaders")
    INTERNET_HEADERS("InternetHeaders"),
    @XmlEnumValue("Address")
    ADDRESS("Address"),
    @XmlEnumValue("Appointment")
    APPOINTMENT("Appointment"),
    @XmlEnumValue("CalendarAssistant")
    CALENDAR_ASSISTANT("CalendarAssistant"),
    @XmlEnumValue("Common")
    COMMON("Common"),
    @XmlEnumValue("Meeting")
    MEETING("Meeting"),
    @XmlEnumValue("PublicStrings")
    PUBLIC_STRINGS("PublicStrings"),
    @XmlEnumValue("Sharing")
    SHARING("Sharing"),
    @XmlEnumValue("Task")
    TASK("Task"),
    @XmlEnumValue("UnifiedMessaging")
    UNIFIED_MESSAGING("UnifiedMessaging");

    private final String value;

    DistinguishedPropertySetType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DistinguishedPropertySetType fromValue(String v)
    {
        // Exact text match: "PublicStrings" returns PUBLIC_STRINGS, while "PUBLIC_STRINGS" or null
        // throws IllegalArgumentException.
        for (DistinguishedPropertySetType c : DistinguishedPropertySetType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
