/*
 * Request body for ending a subscription, carrying only the subscription id as a SubscriptionId
 * element, which is left out while null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UnsubscribeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnsubscribeType")
public class UnsubscribeType extends BaseRequestType
{
    @XmlElement(name = "SubscriptionId")
    protected String subscriptionId;

    /**
     * Write-only: the value is read back only by JAXB when marshalling.
     */
    public void setSubscriptionId(String value)
    {
        this.subscriptionId = value;
    }
}
