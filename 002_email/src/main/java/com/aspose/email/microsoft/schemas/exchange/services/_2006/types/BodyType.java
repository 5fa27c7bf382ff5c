package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BodyType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BodyType")
public class BodyType
{
    @XmlElement(name = "BodyType")
    protected BodyTypeType bodyType;
    @XmlElement(name = "Value")
    protected String value;
    @XmlElement(name = "BodyType1")
    protected BodyTypeType bodyType1;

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

    public void setBodyType1(BodyTypeType value)
    {
        this.bodyType1 = value;
    }
}
