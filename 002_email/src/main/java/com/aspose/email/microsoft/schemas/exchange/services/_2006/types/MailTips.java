package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
    protected String recipientAddress;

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

    public String getRecipientAddress()
    {
        return recipientAddress;
    }
}
