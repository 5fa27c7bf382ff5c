/*
 * Wraps the repeated CalendarPermission elements in one list bound by field. Its lazy getter is
 * the only way in.
 */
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
    protected java.util.List<CalendarPermissionType> calendarPermission;

    /**
     * Never returns null: an absent element set yields an empty list, and later additions go into
     * the field that JAXB writes out.
     */
    public java.util.List<CalendarPermissionType> getCalendarPermission()
    {
        if (calendarPermission == null)
        {
            calendarPermission = new java.util.ArrayList<CalendarPermissionType>();
        }
        return this.calendarPermission;
    }
}
