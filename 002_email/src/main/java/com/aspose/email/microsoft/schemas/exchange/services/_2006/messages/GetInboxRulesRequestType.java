/*
 * Request for the inbox rules of a mailbox named by its SMTP address, which is written as a single
 * MailboxSmtpAddress element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetInboxRulesRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInboxRulesRequestType")
public class GetInboxRulesRequestType extends BaseRequestType
{
    /**
     * Sent as given; a null value drops the element from the request.
     */
    @XmlElement(name = "MailboxSmtpAddress")
    protected String mailboxSmtpAddress;

    public void setMailboxSmtpAddress(String value)
    {
        this.mailboxSmtpAddress = value;
    }
}
