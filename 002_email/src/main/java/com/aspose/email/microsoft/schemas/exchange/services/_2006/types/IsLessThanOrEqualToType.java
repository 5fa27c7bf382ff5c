package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type IsLessThanOrEqualToType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsLessThanOrEqualToType")
public class IsLessThanOrEqualToType extends TwoOperandExpressionType
{
    @XmlElement(name = "Item")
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
}
