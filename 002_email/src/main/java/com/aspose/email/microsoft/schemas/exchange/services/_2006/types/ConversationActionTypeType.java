/*
 * Lists the four conversation actions, each constant storing its XML text for JAXB and for
 * value()/fromValue(). ConversationActionType.setAction takes one of them to fill its Action
 * element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConversationActionTypeType (the values of its XML enumeration).
 */
@XmlType(name = "ConversationActionTypeType")
@XmlEnum
public enum ConversationActionTypeType
{

    @XmlEnumValue("SetReadState")
    SET_READ_STATE("SetReadState"),
    @XmlEnumValue("Copy")
    COPY("Copy"),
    @XmlEnumValue("Move")
    MOVE("Move"),
    @XmlEnumValue("Delete")
    DELETE("Delete");

    private final String value;

    ConversationActionTypeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Case-sensitive scan: "Move" gives MOVE, while "move", an unknown name or null throws an
     * IllegalArgumentException whose message is the input.
     */
    public static ConversationActionTypeType fromValue(String v)
    {
        for (ConversationActionTypeType c : ConversationActionTypeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
