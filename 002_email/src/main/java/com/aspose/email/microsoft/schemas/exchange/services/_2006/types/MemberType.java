/*
 * Represents one list member for JAXB, with the Mailbox child element going into an address field
 * and the Key XML attribute into a string. The key has no setter, so it is set only by
 * unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MemberType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemberType")
public class MemberType
{
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    /**
     * Read from and written to an attribute on the member element, not to a child element.
     */
    @XmlAttribute(name = "Key")
    protected String key;

    public EmailAddressType getMailbox()
    {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value)
    {
        this.mailbox = value;
    }

    public String getKey()
    {
        return key;
    }
}
