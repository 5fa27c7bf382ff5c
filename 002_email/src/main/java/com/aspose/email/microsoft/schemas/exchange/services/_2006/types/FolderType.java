/*
 * Extends the base folder data with a permission set and an unread count, both bound as child
 * elements. The count is read-only here and is filled only by unmarshalling or by subclasses.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderType")
public class FolderType extends BaseFolderType
{
    @XmlElement(name = "PermissionSet")
    protected PermissionSetType permissionSet;
    /**
     * Boxed so that absence differs from zero: null means no UnreadCount element was present.
     */
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;

    public Integer getUnreadCount()
    {
        return unreadCount;
    }

    /**
     * True whenever the element was read, including a count of 0. Check this before unboxing
     * getUnreadCount, which returns null otherwise.
     */
    public boolean getUnreadCountSpecified()
    {
        return unreadCount != null;
    }

    public PermissionSetType getPermissionSet()
    {
        return permissionSet;
    }

    public void setPermissionSet(PermissionSetType value)
    {
        this.permissionSet = value;
    }
}
