/*
 * One response message for an events poll. It adds the notification payload to the inherited
 * status fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetEventsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsResponseMessageType")
public class GetEventsResponseMessageType extends ResponseMessageType
{
    /**
     * Null when the reply has no Notification element. getNotification hands back the stored
     * object itself.
     */
    @XmlElement(name = "Notification")
    protected NotificationType notification;

    public NotificationType getNotification()
    {
        return notification;
    }
}
