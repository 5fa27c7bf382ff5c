/*
 * Holds the events of one notification as a single ordered list of JAXB elements, so events of
 * different kinds keep their document order. Each entry carries its element name, which is how a
 * CopiedEvent is told apart from a MovedEvent even though both hold the same value class.
 * ObjectFactory's NotificationType-scoped create methods build these entries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NotificationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationType")
public class NotificationType
{
    /**
     * Element references are needed because several event names share a value class, so the class
     * alone could not pick the name. JAXB resolves these names against the declarations in
     * ObjectFactory that are scoped to this class.
     */
    @XmlElementRefs({
        @XmlElementRef(name = "CopiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "CreatedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "DeletedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "ModifiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "MovedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "NewMailEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "StatusEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "FreeBusyChangedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    })
    protected java.util.List<JAXBElement<? extends BaseNotificationEventType>> copiedEventOrCreatedEventOrDeletedEvent;

    /**
     * The list is created on first use and returned as the stored list itself, so callers read
     * each event by checking the element's name and then its value.
     */
    public java.util.List<JAXBElement<? extends BaseNotificationEventType>> getCopiedEventOrCreatedEventOrDeletedEvent()
    {
        if (copiedEventOrCreatedEventOrDeletedEvent == null)
        {
            copiedEventOrCreatedEventOrDeletedEvent = new java.util.ArrayList<JAXBElement<? extends BaseNotificationEventType>>();
        }
        return copiedEventOrCreatedEventOrDeletedEvent;
    }
}
