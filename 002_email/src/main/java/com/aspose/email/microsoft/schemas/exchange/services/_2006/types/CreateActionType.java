/*
 * Holds the single create action, CREATE_NEW, storing its XML text for JAXB and for
 * value()/fromValue().
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CreateActionType (the values of its XML enumeration).
 */
@XmlType(name = "CreateActionType")
@XmlEnum
public enum CreateActionType
{

    @XmlEnumValue("CreateNew")
    CREATE_NEW("CreateNew");

    private final String value;

    CreateActionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * With only one constant, only the exact text "CreateNew" succeeds; any other string,
     * including null, throws IllegalArgumentException.
     */
    public static CreateActionType fromValue(String v)
    {
        for (CreateActionType c : CreateActionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
