/*
 * Abstract base for two-operand comparisons, made of one field path and one FieldURIOrConstant
 * value. The XmlSeeAlso list registers the six comparison subclasses (equal, not equal, greater,
 * greater or equal, less, and less or equal) with the same JAXB context.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type TwoOperandExpressionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TwoOperandExpressionType")
@XmlSeeAlso({IsEqualToType.class, IsGreaterThanOrEqualToType.class, IsGreaterThanType.class, IsLessThanOrEqualToType.class, IsLessThanType.class, IsNotEqualToType.class})
public abstract class TwoOperandExpressionType extends SearchExpressionType
{
    // The runtime class of the path passed to setItem decides which element is written; for
    // example, a PathToIndexedFieldType becomes IndexedFieldURI.
    @XmlElements({
        @XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
        @XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
        @XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class)
    })
    protected BasePathToElementType item;
    @XmlElement(name = "FieldURIOrConstant")
    protected FieldURIOrConstantType fieldURIOrConstant;

    public void setItem(BasePathToElementType value)
    {
        this.item = value;
    }

    public void setFieldURIOrConstant(FieldURIOrConstantType value)
    {
        this.fieldURIOrConstant = value;
    }

    public FieldURIOrConstantType getFieldURIOrConstant()
    {
        return fieldURIOrConstant;
    }
}
