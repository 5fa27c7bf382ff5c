/*
 * Gives the HTTP methods of a Graph request as int constants and registers their names with the
 * enum support when the class loads.
 */
package com.aspose.email;

/**
 * The HTTP method of a Microsoft Graph request.
 */
final class RequestMethod extends com.aspose.email.system.Enum
{
    private RequestMethod()
    {
    }

    public static final int Get = 0;

    public static final int Post = 1;

    public static final int Patch = 2;

    public static final int Put = 3;

    public static final int Delete = 4;

    static
    {
        // Each name and long value registered here must match the int constant above it, or the
        // name looked up for a value will differ.
        register(new SimpleEnum(RequestMethod.class, Integer.class)
        {
            {
                addConstant("Get", 0L);
                addConstant("Post", 1L);
                addConstant("Patch", 2L);
                addConstant("Put", 3L);
                addConstant("Delete", 4L);
            }
        });
    }
}
