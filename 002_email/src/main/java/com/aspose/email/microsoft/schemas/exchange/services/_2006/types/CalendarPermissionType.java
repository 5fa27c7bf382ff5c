/*
 * Describes one user's permissions on a calendar folder as read from XML: a user id, five optional
 * Boolean flags, edit and delete actions, a read-access level and an overall permission level.
 * Every field is a reference type that JAXB leaves null when its element is absent. Eight of the
 * values pair a getter with a Specified method that reports whether the value is present, so
 * callers can test presence before using it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CalendarPermissionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionType")
public class CalendarPermissionType
{
    @XmlElement(name = "UserId")
    protected UserIdType userId;
    @XmlElement(name = "CanCreateItems")
    protected Boolean canCreateItems;
    @XmlElement(name = "CanCreateSubFolders")
    protected Boolean canCreateSubFolders;
    /**
     * Field names drop the Is prefix of their elements, so IsFolderOwner becomes folderOwner,
     * while the accessors put the prefix back as isFolderOwner(), isFolderVisible() and
     * isFolderContact().
     */
    @XmlElement(name = "IsFolderOwner")
    protected Boolean folderOwner;
    @XmlElement(name = "IsFolderVisible")
    protected Boolean folderVisible;
    @XmlElement(name = "IsFolderContact")
    protected Boolean folderContact;
    @XmlElement(name = "EditItems")
    protected PermissionActionType editItems;
    @XmlElement(name = "DeleteItems")
    protected PermissionActionType deleteItems;
    @XmlElement(name = "ReadItems")
    protected CalendarPermissionReadAccessType readItems;
    @XmlElement(name = "CalendarPermissionLevel")
    protected CalendarPermissionLevelType calendarPermissionLevel;

    public UserIdType getUserId()
    {
        return userId;
    }

    public CalendarPermissionLevelType getCalendarPermissionLevel()
    {
        return calendarPermissionLevel;
    }

    /**
     * Returns the boxed Boolean as is. Unboxing it into a boolean when the element was absent
     * throws NullPointerException, which checking canCreateItemsSpecified() first avoids.
     */
    public Boolean canCreateItems()
    {
        return canCreateItems;
    }

    public boolean canCreateItemsSpecified()
    {
        return canCreateItems != null;
    }

    public Boolean canCreateSubFolders()
    {
        return canCreateSubFolders;
    }

    public boolean canCreateSubFoldersSpecified()
    {
        return canCreateSubFolders != null;
    }

    public PermissionActionType getDeleteItems()
    {
        return deleteItems;
    }

    /**
     * A presence test only: true means a DeleteItems element was read, not that deletion is
     * permitted, since the value itself is a PermissionActionType.
     */
    public boolean getDeleteItemsSpecified()
    {
        return deleteItems != null;
    }

    public PermissionActionType getEditItems()
    {
        return editItems;
    }

    public boolean getEditItemsSpecified()
    {
        return editItems != null;
    }

    public Boolean isFolderContact()
    {
        return folderContact;
    }

    public boolean isFolderContactSpecified()
    {
        return folderContact != null;
    }

    public Boolean isFolderOwner()
    {
        return folderOwner;
    }

    public boolean isFolderOwnerSpecified()
    {
        return folderOwner != null;
    }

    public Boolean isFolderVisible()
    {
        return folderVisible;
    }

    public boolean isFolderVisibleSpecified()
    {
        return folderVisible != null;
    }

    public CalendarPermissionReadAccessType getReadItems()
    {
        return readItems;
    }

    public boolean getReadItemsSpecified()
    {
        return readItems != null;
    }
}
