/*
 * Collects permission entries under repeated Permission elements, with JAXB reading the field
 * directly. Both add and the getter work on the same lazily created list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfPermissionsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPermissionsType")
public class ArrayOfPermissionsType
{
    @XmlElement(name = "Permission")
    protected java.util.List<PermissionType> permission;

    /**
     * Never returns null; the first call stores an empty list that later additions and output
     * share.
     */
    public java.util.List<PermissionType> getPermission()
    {
        if (permission == null)
        {
            permission = new java.util.ArrayList<PermissionType>();
        }
        return this.permission;
    }

    /**
     * Appends through the lazy getter, so order of calls sets the order of Permission elements
     * written.
     */
    public void add(PermissionType item)
    {
        getPermission().add(item);
    }
}
