/*
 * Request for ID conversion: a list of source IDs written inside a SourceIds wrapper, plus the
 * target format written as an XML attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConvertIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdType")
public class ConvertIdType extends BaseRequestType
{
    /**
     * JAXB writes the wrapper around the entries. A null list omits the wrapper, while an empty
     * list, which getSourceIds or setSourceIds can create, writes an empty SourceIds element.
     */
    @XmlElementWrapper(name = "SourceIds")
    @XmlElements({
        // Each entry is written as an AlternateId element in the types namespace and read back as
        // AlternateIdType.
        @XmlElement(name = "AlternateId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = AlternateIdType.class)
    })
    protected java.util.List<AlternateIdBaseType> sourceIds;
    /**
     * Written as an attribute of the request element; while it is null, the attribute is left out.
     */
    @XmlAttribute(name = "DestinationFormat")
    protected IdFormatType destinationFormat;

    public java.util.List<AlternateIdBaseType> getSourceIds()
    {
        if (sourceIds == null)
        {
            sourceIds = new java.util.ArrayList<AlternateIdBaseType>();
        }
        return this.sourceIds;
    }

    /**
     * Replaces the list outright and skips null entries, so null input gives an empty list; for
     * example, [x, null, y] stores [x, y].
     */
    public void setSourceIds(AlternateIdBaseType[] value)
    {
        this.sourceIds = new java.util.ArrayList<AlternateIdBaseType>();
        if (value != null)
        {
            for (AlternateIdBaseType item : value)
            {
                if (item != null)
                {
                    this.sourceIds.add(item);
                }
            }
        }
    }

    public void setDestinationFormat(IdFormatType value)
    {
        this.destinationFormat = value;
    }
}
