/*
 * Builds a calendar view for a request. Its only field is written as the MaxEntriesReturned
 * attribute, which JAXB omits when the Integer is left null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarViewType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarViewType")
public class CalendarViewType
{
    @XmlAttribute(name = "MaxEntriesReturned")
    protected Integer maxEntriesReturned;

    public void setMaxEntriesReturned(Integer value)
    {
        this.maxEntriesReturned = value;
    }
}
