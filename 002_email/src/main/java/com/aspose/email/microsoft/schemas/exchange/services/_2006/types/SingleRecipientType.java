/*
 * Holds one recipient as the Mailbox child element. JAXB binds it straight from the field, so the
 * item getter and setter only expose the EmailAddressType that is read or written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SingleRecipientType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SingleRecipientType")
public class SingleRecipientType
{
    @XmlElement(name = "Mailbox")
    protected EmailAddressType item;

    public EmailAddressType getItem()
    {
        return item;
    }

    public void setItem(EmailAddressType value)
    {
        this.item = value;
    }
}
