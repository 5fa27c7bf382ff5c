/*
 * Service-configuration response that wraps its per-configuration results in a ResponseMessages
 * element, beside the inherited status fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetServiceConfigurationResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationResponseMessageType")
public class GetServiceConfigurationResponseMessageType extends ResponseMessageType
{
    /**
     * Null when the reply has no ResponseMessages element. The getter returns the wrapper itself.
     */
    @XmlElement(name = "ResponseMessages")
    protected ArrayOfServiceConfigurationResponseMessageType responseMessages;

    public ArrayOfServiceConfigurationResponseMessageType getResponseMessages()
    {
        return responseMessages;
    }
}
