/*
 * One sort key: a direction held as the Order attribute and a property path held as a JAXBElement.
 * Both have setters only, and JAXB reads the fields when writing.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FieldOrderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldOrderType")
public class FieldOrderType
{
    @XmlAttribute(name = "Order")
    protected SortDirectionType order;
    /**
     * The JAXBElement's name picks the XML element written for the path, so a wrapper is required
     * rather than a bare BasePathToElementType.
     */
    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected JAXBElement<? extends BasePathToElementType> path;

    public void setOrder(SortDirectionType value)
    {
        this.order = value;
    }

    public void setPath(JAXBElement<? extends BasePathToElementType> value)
    {
        this.path = value;
    }
}
