/*
 * Request whose only payload is the mailbox of the list to expand. It is set through the one
 * setter and marshalled from the field as a Mailbox element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExpandDLType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLType")
public class ExpandDLType extends BaseRequestType
{
    /**
     * Left null, the Mailbox element is not written.
     */
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;

    public void setMailbox(EmailAddressType value)
    {
        this.mailbox = value;
    }
}
