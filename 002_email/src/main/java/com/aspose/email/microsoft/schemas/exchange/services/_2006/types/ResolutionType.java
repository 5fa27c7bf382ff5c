/*
 * Result entry carrying one Mailbox address, populated by JAXB. getMailbox returns the stored
 * object, or null if the response had no Mailbox element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ResolutionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolutionType")
public class ResolutionType
{
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;

    public EmailAddressType getMailbox()
    {
        return mailbox;
    }
}
