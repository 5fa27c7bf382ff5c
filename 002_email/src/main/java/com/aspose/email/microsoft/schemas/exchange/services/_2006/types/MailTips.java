/*
 * Holds the mail-tip data that JAXB reads from a MailTips element, filling each field straight
 * from its child element. Every accessor is a getter, so values arrive only through unmarshalling.
 * The flag and count fields use wrapper types, so an element that is absent reads back as null
 * rather than false or zero.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MailTips.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTips")
public class MailTips
{
    @XmlElement(name = "DeliveryRestricted")
    protected Boolean deliveryRestricted;
    @XmlElement(name = "InvalidRecipient")
    protected Boolean invalidRecipient;
    @XmlElement(name = "IsModerated")
    protected Boolean isModerated;
    @XmlElement(name = "MailboxFull")
    protected Boolean mailboxFull;
    @XmlElement(name = "RecipientAddress")
    protected EmailAddressType recipientAddress;
    @XmlElement(name = "CustomMailTip")
    protected String customMailTip;
    @XmlElement(name = "ExternalMemberCount")
    protected Integer externalMemberCount;
    @XmlElement(name = "MaxMessageSize")
    protected Integer maxMessageSize;
    @XmlElement(name = "OutOfOffice")
    protected OutOfOfficeMailTip outOfOffice;
    @XmlList
    @XmlElement(name = "PendingMailTips")
    protected java.util.List<String> pendingMailTips;
    @XmlElement(name = "TotalMemberCount")
    protected Integer totalMemberCount;

    public Boolean isDeliveryRestricted()
    {
        return deliveryRestricted;
    }

    public Boolean isInvalidRecipient()
    {
        return invalidRecipient;
    }

    public Boolean isIsModerated()
    {
        return isModerated;
    }

    public Boolean isMailboxFull()
    {
        return mailboxFull;
    }

    public EmailAddressType getRecipientAddress()
    {
        return recipientAddress;
    }

    public String getCustomMailTip()
    {
        return customMailTip;
    }

    public Integer getExternalMemberCount()
    {
        return externalMemberCount;
    }

    public Integer getMaxMessageSize()
    {
        return maxMessageSize;
    }

    public OutOfOfficeMailTip getOutOfOffice()
    {
        return outOfOffice;
    }

    /**
     * Creates the list on the first call instead of returning null, so callers can iterate or add
     * without a null check. The returned list is the live field, and changes made to it are
     * marshalled.
     */
    public java.util.List<String> getPendingMailTips()
    {
        if (pendingMailTips == null)
        {
            pendingMailTips = new java.util.ArrayList<String>();
        }
        return this.pendingMailTips;
    }

    public Integer getTotalMemberCount()
    {
        return totalMemberCount;
    }
}
