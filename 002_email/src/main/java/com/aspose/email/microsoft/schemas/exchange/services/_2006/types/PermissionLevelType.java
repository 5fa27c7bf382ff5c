/*
 * Maps each permission level name used in the EWS XML to a Java constant. JAXB reads and writes
 * the @XmlEnumValue text, while value() and fromValue give Java callers the same text-to-constant
 * conversion.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PermissionLevelType (the values of its XML enumeration).
 */
@XmlType(name = "PermissionLevelType")
@XmlEnum
public enum PermissionLevelType
{

    @XmlEnumValue("Author")
    AUTHOR("Author"),
    @XmlEnumValue("Contributor")
    CONTRIBUTOR("Contributor"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("NoneditingAuthor")
    NONEDITING_AUTHOR("NoneditingAuthor"),
    @XmlEnumValue("Owner")
    OWNER("Owner"),
    @XmlEnumValue("PublishingAuthor")
    PUBLISHING_AUTHOR("PublishingAuthor"),
    @XmlEnumValue("PublishingEditor")
    PUBLISHING_EDITOR("PublishingEditor"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");

    private final String value;

    PermissionLevelType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Linear, case-sensitive scan over the constants: "Reviewer" returns REVIEWER, but "reviewer"
     * or null throws IllegalArgumentException carrying the input.
     */
    public static PermissionLevelType fromValue(String v)
    {
        for (PermissionLevelType c : PermissionLevelType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
