package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Enum;

/**
 * Provides methods to manage Exchange folder permissions with detailed access.
 * */
public final class ExchangeFolderPermission extends ExchangeBasePermission {
    public ExchangeFolderPermission(ExchangeFolderUserInfo userInfo) {
        super(userInfo);
    }

    /**
     * Gets the read items detail access permission.
     */
    public final int getReadItems() {
        return (permissionSet & 2) >> 1;
    }

    /**
     * Sets the read items detail access permission.
     */
    public final void setReadItems(int value) {
        if (value == ExchangeFolderPermissionReadAccess.FullDetails) {
            permissionSet |= 2;
        } else {
            permissionSet &= ~2;
        }
    }

    /**
     * Gets the permission level, or Custom when the permission set matches no defined level.
     */
    public final int getPermissionLevel() {
        Class enumClass =
                TypeConverter.toType(ExchangeFolderPermissionLevel.class);
        Object objectValue = TypeConverter.toObject(permissionSet);
        if (Enum.isDefined(enumClass, objectValue)) {
            return permissionSet;
        }

        return ExchangeFolderPermissionLevel.Custom;
    }

    /**
     * Sets the permission level.
     */
    public final void setPermissionLevel(int value) {
        permissionSet = value;
    }
}
