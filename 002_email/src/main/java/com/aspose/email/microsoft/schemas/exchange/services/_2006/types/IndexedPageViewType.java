/*
 * Holds a paged view as three optional XML attributes: Offset, MaxEntriesReturned and BasePoint.
 * Callers set the fields they need, and only the offset can be read back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type IndexedPageViewType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexedPageViewType")
public class IndexedPageViewType
{
    /**
     * All three fields are boxed, so each attribute is written only when its field is non-null.
     * For example, setting an offset of 50 and a maximum of 25 with no base point writes
     * Offset="50" MaxEntriesReturned="25" and no BasePoint.
     */
    @XmlAttribute(name = "Offset")
    protected Integer offset;
    @XmlAttribute(name = "MaxEntriesReturned")
    protected Integer maxEntriesReturned;
    @XmlAttribute(name = "BasePoint")
    protected IndexBasePointType basePoint;

    public Integer getOffset()
    {
        return offset;
    }

    public void setOffset(Integer value)
    {
        this.offset = value;
    }

    public void setMaxEntriesReturned(Integer value)
    {
        this.maxEntriesReturned = value;
    }

    public void setBasePoint(IndexBasePointType value)
    {
        this.basePoint = value;
    }
}
