/*
 * Enumeration of the two report template strings, Summary and RecipientPath. JAXB uses the
 * @XmlEnumValue text, and code can use value() and fromValue() for the same mapping.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MessageTrackingReportTemplateType (the values of its XML enumeration).
 */
@XmlType(name = "MessageTrackingReportTemplateType")
@XmlEnum
public enum MessageTrackingReportTemplateType
{

    @XmlEnumValue("Summary")
    SUMMARY("Summary"),
    @XmlEnumValue("RecipientPath")
    RECIPIENT_PATH("RecipientPath");

    private final String value;

    MessageTrackingReportTemplateType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches exactly and case-sensitively in declaration order, so "RecipientPath" gives
     * RECIPIENT_PATH. Anything without a match, null included, throws IllegalArgumentException.
     */
    public static MessageTrackingReportTemplateType fromValue(String v)
    {
        for (MessageTrackingReportTemplateType c : MessageTrackingReportTemplateType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
