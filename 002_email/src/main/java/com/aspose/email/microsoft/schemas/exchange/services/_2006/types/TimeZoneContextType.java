/*
 * Wraps a single TimeZoneDefinition child element. JAXB binds it through the field, and the getter
 * and setter only expose that object, which is null when the element is absent or was never set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type TimeZoneContextType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneContextType")
public class TimeZoneContextType
{
    @XmlElement(name = "TimeZoneDefinition")
    protected TimeZoneDefinitionType timeZoneDefinition;

    public TimeZoneDefinitionType getTimeZoneDefinition()
    {
        return timeZoneDefinition;
    }

    public void setTimeZoneDefinition(TimeZoneDefinitionType value)
    {
        this.timeZoneDefinition = value;
    }
}
