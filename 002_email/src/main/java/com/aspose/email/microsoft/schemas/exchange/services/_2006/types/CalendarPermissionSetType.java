/*
 * Wraps the CalendarPermissions element of a calendar folder's permission set, filled by JAXB
 * through field access. The getter returns null when that element is absent, and
 * CalendarFolderType reaches this object through getPermissionSet().
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarPermissionSetType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionSetType")
public class CalendarPermissionSetType
{
    @XmlElement(name = "CalendarPermissions")
    protected ArrayOfCalendarPermissionsType calendarPermissions;

    public ArrayOfCalendarPermissionsType getCalendarPermissions()
    {
        return calendarPermissions;
    }
}
