/*
 * Wraps a single ConnectingSIDType. JAXB writes it as the ConnectingSID child, and when it is null
 * the wrapper is written without that child.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExchangeImpersonationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeImpersonationType")
public class ExchangeImpersonationType
{
    @XmlElement(name = "ConnectingSID")
    protected ConnectingSIDType connectingSID;

    public ConnectingSIDType getConnectingSID()
    {
        return connectingSID;
    }

    /**
     * Passing null leaves the ConnectingSID element out.
     */
    public void setConnectingSID(ConnectingSIDType value)
    {
        this.connectingSID = value;
    }
}
