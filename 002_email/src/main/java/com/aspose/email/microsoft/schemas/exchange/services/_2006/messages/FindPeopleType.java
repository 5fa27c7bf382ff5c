/*
 * Request body for a people search. Callers set a paging view, an optional parent folder and a
 * query string, and JAXB writes each non-null field as its own element. The class defines setters
 * only and no getters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindPeopleType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleType")
public class FindPeopleType extends BaseRequestType
{
    @XmlElement(name = "IndexedPageItemView")
    protected IndexedPageViewType indexedPageItemView;
    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;
    /**
     * If left null, the QueryString element is left out of the request rather than sent empty.
     */
    @XmlElement(name = "QueryString")
    protected String queryString;

    public void setParentFolderId(TargetFolderIdType value)
    {
        this.parentFolderId = value;
    }

    public void setIndexedPageItemView(IndexedPageViewType value)
    {
        this.indexedPageItemView = value;
    }

    public void setQueryString(String value)
    {
        this.queryString = value;
    }
}
