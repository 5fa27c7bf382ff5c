/*
 * Describes one user's rights on a folder as JAXB fields mapped to EWS elements: the user, a named
 * permission level, boolean rights and per-action scopes. Every field is a wrapper type or an
 * enum, so null means the element is absent, and each ...Specified method reports exactly that by
 * testing for null. Getters and setters read and write the fields directly with no validation, so
 * a caller can combine a level with individual rights freely.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PermissionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionType")
public class PermissionType
{
    @XmlElement(name = "UserId")
    protected UserIdType userId;
    @XmlElement(name = "CanCreateItems")
    protected Boolean canCreateItems;
    @XmlElement(name = "CanCreateSubFolders")
    protected Boolean canCreateSubFolders;
    /**
     * These field names drop the Is prefix of their element names, while the accessors keep it, as
     * in isFolderOwner and setIsFolderOwner.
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
    protected PermissionReadAccessType readItems;
    @XmlElement(name = "PermissionLevel")
    protected PermissionLevelType permissionLevel;

    public UserIdType getUserId()
    {
        return userId;
    }

    public void setUserId(UserIdType value)
    {
        this.userId = value;
    }

    public PermissionLevelType getPermissionLevel()
    {
        return permissionLevel;
    }

    public void setPermissionLevel(PermissionLevelType value)
    {
        this.permissionLevel = value;
    }

    /**
     * Returns the wrapper as stored, so unboxing it to boolean throws NullPointerException when
     * the element was absent. Check canCreateItemsSpecified first.
     */
    public Boolean canCreateItems()
    {
        return canCreateItems;
    }

    /**
     * True whenever a value was set or read from XML, whether that value is true or false.
     */
    public boolean canCreateItemsSpecified()
    {
        return canCreateItems != null;
    }

    public void setCanCreateItems(Boolean value)
    {
        this.canCreateItems = value;
    }

    public Boolean canCreateSubFolders()
    {
        return canCreateSubFolders;
    }

    public boolean canCreateSubFoldersSpecified()
    {
        return canCreateSubFolders != null;
    }

    public void setCanCreateSubFolders(Boolean value)
    {
        this.canCreateSubFolders = value;
    }

    public PermissionActionType getDeleteItems()
    {
        return deleteItems;
    }

    /**
     * Like every Specified method here, this only tests the field for null and says nothing about
     * which action value it holds.
     */
    public boolean getDeleteItemsSpecified()
    {
        return deleteItems != null;
    }

    public void setDeleteItems(PermissionActionType value)
    {
        this.deleteItems = value;
    }

    public PermissionActionType getEditItems()
    {
        return editItems;
    }

    public boolean getEditItemsSpecified()
    {
        return editItems != null;
    }

    public void setEditItems(PermissionActionType value)
    {
        this.editItems = value;
    }

    /**
     * Null here means IsFolderContact was absent, which is distinct from Boolean.FALSE.
     */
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

    public PermissionReadAccessType getReadItems()
    {
        return readItems;
    }

    public boolean getReadItemsSpecified()
    {
        return readItems != null;
    }

    public void setReadItems(PermissionReadAccessType value)
    {
        this.readItems = value;
    }

    /**
     * Passing null makes the Specified check false, and JAXB then leaves the IsFolderContact
     * element out of the output.
     */
    public void setIsFolderContact(Boolean value)
    {
        this.folderContact = value;
    }

    public void setIsFolderOwner(Boolean value)
    {
        this.folderOwner = value;
    }

    public void setIsFolderVisible(Boolean value)
    {
        this.folderVisible = value;
    }
}
