/*
 * Response message that adds one MailTips element to the ResponseMessageType fields; JAXB fills it
 * by field access, and getMailTips returns it, or null when absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MailTipsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTipsResponseMessageType")
public class MailTipsResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "MailTips")
    protected MailTips mailTips;

    public MailTips getMailTips()
    {
        return mailTips;
    }
}
