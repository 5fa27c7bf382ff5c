/*
 * Holds the ServiceConfigurationResponseMessageType elements of a response as one list, which JAXB
 * fills through the field when the response is read.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfServiceConfigurationResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationResponseMessageType")
public class ArrayOfServiceConfigurationResponseMessageType
{
    @XmlElement(name = "ServiceConfigurationResponseMessageType")
    protected java.util.List<ServiceConfigurationResponseMessageType> serviceConfigurationResponseMessageType;

    /**
     * Returns the live list, creating it empty on the first call, so callers need no null check.
     * Entries they add are marshalled with this object.
     */
    public java.util.List<ServiceConfigurationResponseMessageType> getServiceConfigurationResponseMessageType()
    {
        if (serviceConfigurationResponseMessageType == null)
        {
            serviceConfigurationResponseMessageType = new java.util.ArrayList<ServiceConfigurationResponseMessageType>();
        }
        return this.serviceConfigurationResponseMessageType;
    }
}
