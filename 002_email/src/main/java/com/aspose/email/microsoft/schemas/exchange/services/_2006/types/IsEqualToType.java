package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type IsEqualToType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsEqualToType")
public class IsEqualToType extends TwoOperandExpressionType
{
    @XmlElement(name = "Item")
    protected PathToUnindexedFieldType item;
    @XmlElement(name = "FieldURIOrConstant")
    protected FieldURIOrConstantType fieldURIOrConstant;

    public void setItem(PathToUnindexedFieldType value)
    {
        this.item = value;
    }

    public FieldURIOrConstantType getFieldURIOrConstant()
    {
        return fieldURIOrConstant;
    }

    public void setFieldURIOrConstant(FieldURIOrConstantType value)
    {
        this.fieldURIOrConstant = value;
    }
}
