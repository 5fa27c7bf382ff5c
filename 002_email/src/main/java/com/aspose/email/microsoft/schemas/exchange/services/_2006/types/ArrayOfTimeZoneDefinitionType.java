/*
 * Collects TimeZoneDefinition elements into one ordered list bound by field. A lazy getter creates
 * the list when needed.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfTimeZoneDefinitionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTimeZoneDefinitionType")
public class ArrayOfTimeZoneDefinitionType
{
    @XmlElement(name = "TimeZoneDefinition")
    protected java.util.List<TimeZoneDefinitionType> timeZoneDefinition;

    /**
     * Never returns null; entries added to the returned list are the ones written out.
     */
    public java.util.List<TimeZoneDefinitionType> getTimeZoneDefinition()
    {
        if (timeZoneDefinition == null)
        {
            timeZoneDefinition = new java.util.ArrayList<TimeZoneDefinitionType>();
        }
        return this.timeZoneDefinition;
    }
}
