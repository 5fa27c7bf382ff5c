/*
 * Binds the two disposal names, HardDelete and MoveToDeletedItems, to enum constants. value()
 * gives the XML text, and fromValue turns that text back into a constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DisposalType (the values of its XML enumeration).
 */
@XmlType(name = "DisposalType")
@XmlEnum
public enum DisposalType
{

    @XmlEnumValue("HardDelete")
    HARD_DELETE("HardDelete"),
    @XmlEnumValue("MoveToDeletedItems")
    MOVE_TO_DELETED_ITEMS("MoveToDeletedItems");

    private final String value;

    DisposalType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Case-sensitive lookup: "HardDelete" returns HARD_DELETE, while "hardDelete", the constant
     * name "HARD_DELETE" or null throws IllegalArgumentException.
     */
    public static DisposalType fromValue(String v)
    {
        for (DisposalType c : DisposalType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
