package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfCalendarPermissionsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarPermissionsType")
public class ArrayOfCalendarPermissionsType
{
    @XmlElement(name = "CalendarPermission")
    protected CalendarPermissionType calendarPermission;

    public CalendarPermissionType getCalendarPermission()
    {
        return calendarPermission;
    }
}
