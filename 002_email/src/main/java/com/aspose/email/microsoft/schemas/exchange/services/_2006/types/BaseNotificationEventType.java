/*
 * Base of the object-changed events, holding the watermark each notification event carries.
 * XmlSeeAlso lets JAXB bind the subclass from this type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BaseNotificationEventType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseNotificationEventType")
@XmlSeeAlso({BaseObjectChangedEventType.class})
public abstract class BaseNotificationEventType
{
    // Read-only here; set only when an event is read, and null when the Watermark element is
    // absent.
    @XmlElement(name = "Watermark")
    protected String watermark;

    public String getWatermark()
    {
        return watermark;
    }
}
