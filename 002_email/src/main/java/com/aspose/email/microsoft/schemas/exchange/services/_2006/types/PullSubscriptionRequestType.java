/*
 * Builds the body of a pull subscription request: the folders to watch, the event types to report
 * and a timeout. Callers fill it through setters, which convert plain arrays into the list forms
 * JAXB writes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PullSubscriptionRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PullSubscriptionRequestType")
public class PullSubscriptionRequestType
{
    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;
    /**
     * The wrapper annotation writes one EventTypes element with an EventType child per list entry,
     * so no separate wrapper class is needed. A null list omits EventTypes entirely.
     */
    @XmlElementWrapper(name = "EventTypes")
    @XmlElement(name = "EventType")
    protected java.util.List<NotificationEventTypeType> eventTypes;
    /**
     * Boxed, so leaving it unset omits Timeout from the request instead of sending zero.
     */
    @XmlElement(name = "Timeout")
    protected Integer timeout;

    public Integer getTimeout()
    {
        return timeout;
    }

    public void setTimeout(Integer value)
    {
        this.timeout = value;
    }

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
    {
        this.folderIds = value;
    }

    /**
     * Creates a new wrapper on every call and drops earlier folders. A null array gives an empty
     * FolderIds value, and null entries are skipped.
     */
    public void setFolderIds(BaseFolderIdType[] value)
    {
        this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        if (value != null)
        {
            for (BaseFolderIdType item : value)
            {
                if (item != null)
                {
                    this.folderIds.getFolderIdOrDistinguishedFolderId().add(item);
                }
            }
        }
    }

    /**
     * Replaces the list rather than appending, so input {a, null} leaves just a. A null array
     * leaves an empty list, and an empty EventTypes wrapper is still written.
     */
    public void setEventTypes(NotificationEventTypeType[] value)
    {
        this.eventTypes = new java.util.ArrayList<NotificationEventTypeType>();
        if (value != null)
        {
            for (NotificationEventTypeType item : value)
            {
                if (item != null)
                {
                    this.eventTypes.add(item);
                }
            }
        }
    }
}
