/*
 * Gives the two comparison modes a Contains expression can use, each constant storing its XML
 * text. ContainsExpressionType writes the chosen one as its ContainmentComparison attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ContainmentComparisonType (the values of its XML enumeration).
 */
@XmlType(name = "ContainmentComparisonType")
@XmlEnum
public enum ContainmentComparisonType
{

    @XmlEnumValue("IgnoreCaseAndNonSpacingCharacters")
    IGNORE_CASE_AND_NON_SPACING_CHARACTERS("IgnoreCaseAndNonSpacingCharacters"),
    @XmlEnumValue("Exact")
    EXACT("Exact");

    private final String value;

    ContainmentComparisonType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Looks the text up case-sensitively in declaration order: "Exact" gives EXACT, while "exact"
     * or null throws IllegalArgumentException.
     */
    public static ContainmentComparisonType fromValue(String v)
    {
        for (ContainmentComparisonType c : ContainmentComparisonType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
