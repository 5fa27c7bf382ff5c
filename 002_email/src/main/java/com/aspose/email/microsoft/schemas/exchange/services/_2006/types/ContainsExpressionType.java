/*
 * Builds a Contains search condition for a request from a property path, a constant to look for,
 * and optional comparison and mode attributes, all filled by setters and then marshalled by JAXB.
 * Because it extends SearchExpressionType, it can be passed wherever a search expression is
 * expected.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ContainsExpressionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainsExpressionType")
public class ContainsExpressionType extends SearchExpressionType
{
    @XmlElement(name = "Constant")
    protected ConstantValueType constant;
    @XmlAttribute(name = "ContainmentComparison")
    protected ContainmentComparisonType containmentComparison;
    @XmlAttribute(name = "ContainmentMode")
    protected ContainmentModeType containmentMode;
    /**
     * The path is held as a JAXBElement, so the element name written comes from that wrapper's own
     * QName rather than being fixed here. setItem therefore needs the wrapper, not a bare
     * BasePathToElementType.
     */
    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected JAXBElement<? extends BasePathToElementType> item;

    public ConstantValueType getConstant()
    {
        return constant;
    }

    public void setConstant(ConstantValueType value)
    {
        this.constant = value;
    }

    public void setContainmentComparison(ContainmentComparisonType value)
    {
        this.containmentComparison = value;
    }

    public void setContainmentMode(ContainmentModeType value)
    {
        this.containmentMode = value;
    }

    public void setItem(JAXBElement<? extends BasePathToElementType> value)
    {
        this.item = value;
    }
}
