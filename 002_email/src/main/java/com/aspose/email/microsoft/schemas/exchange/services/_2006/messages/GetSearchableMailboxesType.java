/*
 * Request for searchable mailboxes, narrowed by an optional filter string written as a
 * SearchFilter element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetSearchableMailboxesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesType")
public class GetSearchableMailboxesType extends BaseRequestType
{
    /**
     * Passed through as text; a null filter drops the element.
     */
    @XmlElement(name = "SearchFilter")
    protected String searchFilter;

    public void setSearchFilter(String value)
    {
        this.searchFilter = value;
    }
}
