package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConnectionFailureCauseType (the values of its XML enumeration).
 */
@XmlType(name = "ConnectionFailureCauseType")
@XmlEnum
public enum ConnectionFailureCauseType
{

    ;

    private final String value;

    ConnectionFailureCauseType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static ConnectionFailureCauseType fromValue(String v)
    {
        for (ConnectionFailureCauseType c : ConnectionFailureCauseType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
