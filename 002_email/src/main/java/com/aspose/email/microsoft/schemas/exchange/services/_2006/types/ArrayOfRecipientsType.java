package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfRecipientsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRecipientsType")
public class ArrayOfRecipientsType
{
    @XmlElement(name = "Mailbox")
    protected java.util.List<EmailAddressType> mailbox;

    public java.util.List<EmailAddressType> getMailbox()
    {
        if (mailbox == null)
        {
            mailbox = new java.util.ArrayList<EmailAddressType>();
        }
        return this.mailbox;
    }
}
