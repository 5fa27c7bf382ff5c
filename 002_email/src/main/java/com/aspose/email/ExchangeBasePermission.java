package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class ExchangeBasePermission {

    private ExchangeFolderUserInfo userInfo;

    protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo) {
        setUserInfo(userInfo);
    }

    protected int permissionSet;

    /**
     * Gets or sets userInfo.
     *
     * @throws ArgumentNullException Occurs when userInfo is null.
     */
    public final ExchangeFolderUserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(ExchangeFolderUserInfo value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.userInfo = value;
    }

    /**
     * Gets the create items permission: true to allow to create items; otherwise false.
     */
    public final boolean canCreateItems() {
        return (permissionSet & 4) > 0;
    }

    /**
     * Sets the create items permission.
     */
    public final void canCreateItems(boolean value) {
        if (value) {
            permissionSet |= 4;
        } else {
            permissionSet &= ~4;
        }
    }

    /**
     * Gets the create sub folders permission: true to allow to create sub folders; otherwise false.
     */
    public final boolean canCreateSubFolders() {
        return (permissionSet & 0x80) > 0;
    }

    /**
     * Sets the create sub folders permission.
     */
    public final void canCreateSubFolders(boolean value) {
        if (value) {
            permissionSet |= 0x80;
        } else {
            permissionSet &= ~0x80;
        }
    }

    /**
     * Gets the folder owner permission: true if the user owns the folder; otherwise false.
     */
    public final boolean isFolderOwner() {
        return (permissionSet & 0x200) > 0;
    }

    /**
     * Sets the folder owner permission.
     */
    public final void setFolderOwner(boolean value) {
        if (value) {
            permissionSet |= 0x200;
        } else {
            permissionSet &= ~0x200;
        }
    }

    /**
     * Gets the visible folder permission: true if the user is able to see this folder; otherwise false.
     */
    public final boolean isFolderVisible() {
        return (permissionSet & 1) > 0;
    }

    /**
     * Sets the visible folder permission.
     */
    public final void setFolderVisible(boolean value) {
        if (value) {
            permissionSet |= 1;
        } else {
            permissionSet &= ~1;
        }
    }

    /**
     * Gets the folder contact permission: true to represent user as contact for this folder; otherwise false.
     */
    public final boolean isFolderContact() {
        return (permissionSet & 0x100) > 0;
    }

    /**
     * Sets the folder contact permission.
     */
    public final void setFolderContact(boolean value) {
        if (value) {
            permissionSet |= 0x100;
        } else {
            permissionSet &= ~0x100;
        }
    }

    /**
     * Gets the set of items the user is allowed to edit.
     */
    public final int getEditItems() {
        return (permissionSet & 0x60) >> 5;
    }

    /**
     * Sets the set of items the user is allowed to edit.
     */
    public final void setEditItems(int value) {
        permissionSet &= ~0x60;
        permissionSet |= (value << 5);
    }

    /**
     * Gets the set of items the user is allowed to delete.
     */
    public final int getDeleteItems() {
        return (permissionSet & 0x18) >> 3;
    }

    /**
     * Sets the set of items the user is allowed to delete.
     */
    public final void setDeleteItems(int value) {
        permissionSet &= ~0x18;
        permissionSet |= (value << 3);
    }
}
