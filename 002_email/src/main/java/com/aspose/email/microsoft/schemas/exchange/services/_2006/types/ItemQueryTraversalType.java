/*
 * Declares the one item traversal value this binding supports, Shallow. fromValue accepts only
 * that exact spelling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ItemQueryTraversalType (the values of its XML enumeration).
 */
@XmlType(name = "ItemQueryTraversalType")
@XmlEnum
public enum ItemQueryTraversalType
{

    @XmlEnumValue("Shallow")
    SHALLOW("Shallow");

    private final String value;

    ItemQueryTraversalType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * A single comparison decides the result: "Shallow" returns SHALLOW, and any other text or
     * null throws IllegalArgumentException.
     */
    public static ItemQueryTraversalType fromValue(String v)
    {
        for (ItemQueryTraversalType c : ItemQueryTraversalType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
