/*
 * Collects repeated FieldOrder elements into a list of FieldOrderType, kept in document order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfFieldOrdersType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFieldOrdersType")
public class NonEmptyArrayOfFieldOrdersType
{
    @XmlElement(name = "FieldOrder")
    protected java.util.List<FieldOrderType> fieldOrder;

    /**
     * Never returns null. Callers append sort orders to the returned live list, and their order in
     * it is the order in which they are written.
     */
    public java.util.List<FieldOrderType> getFieldOrder()
    {
        if (fieldOrder == null)
        {
            fieldOrder = new java.util.ArrayList<FieldOrderType>();
        }
        return this.fieldOrder;
    }
}
