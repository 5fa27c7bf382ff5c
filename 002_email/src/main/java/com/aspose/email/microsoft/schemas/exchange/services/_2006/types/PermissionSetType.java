/*
 * JAXB-bound holder for one optional Permissions element. Callers either pass a ready
 * ArrayOfPermissionsType or a plain array, which is copied into a new wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PermissionSetType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionSetType")
public class PermissionSetType
{
    @XmlElement(name = "Permissions")
    protected ArrayOfPermissionsType permissions;

    public ArrayOfPermissionsType getPermissions()
    {
        return permissions;
    }

    public void setPermissions(ArrayOfPermissionsType value)
    {
        this.permissions = value;
    }

    /**
     * Always replaces the field with a fresh wrapper, so a null array yields an empty, non-null
     * Permissions value rather than none. Null entries are skipped, so {a, null, b} stores a and
     * b.
     */
    public void setPermissions(PermissionType[] value)
    {
        this.permissions = new ArrayOfPermissionsType();
        if (value != null)
        {
            for (PermissionType item : value)
            {
                if (item != null)
                {
                    this.permissions.getPermission().add(item);
                }
            }
        }
    }
}
