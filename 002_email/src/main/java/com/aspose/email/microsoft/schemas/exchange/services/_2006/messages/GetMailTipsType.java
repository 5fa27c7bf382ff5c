/*
 * Request for mail tips: a list of requested tip names plus the recipients they apply to. The tip
 * list is created on demand and filled through its live getter. Recipients are set either as a
 * ready wrapper or as an array of addresses.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetMailTipsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsType")
public class GetMailTipsType extends BaseRequestType
{
    @XmlList
    @XmlElement(name = "MailTipsRequested", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    protected java.util.List<String> mailTipsRequested;
    @XmlElement(name = "Recipients")
    protected ArrayOfRecipientsType recipients;

    public java.util.List<String> getMailTipsRequested()
    {
        if (mailTipsRequested == null)
        {
            mailTipsRequested = new java.util.ArrayList<String>();
        }
        return this.mailTipsRequested;
    }

    public ArrayOfRecipientsType getRecipients()
    {
        return recipients;
    }

    public void setRecipients(ArrayOfRecipientsType value)
    {
        this.recipients = value;
    }

    /**
     * Replaces any earlier recipients. A null array gives an empty wrapper, and null addresses are
     * skipped.
     */
    public void setRecipients(EmailAddressType[] value)
    {
        this.recipients = new ArrayOfRecipientsType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.recipients.getMailbox().add(item);
                }
            }
        }
    }
}
