/*
 * Request naming which service configurations to fetch. They are held in one wrapper that is set
 * or read as a whole.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetServiceConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationType")
public class GetServiceConfigurationType extends BaseRequestType
{
    /**
     * Written as RequestedConfiguration when non-null. The getter returns the stored wrapper, so
     * changes made through it alter the request.
     */
    @XmlElement(name = "RequestedConfiguration")
    protected ArrayOfServiceConfigurationType requestedConfiguration;

    public ArrayOfServiceConfigurationType getRequestedConfiguration()
    {
        return requestedConfiguration;
    }

    public void setRequestedConfiguration(ArrayOfServiceConfigurationType value)
    {
        this.requestedConfiguration = value;
    }
}
