/*
 * Collects RecipientTrackingEvent elements into one ordered list bound by field. The list is
 * exposed through a lazy getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfRecipientTrackingEventType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRecipientTrackingEventType")
public class ArrayOfRecipientTrackingEventType
{
    @XmlElement(name = "RecipientTrackingEvent")
    protected java.util.List<RecipientTrackingEventType> recipientTrackingEvent;

    /**
     * Creates an empty list when none was read and returns the same instance on later calls, so
     * callers can add entries and have them written.
     */
    public java.util.List<RecipientTrackingEventType> getRecipientTrackingEvent()
    {
        if (recipientTrackingEvent == null)
        {
            recipientTrackingEvent = new java.util.ArrayList<RecipientTrackingEventType>();
        }
        return this.recipientTrackingEvent;
    }
}
