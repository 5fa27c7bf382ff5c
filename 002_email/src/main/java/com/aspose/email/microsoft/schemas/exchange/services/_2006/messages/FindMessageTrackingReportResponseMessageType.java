/*
 * Holds one response message from a message-tracking search. It adds the search results to the
 * fields inherited from ResponseMessageType, and JAXB fills it from XML through field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFindMessageTrackingSearchResultType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindMessageTrackingReportResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportResponseMessageType")
public class FindMessageTrackingReportResponseMessageType extends ResponseMessageType
{
    /**
     * Filled from the MessageTrackingSearchResults element and left null when the reply has no
     * such element. The getter passes that null through unchanged.
     */
    @XmlElement(name = "MessageTrackingSearchResults")
    protected ArrayOfFindMessageTrackingSearchResultType messageTrackingSearchResults;

    public ArrayOfFindMessageTrackingSearchResultType getMessageTrackingSearchResults()
    {
        return messageTrackingSearchResults;
    }
}
