/*
 * Collects SearchableMailbox elements into one list that JAXB binds through the field. A lazy
 * getter creates and exposes the list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfSearchableMailboxesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSearchableMailboxesType")
public class ArrayOfSearchableMailboxesType
{
    @XmlElement(name = "SearchableMailbox")
    protected java.util.List<SearchableMailboxType> searchableMailbox;

    /**
     * Returns the live list, created empty when the field is null, so callers never need a null
     * check.
     */
    public java.util.List<SearchableMailboxType> getSearchableMailbox()
    {
        if (searchableMailbox == null)
        {
            searchableMailbox = new java.util.ArrayList<SearchableMailboxType>();
        }
        return this.searchableMailbox;
    }
}
