/*
 * Tells an item request what to return: a base shape, whether to include MIME content, and extra
 * property paths. Each field is written only when set, because JAXB omits null elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ItemResponseShapeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemResponseShapeType")
public class ItemResponseShapeType
{
    @XmlElement(name = "BaseShape")
    protected DefaultShapeNamesType baseShape;
    /**
     * Boxed, so null omits IncludeMimeContent, while false writes the element explicitly with the
     * value false.
     */
    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;
    @XmlElement(name = "AdditionalProperties")
    protected NonEmptyArrayOfPathsToElementType additionalProperties;

    public void setIncludeMimeContent(Boolean value)
    {
        this.includeMimeContent = value;
    }

    public void setBaseShape(DefaultShapeNamesType value)
    {
        this.baseShape = value;
    }

    public NonEmptyArrayOfPathsToElementType getAdditionalProperties()
    {
        return additionalProperties;
    }

    public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value)
    {
        this.additionalProperties = value;
    }

    /**
     * Convenience overload that builds the wrapper from a plain array with
     * NonEmptyArrayOfPathsToElementType.of. It shares the field with the other overload, so the
     * last call wins.
     */
    public void setAdditionalProperties(BasePathToElementType[] value)
    {
        this.additionalProperties = NonEmptyArrayOfPathsToElementType.of(value);
    }
}
