/*
 * Request for server time zones, optionally limited to given ids. A flag, sent as an attribute,
 * asks for full definitions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetServerTimeZonesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesType")
public class GetServerTimeZonesType extends BaseRequestType
{
    @XmlElement(name = "Ids")
    protected NonEmptyArrayOfTimeZoneIdType ids;
    /**
     * Boxed so that null leaves out the ReturnFullTimeZoneData attribute instead of sending false.
     */
    @XmlAttribute(name = "ReturnFullTimeZoneData")
    protected Boolean returnFullTimeZoneData;

    public NonEmptyArrayOfTimeZoneIdType getIds()
    {
        return ids;
    }

    public void setIds(NonEmptyArrayOfTimeZoneIdType value)
    {
        this.ids = value;
    }

    /**
     * Replaces any earlier ids with a new wrapper. A null array leaves the wrapper empty, and null
     * strings are skipped, so {"x", null} keeps one id.
     */
    public void setIds(String[] value)
    {
        this.ids = new NonEmptyArrayOfTimeZoneIdType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.ids.getId().add(item);
                }
            }
        }
    }

    public void setReturnFullTimeZoneData(Boolean value)
    {
        this.returnFullTimeZoneData = value;
    }
}
