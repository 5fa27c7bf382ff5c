/*
 * Defines user access levels as int constants from 0 (no access) to 3 (owner), and registers them
 * with Enum under names. fromString and toString look those names up through Enum.parse and
 * Enum.getName.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** Defines the access of a user. */
public final class GraphUserRole extends Enum {
    /** No access */
    public static final int None = 0;
    /** Read-only access */
    public static final int Reader = 1;
    /** Read-write access */
    public static final int Contributor = 2;
    /** Owner access */
    public static final int Owner = 3;

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private GraphUserRole() {
    }

    static {
        // Runs when the class is initialized, which a call to fromString or toString triggers, so
        // both lookups see the four registered constants.
        Enum.register(new Enum.SimpleEnum(GraphUserRole.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    public static long fromString(String userRole) {
        return Enum.parse(GraphUserRole.class, userRole);
    }

    public static String toString(long userRole) {
        return Enum.getName(GraphUserRole.class, userRole);
    }

}
