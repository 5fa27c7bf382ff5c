/*
 * Holds the repeated MailTipsResponseMessageType elements of a response as one list, which JAXB
 * fills through the field when the response is read.
 */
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
    protected java.util.List<MailTipsResponseMessageType> mailTipsResponseMessageType;

    /**
     * Creates the list on the first call, so it never returns null. The returned list is the field
     * itself, so callers' additions are marshalled.
     */
    public java.util.List<MailTipsResponseMessageType> getMailTipsResponseMessageType()
    {
        if (mailTipsResponseMessageType == null)
        {
            mailTipsResponseMessageType = new java.util.ArrayList<MailTipsResponseMessageType>();
        }
        return this.mailTipsResponseMessageType;
    }
}
