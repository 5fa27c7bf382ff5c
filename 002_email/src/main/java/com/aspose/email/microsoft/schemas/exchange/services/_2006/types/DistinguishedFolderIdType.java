/*
 * Names a folder through a DistinguishedFolderIdNameType value, optionally paired with a mailbox
 * address. The name is written as the Id XML attribute and the mailbox as a child element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DistinguishedFolderIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistinguishedFolderIdType")
public class DistinguishedFolderIdType extends BaseFolderIdType
{
    /**
     * A null mailbox leaves the Mailbox element out.
     */
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    /**
     * Written as an XML attribute, not an element; null omits the attribute.
     */
    @XmlAttribute(name = "Id")
    protected DistinguishedFolderIdNameType id;

    public EmailAddressType getMailbox()
    {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value)
    {
        this.mailbox = value;
    }

    public DistinguishedFolderIdNameType getId()
    {
        return id;
    }

    public void setId(DistinguishedFolderIdNameType value)
    {
        this.id = value;
    }
}
