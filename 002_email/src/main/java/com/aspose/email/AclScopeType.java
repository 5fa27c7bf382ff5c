/*
 * Defines the integer codes 0 to 3 for the type of an access control scope and registers them with
 * the shared enum support so each code is paired with a name.
 */
package com.aspose.email;

/**
 * Enumerates the type of the scope.
 */
public final class AclScopeType extends com.aspose.email.system.Enum {
    private AclScopeType() { }

    /**
     * Default scope.
     */
    public static final int Default = 0;

    /**
     * User scope.
     */
    public static final int user = 1;

    /**
     * Group scope.
     */
    public static final int group = 2;

    /**
     * Domain scope.
     */
    public static final int domain = 3;

    static {
        // The values 0 to 3 added here match the public constants above, so a new constant also
        // needs its own addConstant call here.
        register(new SimpleEnum(AclScopeType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }
}
