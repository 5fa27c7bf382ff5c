package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Enum;

/**
 * The folder context for the calendar item types.
 *
 */
public final class ExchangeCalendarPermission extends ExchangeBasePermission {
    public ExchangeCalendarPermission(ExchangeFolderUserInfo userInfo) {
        super(userInfo);
    }

    /**
     * Gets the read items detail access permission.
     */
    public final int getReadItems() {
        return (permissionSet & 2) >> 1 |
                (permissionSet & 0x400) >> 9 |
                (permissionSet & 0x800) >> 9;

    }

    /**
     * Sets the read items detail access permission.
     */
    public final void setReadItems(int value) {
        switch (value) {
            case 0: //None
                permissionSet &= ~2;
                permissionSet &= ~0x400;
                permissionSet &= ~0x800;
                break;
            case 1: //FullDetails
                permissionSet |= 2;
                permissionSet &= ~0x400;
                permissionSet &= ~0x800;
                break;
            case 2: //TimeOnly
                permissionSet &= ~2;
                permissionSet |= 0x400;
                permissionSet &= ~0x800;
                break;
            case 4: //TimeAndSubjectAndLocation
                permissionSet &= ~2;
                permissionSet &= ~0x400;
                permissionSet |= 0x800;
                break;
        }
    }

    /**
     * Gets the permission level, or Custom when the permission set matches no defined level.
     */
    public final int getPermissionLevel() {
        Class enumClass =
                TypeConverter.toType(ExchangeCalendarPermissionLevel.class);
        Object objectValue = TypeConverter.toObject(permissionSet);
        if (Enum.isDefined(enumClass, objectValue)) {
            return permissionSet;
        }

        return ExchangeCalendarPermissionLevel.Custom;
    }

    /**
     * Sets the permission level.
     */
    public final void setPermissionLevel(int value) {
        permissionSet = value;
    }
}
