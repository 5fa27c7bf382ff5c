/*
 * Carries a constant for a search expression as the Value attribute. The string is set before
 * marshalling, and a null value makes JAXB omit the attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConstantValueType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstantValueType")
public class ConstantValueType
{
    @XmlAttribute(name = "Value")
    protected String value;

    public void setValue(String value)
    {
        this.value = value;
    }
}
