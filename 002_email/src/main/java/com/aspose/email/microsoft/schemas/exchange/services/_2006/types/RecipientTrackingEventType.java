/*
 * Holds one delivery tracking event for a recipient as reported in EWS XML: when it happened, its
 * status and description, the server, path and internal ids, and the hidden and Bcc flags. JAXB
 * binds the fields, getters read them back, and any absent element reads as null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type RecipientTrackingEventType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecipientTrackingEventType")
public class RecipientTrackingEventType
{
    @XmlElement(name = "BccRecipient")
    protected Boolean bccRecipient;
    /**
     * Kept as XMLGregorianCalendar so the timezone and precision of the XML text survive. Use
     * toGregorianCalendar when a Calendar is needed.
     */
    @XmlElement(name = "Date")
    protected XMLGregorianCalendar date;
    @XmlElement(name = "DeliveryStatus")
    protected String deliveryStatus;
    @XmlElement(name = "EventDescription")
    protected String eventDescription;
    /**
     * Extra details for the event, as a list of strings inside ArrayOfStringsType.
     */
    @XmlElement(name = "EventData")
    protected ArrayOfStringsType eventData;
    @XmlElement(name = "HiddenRecipient")
    protected Boolean hiddenRecipient;
    /**
     * BigInteger can hold any integer the XML carries without the overflow an int or long could
     * hit.
     */
    @XmlElement(name = "InternalId")
    protected BigInteger internalId;
    @XmlElement(name = "Recipient")
    protected EmailAddressType recipient;
    @XmlElement(name = "Server")
    protected String server;
    @XmlElement(name = "UniquePathId")
    protected String uniquePathId;

    /**
     * Boxed Boolean, so null means no BccRecipient element was present, which is distinct from
     * false.
     */
    public Boolean isBccRecipient()
    {
        return bccRecipient;
    }

    public XMLGregorianCalendar getDate()
    {
        return date;
    }

    public String getDeliveryStatus()
    {
        return deliveryStatus;
    }

    public String getEventDescription()
    {
        return eventDescription;
    }

    public ArrayOfStringsType getEventData()
    {
        return eventData;
    }

    public Boolean isHiddenRecipient()
    {
        return hiddenRecipient;
    }

    public BigInteger getInternalId()
    {
        return internalId;
    }

    public EmailAddressType getRecipient()
    {
        return recipient;
    }

    public String getServer()
    {
        return server;
    }

    public String getUniquePathId()
    {
        return uniquePathId;
    }
}
