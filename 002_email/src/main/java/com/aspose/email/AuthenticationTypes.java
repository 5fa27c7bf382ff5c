package com.aspose.email;

import com.aspose.email.system.EnumExtensions;

/**
 * The authentication schemes an OAuth credential answers for.
 */
final class AuthenticationTypes extends com.aspose.email.system.Enum
{
    private AuthenticationTypes()
    {
    }

    /**
     * The Bearer scheme.
     */
    static final int bearer = 0;

    /**
     * The OAuth scheme.
     */
    static final int oauth = 1;

    /**
     * Gets the name of the scheme, as servers give it.
     */
    static String getName(int value)
    {
        return EnumExtensions.toString(AuthenticationTypes.class, value);
    }

    static
    {
        register(new SimpleEnum(AuthenticationTypes.class, Integer.class)
        {
            {
                addConstant("Bearer", 0L);
                addConstant("OAuth", 1L);
            }
        });
    }
}
