/*
 * Request body for a subscription whose single payload is a pull-subscription request.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SubscribeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeType")
public class SubscribeType extends BaseRequestType
{
    /**
     * Named item, but marshalled under the PullSubscriptionRequest element; while it is null the
     * element is left out.
     */
    @XmlElement(name = "PullSubscriptionRequest")
    protected PullSubscriptionRequestType item;

    public void setItem(PullSubscriptionRequestType value)
    {
        this.item = value;
    }
}
