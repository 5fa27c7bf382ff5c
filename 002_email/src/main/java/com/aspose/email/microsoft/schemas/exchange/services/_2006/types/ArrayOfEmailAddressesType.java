/*
 * Lists email addresses under repeated Address elements, with JAXB reading and writing the field
 * directly. The getter creates it on demand.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfEmailAddressesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEmailAddressesType")
public class ArrayOfEmailAddressesType
{
    @XmlElement(name = "Address")
    protected java.util.List<EmailAddressType> address;

    /**
     * Never null; entries added here are the ones written as Address elements.
     */
    public java.util.List<EmailAddressType> getAddress()
    {
        if (address == null)
        {
            address = new java.util.ArrayList<EmailAddressType>();
        }
        return this.address;
    }
}
