/*
 * Maps the XML enumeration of notification event names to Java constants, each carrying its exact
 * XML string; value gives that string back, and fromValue finds the constant for a string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NotificationEventTypeType (the values of its XML enumeration).
 */
@XmlType(name = "NotificationEventTypeType")
@XmlEnum
public enum NotificationEventTypeType
{

    @XmlEnumValue("CopiedEvent")
    COPIED_EVENT("CopiedEvent"),
    @XmlEnumValue("CreatedEvent")
    CREATED_EVENT("CreatedEvent"),
    @XmlEnumValue("DeletedEvent")
    DELETED_EVENT("DeletedEvent"),
    @XmlEnumValue("FreeBusyChangedEvent")
    FREE_BUSY_CHANGED_EVENT("FreeBusyChangedEvent"),
    @XmlEnumValue("ModifiedEvent")
    MODIFIED_EVENT("ModifiedEvent"),
    @XmlEnumValue("MovedEvent")
    MOVED_EVENT("MovedEvent"),
    @XmlEnumValue("NewMailEvent")
    NEW_MAIL_EVENT("NewMailEvent");

    private final String value;

    NotificationEventTypeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Searches the constants one by one with case-sensitive equals. "NewMailEvent" gives
     * NEW_MAIL_EVENT, while "newmailevent" or null matches nothing and throws
     * IllegalArgumentException, since equals with a null argument is false.
     */
    public static NotificationEventTypeType fromValue(String v)
    {
        for (NotificationEventTypeType c : NotificationEventTypeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
