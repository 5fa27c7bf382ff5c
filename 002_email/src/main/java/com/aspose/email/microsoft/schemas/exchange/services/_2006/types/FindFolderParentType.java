/*
 * Holds one page of a folder search result: the folders found plus two paging attributes. No
 * setters are declared, so JAXB fills the fields directly. Each attribute is a boxed value that
 * stays null when missing.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindFolderParentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderParentType")
public class FindFolderParentType
{
    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;
    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;

    public boolean getIncludesLastItemInRangeSpecified()
    {
        return includesLastItemInRange != null;
    }

    /**
     * Null when the IncludesLastItemInRange attribute was absent; test
     * getIncludesLastItemInRangeSpecified first.
     */
    public Boolean isIncludesLastItemInRange()
    {
        return includesLastItemInRange;
    }

    public ArrayOfFoldersType getFolders()
    {
        return folders;
    }

    /**
     * Null when TotalItemsInView was absent, in which case unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getTotalItemsInView()
    {
        return totalItemsInView;
    }

    public boolean getTotalItemsInViewSpecified()
    {
        return totalItemsInView != null;
    }
}
