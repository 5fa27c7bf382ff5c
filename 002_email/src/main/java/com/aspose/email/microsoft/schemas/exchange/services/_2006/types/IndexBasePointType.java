/*
 * Declares the single base point this binding knows, Beginning. It is used as the BasePoint
 * attribute type of IndexedPageViewType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type IndexBasePointType (the values of its XML enumeration).
 */
@XmlType(name = "IndexBasePointType")
@XmlEnum
public enum IndexBasePointType
{

    @XmlEnumValue("Beginning")
    BEGINNING("Beginning");

    private final String value;

    IndexBasePointType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Only the exact string "Beginning" is accepted. Anything else, null included, throws
     * IllegalArgumentException.
     */
    public static IndexBasePointType fromValue(String v)
    {
        for (IndexBasePointType c : IndexBasePointType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
