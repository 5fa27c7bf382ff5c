/*
 * Describes a mailbox: display name, address text, routing type, a mailbox kind from
 * MailboxTypeType, and an item id. All five fields are optional, and null leaves the element out.
 * JAXB uses the fields directly, so the accessors serve program code.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type EmailAddressType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressType")
public class EmailAddressType
{
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "EmailAddress")
    protected String emailAddress;
    @XmlElement(name = "RoutingType")
    protected String routingType;
    @XmlElement(name = "MailboxType")
    protected MailboxTypeType mailboxType;
    /**
     * Has a setter but no getter, so program code can only write it.
     */
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    /**
     * Holds the address text as given; nothing here checks its format.
     */
    public String getEmailAddress()
    {
        return emailAddress;
    }

    public void setEmailAddress(String value)
    {
        this.emailAddress = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public void setItemId(ItemIdType value)
    {
        this.itemId = value;
    }

    public String getRoutingType()
    {
        return routingType;
    }

    public void setRoutingType(String value)
    {
        this.routingType = value;
    }

    /**
     * Returns null when no MailboxType element was present.
     */
    public MailboxTypeType getMailboxType()
    {
        return mailboxType;
    }

    public void setMailboxType(MailboxTypeType value)
    {
        this.mailboxType = value;
    }
}
