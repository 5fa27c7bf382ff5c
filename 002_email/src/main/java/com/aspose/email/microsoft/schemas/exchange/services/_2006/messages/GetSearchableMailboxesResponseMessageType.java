/*
 * Response message listing the mailboxes available for search, on top of the inherited status
 * fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfSearchableMailboxesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetSearchableMailboxesResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesResponseMessageType")
public class GetSearchableMailboxesResponseMessageType extends ResponseMessageType
{
    /**
     * Null when the reply carries no SearchableMailboxes element. getSearchableMailboxes returns
     * the wrapper itself.
     */
    @XmlElement(name = "SearchableMailboxes")
    protected ArrayOfSearchableMailboxesType searchableMailboxes;

    public ArrayOfSearchableMailboxesType getSearchableMailboxes()
    {
        return searchableMailboxes;
    }
}
