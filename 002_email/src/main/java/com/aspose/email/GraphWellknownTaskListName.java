/*
 * Defines three common task list kinds as int constants 0 to 2 and registers them with Enum.
 * Unlike GraphUserRole, it adds no parsing helpers of its own.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** Defines a set of common task list types. */
public final class GraphWellknownTaskListName extends Enum {
    /** None */
    public static final int none = 0;
    /** Default list */
    public static final int defaultList = 1;
    /** Flagged emails list */
    public static final int flaggedEmails = 2;

    private GraphWellknownTaskListName() {
    }

    static {
        // Each registered value matches one constant above, with Integer as the underlying type.
        Enum.register(new Enum.SimpleEnum(GraphWellknownTaskListName.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

}
