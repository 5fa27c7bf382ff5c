/*
 * Holds a constant operand as the Constant element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FieldURIOrConstantType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldURIOrConstantType")
public class FieldURIOrConstantType
{
    @XmlElement(name = "Constant")
    protected ConstantValueType constant;

    public void setConstant(ConstantValueType value)
    {
        this.constant = value;
    }

    public ConstantValueType getConstant()
    {
        return constant;
    }

    /**
     * Has the same effect as setConstant: both assign the one constant field, so either call
     * replaces the earlier value.
     */
    public void setItem(ConstantValueType value)
    {
        this.constant = value;
    }
}
