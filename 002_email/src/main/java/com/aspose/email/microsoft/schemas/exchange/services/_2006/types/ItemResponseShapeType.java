package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ItemResponseShapeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemResponseShapeType")
public class ItemResponseShapeType
{
    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;
    @XmlElement(name = "BaseShape")
    protected DefaultShapeNamesType baseShape;
    @XmlElementWrapper(name = "AdditionalProperties")
    @XmlElements({
        @XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
        @XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
        @XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class)
    })
    protected java.util.List<BasePathToElementType> additionalProperties;

    public void setIncludeMimeContent(Boolean value)
    {
        this.includeMimeContent = value;
    }

    public void setBaseShape(DefaultShapeNamesType value)
    {
        this.baseShape = value;
    }

    public java.util.List<BasePathToElementType> getAdditionalProperties()
    {
        if (additionalProperties == null)
        {
            additionalProperties = new java.util.ArrayList<BasePathToElementType>();
        }
        return this.additionalProperties;
    }

    public void setAdditionalProperties(BasePathToElementType[] value)
    {
        this.additionalProperties = new java.util.ArrayList<BasePathToElementType>();
        if (value != null)
        {
            for (BasePathToElementType item : value)
            {
                if (item != null)
                {
                    this.additionalProperties.add(item);
                }
            }
        }
    }
}
