/*
 * Lists the follow-up actions an item can be flagged for, each bound by JAXB to its exact XML
 * spelling. value() gives that spelling for writing, and fromValue() turns incoming text back into
 * a constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FlaggedForActionType (the values of its XML enumeration).
 */
@XmlType(name = "FlaggedForActionType")
@XmlEnum
public enum FlaggedForActionType
{

    @XmlEnumValue("Any")
    ANY("Any"),
    @XmlEnumValue("Call")
    CALL("Call"),
    @XmlEnumValue("DoNotForward")
    DO_NOT_FORWARD("DoNotForward"),
    @XmlEnumValue("FollowUp")
    FOLLOW_UP("FollowUp"),
    @XmlEnumValue("FYI")
    FYI("FYI"),
    @XmlEnumValue("Forward")
    FORWARD("Forward"),
    @XmlEnumValue("NoResponseNecessary")
    NO_RESPONSE_NECESSARY("NoResponseNecessary"),
    @XmlEnumValue("Read")
    READ("Read"),
    @XmlEnumValue("Reply")
    REPLY("Reply"),
    @XmlEnumValue("ReplyToAll")
    REPLY_TO_ALL("ReplyToAll"),
    @XmlEnumValue("Review")
    REVIEW("Review");

    private final String value;

    FlaggedForActionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Compares v with each constant's stored spelling in declaration order, not with the Java
     * constant name. For example, "FYI" returns FYI and "DoNotForward" returns DO_NOT_FORWARD.
     * "FollowUp " with a trailing space, "followup" or null all reach the
     * IllegalArgumentException, whose message is the rejected text.
     */
    public static FlaggedForActionType fromValue(String v)
    {
        for (FlaggedForActionType c : FlaggedForActionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
