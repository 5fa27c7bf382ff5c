package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * <p>Represents calendar user role.</p>
 */
public final class UserRole extends Enum {
    /**
     * <p>You do not have any access or rights to the resource.</p>
     */
    public static final int None = 0;
    /**
     * <p>You can view resource data but cannot perform any operations on it. Operations such as Add, Save, Modify, Book, Delete and Approve are not allowed.</p>
     */
    public static final int Reader = 1;
    /**
     * <p>You can add items into resource to make meetings, tasks, calendars etc. But removing other users data is not allowed.</p>
     */
    public static final int Contributor = 2;
    /**
     * <p>You can perform any other operation on the resource without any restrictions.</p>
     */
    public static final int Owner = 3;

    private UserRole() {
        // not instantiable
    }

    static {
        Enum.register(new Enum.SimpleEnum(UserRole.class, Integer.class) {{
                    addConstant(StringDecoder.decode(new byte[]{}), 0L);
                    addConstant(StringDecoder.decode(new byte[]{}), 1L);
                    addConstant(StringDecoder.decode(new byte[]{}), 2L);
                    addConstant(StringDecoder.decode(new byte[]{}), 3L);
                }});
    }
}
