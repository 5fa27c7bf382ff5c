package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfMailTipsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMailTipsResponseMessageType")
public class ArrayOfMailTipsResponseMessageType
{
    @XmlElement(name = "MailTipsResponseMessageType")
    protected MailTipsResponseMessageType mailTipsResponseMessageType;

    public MailTipsResponseMessageType getMailTipsResponseMessageType()
    {
        return mailTipsResponseMessageType;
    }
}
