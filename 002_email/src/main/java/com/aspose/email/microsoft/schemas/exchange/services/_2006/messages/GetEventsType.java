/*
 * Request that polls for events. It carries a subscription id and a watermark string, each written
 * as its own element, and offers setters only.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetEventsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsType")
public class GetEventsType extends BaseRequestType
{
    @XmlElement(name = "SubscriptionId")
    protected String subscriptionId;
    /**
     * Passed through as text; this class neither checks nor changes the watermark value.
     */
    @XmlElement(name = "Watermark")
    protected String watermark;

    public void setSubscriptionId(String value)
    {
        this.subscriptionId = value;
    }

    public void setWatermark(String value)
    {
        this.watermark = value;
    }
}
