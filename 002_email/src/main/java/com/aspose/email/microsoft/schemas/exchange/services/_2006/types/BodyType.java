/*
 * Holds a message body as the element's text, with its format in a BodyType attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The EWS schema type BodyType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BodyType")
public class BodyType
{
    /**
     * Written as an attribute, so null leaves the attribute off and the format unstated.
     */
    @XmlAttribute(name = "BodyType")
    protected BodyTypeType bodyType;
    /**
     * Bound to the element's text content rather than a child element, so the whole body string is
     * the element value.
     */
    @XmlValue
    protected String value;

    public BodyTypeType getBodyType()
    {
        return bodyType;
    }

    public void setBodyType(BodyTypeType value)
    {
        this.bodyType = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Does the same as setBodyType, writing the same field, so either name can be called.
     */
    public void setBodyType1(BodyTypeType value)
    {
        this.bodyType = value;
    }
}
