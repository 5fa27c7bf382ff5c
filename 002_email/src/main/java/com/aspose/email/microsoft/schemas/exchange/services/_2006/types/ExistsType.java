/*
 * A search condition that tests a single property path. The path is held as a JAXBElement, so the
 * wrapper's element name, not the value's class, decides which element JAXB writes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExistsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExistsType")
public class ExistsType extends SearchExpressionType
{
    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected JAXBElement<? extends BasePathToElementType> item;

    /**
     * The wrapper's name must be an element in the types namespace that JAXB knows; null leaves
     * the path out.
     */
    public void setItem(JAXBElement<? extends BasePathToElementType> value)
    {
        this.item = value;
    }
}
