/*
 * A write-only pair of address text and routing type: only setters exist, and JAXB reads the
 * fields directly when it turns the object into XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type EmailAddress.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddress")
public class EmailAddress
{
    @XmlElement(name = "Address")
    protected String address;
    @XmlElement(name = "RoutingType")
    protected String routingType;

    /**
     * A null value omits the Address element.
     */
    public void setAddress(String value)
    {
        this.address = value;
    }

    public void setRoutingType(String value)
    {
        this.routingType = value;
    }
}
