/*
 * Mail-tips response that wraps the per-recipient results in a single ResponseMessages element, on
 * top of the inherited status fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetMailTipsResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsResponseMessageType")
public class GetMailTipsResponseMessageType extends ResponseMessageType
{
    /**
     * Null when the reply has no ResponseMessages element. getResponseMessages returns the wrapper
     * itself.
     */
    @XmlElement(name = "ResponseMessages")
    protected ArrayOfMailTipsResponseMessageType responseMessages;

    public ArrayOfMailTipsResponseMessageType getResponseMessages()
    {
        return responseMessages;
    }
}
