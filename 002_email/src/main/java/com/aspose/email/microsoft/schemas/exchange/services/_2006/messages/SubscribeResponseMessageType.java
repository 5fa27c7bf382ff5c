/*
 * Read-only view of a subscribe response message: JAXB fills the subscription id and watermark
 * strings from the reply, and the getters return them unchanged.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SubscribeResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeResponseMessageType")
public class SubscribeResponseMessageType extends ResponseMessageType
{
    /**
     * Both strings stay null when the matching element is missing from the reply.
     */
    @XmlElement(name = "SubscriptionId")
    protected String subscriptionId;
    @XmlElement(name = "Watermark")
    protected String watermark;

    public String getSubscriptionId()
    {
        return subscriptionId;
    }

    public String getWatermark()
    {
        return watermark;
    }
}
