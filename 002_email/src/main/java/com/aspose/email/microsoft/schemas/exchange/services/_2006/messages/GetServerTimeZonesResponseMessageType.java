/*
 * Response message that holds the time zone definitions returned by the server, next to the
 * inherited status fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfTimeZoneDefinitionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetServerTimeZonesResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesResponseMessageType")
public class GetServerTimeZonesResponseMessageType extends ResponseMessageType
{
    /**
     * Null when the reply has no TimeZoneDefinitions element. The getter returns the wrapper as
     * stored.
     */
    @XmlElement(name = "TimeZoneDefinitions")
    protected ArrayOfTimeZoneDefinitionType timeZoneDefinitions;

    public ArrayOfTimeZoneDefinitionType getTimeZoneDefinitions()
    {
        return timeZoneDefinitions;
    }
}
