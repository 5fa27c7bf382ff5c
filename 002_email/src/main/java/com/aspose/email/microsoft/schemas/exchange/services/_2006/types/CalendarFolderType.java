/*
 * Extends the base folder type with one PermissionSet element, whose calendar-specific permission
 * set is exposed read-only and is null when the XML carries no PermissionSet.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarFolderType")
public class CalendarFolderType extends BaseFolderType
{
    @XmlElement(name = "PermissionSet")
    protected CalendarPermissionSetType permissionSet;

    public CalendarPermissionSetType getPermissionSet()
    {
        return permissionSet;
    }
}
