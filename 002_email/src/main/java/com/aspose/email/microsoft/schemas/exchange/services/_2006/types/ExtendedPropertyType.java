/*
 * Pairs an extended property path with its content. That content is either a single string or an
 * array of values, both held in one field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExtendedPropertyType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedPropertyType")
public class ExtendedPropertyType
{
    @XmlElement(name = "ExtendedFieldURI")
    protected PathToExtendedFieldType extendedFieldURI;
    /**
     * JAXB chooses the element by the runtime class: a String is written as Value, and a
     * NonEmptyArrayOfPropertyValuesType as Values.
     */
    @XmlElements({
        @XmlElement(name = "Value", type = String.class),
        @XmlElement(name = "Values", type = NonEmptyArrayOfPropertyValuesType.class)
    })
    protected Object item;

    public PathToExtendedFieldType getExtendedFieldURI()
    {
        return extendedFieldURI;
    }

    public void setExtendedFieldURI(PathToExtendedFieldType value)
    {
        this.extendedFieldURI = value;
    }

    public Object getItem()
    {
        return item;
    }

    public void setItem(Object value)
    {
        this.item = value;
    }

    /**
     * Sets the single value (the Value element) of the property.
     */
    public void setValue(String value)
    {
        // Writes the same field as setItem, so whichever is called last wins, and a previously set
        // Values array is replaced.
        this.item = value;
    }
}
