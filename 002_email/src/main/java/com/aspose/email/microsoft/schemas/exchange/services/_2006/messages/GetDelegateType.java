/*
 * Request for the delegates of one mailbox. The mailbox is sent as an element and the permissions
 * flag as an attribute of the request element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetDelegateType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDelegateType")
public class GetDelegateType extends BaseRequestType
{
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    /**
     * Declared as Boolean rather than boolean so that null leaves the IncludePermissions attribute
     * out entirely. True or false is written as the attribute value.
     */
    @XmlAttribute(name = "IncludePermissions")
    protected Boolean includePermissions;

    public void setIncludePermissions(Boolean value)
    {
        this.includePermissions = value;
    }

    public EmailAddressType getMailbox()
    {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value)
    {
        this.mailbox = value;
    }
}
