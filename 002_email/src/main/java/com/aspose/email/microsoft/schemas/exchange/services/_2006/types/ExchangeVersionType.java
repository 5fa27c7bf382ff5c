/*
 * Binds six server version names to enum constants. value() gives the XML text, and fromValue maps
 * text back to a constant, throwing on anything else.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExchangeVersionType (the values of its XML enumeration).
 */
@XmlType(name = "ExchangeVersionType")
@XmlEnum
public enum ExchangeVersionType
{

    @XmlEnumValue("Exchange2007")
    EXCHANGE_2007("Exchange2007"),
    /**
     * Service pack names keep an underscore in XML, as in "Exchange2007_SP1", and the constant
     * name splits SP and 1 into EXCHANGE_2007_SP_1.
     */
    @XmlEnumValue("Exchange2007_SP1")
    EXCHANGE_2007_SP_1("Exchange2007_SP1"),
    @XmlEnumValue("Exchange2010")
    EXCHANGE_2010("Exchange2010"),
    @XmlEnumValue("Exchange2010_SP1")
    EXCHANGE_2010_SP_1("Exchange2010_SP1"),
    @XmlEnumValue("Exchange2010_SP2")
    EXCHANGE_2010_SP_2("Exchange2010_SP2"),
    @XmlEnumValue("Exchange2013")
    EXCHANGE_2013("Exchange2013");

    private final String value;

    ExchangeVersionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static ExchangeVersionType fromValue(String v)
    {
        // Needs the exact text: "Exchange2010_SP2" gives EXCHANGE_2010_SP_2, while
        // "Exchange2010SP2" or null throws IllegalArgumentException.
        for (ExchangeVersionType c : ExchangeVersionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
