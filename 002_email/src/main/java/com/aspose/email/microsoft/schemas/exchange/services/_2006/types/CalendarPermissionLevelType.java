/*
 * Lists the twelve permission-level strings as constants, each holding its XML text so that JAXB's
 * XmlEnumValue mapping and the value()/fromValue() pair agree. CalendarPermissionType reads one of
 * these from its CalendarPermissionLevel element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarPermissionLevelType (the values of its XML enumeration).
 */
@XmlType(name = "CalendarPermissionLevelType")
@XmlEnum
public enum CalendarPermissionLevelType
{

    @XmlEnumValue("Author")
    AUTHOR("Author"),
    @XmlEnumValue("Contributor")
    CONTRIBUTOR("Contributor"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("FreeBusyTimeAndSubjectAndLocation")
    FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION("FreeBusyTimeAndSubjectAndLocation"),
    @XmlEnumValue("FreeBusyTimeOnly")
    FREE_BUSY_TIME_ONLY("FreeBusyTimeOnly"),
    @XmlEnumValue("None")
    NONE("None"),
    /**
     * The XML text is "NoneditingAuthor" with a lowercase e, and both the annotation and the
     * constructor argument must keep that exact spelling for lookups to match.
     */
    @XmlEnumValue("NoneditingAuthor")
    NONEDITING_AUTHOR("NoneditingAuthor"),
    @XmlEnumValue("Owner")
    OWNER("Owner"),
    @XmlEnumValue("PublishingAuthor")
    PUBLISHING_AUTHOR("PublishingAuthor"),
    @XmlEnumValue("PublishingEditor")
    PUBLISHING_EDITOR("PublishingEditor"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer");

    private final String value;

    CalendarPermissionLevelType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Linear scan with an exact, case-sensitive equals: "Owner" yields OWNER, while "owner" or
     * null throws IllegalArgumentException carrying the input.
     */
    public static CalendarPermissionLevelType fromValue(String v)
    {
        for (CalendarPermissionLevelType c : CalendarPermissionLevelType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
