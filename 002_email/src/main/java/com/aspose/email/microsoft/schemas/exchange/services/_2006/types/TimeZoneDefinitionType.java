/*
 * Carries the time zone identifier as the Id attribute rather than as a child element. A null id
 * leaves the attribute out when marshalled, and the getter returns null when the attribute was
 * absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type TimeZoneDefinitionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneDefinitionType")
public class TimeZoneDefinitionType
{
    @XmlAttribute(name = "Id")
    protected String id;

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        this.id = value;
    }
}
