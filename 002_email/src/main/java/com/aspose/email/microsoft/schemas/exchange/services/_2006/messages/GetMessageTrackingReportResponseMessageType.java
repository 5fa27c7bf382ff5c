/*
 * One response message for a message-tracking report request. It adds the report itself to the
 * inherited status fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetMessageTrackingReportResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportResponseMessageType")
public class GetMessageTrackingReportResponseMessageType extends ResponseMessageType
{
    /**
     * Filled from the MessageTrackingReport element and left null when the reply lacks it. The
     * getter returns it unchanged.
     */
    @XmlElement(name = "MessageTrackingReport")
    protected MessageTrackingReportType messageTrackingReport;

    public MessageTrackingReportType getMessageTrackingReport()
    {
        return messageTrackingReport;
    }
}
