/*
 * Gathers the repeated MessageTrackingSearchResult elements into one list bound through the field.
 * A lazy getter exposes that list and is the only way to reach it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfFindMessageTrackingSearchResultType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFindMessageTrackingSearchResultType")
public class ArrayOfFindMessageTrackingSearchResultType
{
    @XmlElement(name = "MessageTrackingSearchResult")
    protected java.util.List<FindMessageTrackingSearchResultType> messageTrackingSearchResult;

    /**
     * Creates an empty list when the field is null and returns the same instance on later calls,
     * so additions persist.
     */
    public java.util.List<FindMessageTrackingSearchResultType> getMessageTrackingSearchResult()
    {
        if (messageTrackingSearchResult == null)
        {
            messageTrackingSearchResult = new java.util.ArrayList<FindMessageTrackingSearchResultType>();
        }
        return this.messageTrackingSearchResult;
    }
}
