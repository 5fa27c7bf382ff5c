/*
 * Holds one page of an item search result: the items found and three paging attributes from XML.
 * No setters exist, so JAXB fills the fields through field access. Each attribute is boxed, so an
 * absent attribute reads as null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindItemParentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemParentType")
public class FindItemParentType
{
    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;
    @XmlAttribute(name = "IndexedPagingOffset")
    protected Integer indexedPagingOffset;
    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;

    public boolean getIncludesLastItemInRangeSpecified()
    {
        return includesLastItemInRange != null;
    }

    public Boolean isIncludesLastItemInRange()
    {
        return includesLastItemInRange;
    }

    public Integer getTotalItemsInView()
    {
        return totalItemsInView;
    }

    public boolean getTotalItemsInViewSpecified()
    {
        return totalItemsInView != null;
    }

    /**
     * No Specified method exists for this attribute, so test the result for null before unboxing
     * it.
     */
    public Integer getIndexedPagingOffset()
    {
        return indexedPagingOffset;
    }

    /**
     * Null when the response had no Items element.
     */
    public ArrayOfRealItemsType getItems()
    {
        return items;
    }
}
