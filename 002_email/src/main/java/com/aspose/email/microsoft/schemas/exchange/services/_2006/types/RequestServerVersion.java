/*
 * Holds the requested Exchange version as a single Version element. The setter stores the enum as
 * given, and null leaves the element out when marshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RequestServerVersion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestServerVersion")
public class RequestServerVersion
{
    @XmlElement(name = "Version")
    protected ExchangeVersionType version;

    public ExchangeVersionType getVersion()
    {
        return version;
    }

    public void setVersion(ExchangeVersionType value)
    {
        this.version = value;
    }
}
