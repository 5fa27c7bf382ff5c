/*
 * Binds the task status enumeration by its XML text: value() returns the string held by a
 * constant, and fromValue returns the constant whose string equals its argument exactly.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type TaskStatusType (the values of its XML enumeration).
 */
@XmlType(name = "TaskStatusType")
@XmlEnum
public enum TaskStatusType
{

    ;

    private final String value;

    TaskStatusType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static TaskStatusType fromValue(String v)
    {
        for (TaskStatusType c : TaskStatusType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // Reached whenever no constant's string equals the argument, including for null.
        throw new IllegalArgumentException(v);
    }
}
