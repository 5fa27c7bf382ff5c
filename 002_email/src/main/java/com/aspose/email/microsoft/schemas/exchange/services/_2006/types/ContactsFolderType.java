/*
 * Adds a PermissionSet element to the base folder type, using the general PermissionSetType rather
 * than the calendar one; the getter returns null when the element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ContactsFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactsFolderType")
public class ContactsFolderType extends BaseFolderType
{
    @XmlElement(name = "PermissionSet")
    protected PermissionSetType permissionSet;

    public PermissionSetType getPermissionSet()
    {
        return permissionSet;
    }
}
