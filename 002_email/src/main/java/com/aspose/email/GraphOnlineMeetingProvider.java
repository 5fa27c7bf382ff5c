/*
 * Defines four int provider codes, 0 through 3, and registers each one with a name in the system
 * Enum registry through SimpleEnum.
 */
package com.aspose.email;

public final class GraphOnlineMeetingProvider extends com.aspose.email.system.Enum
{
    /**
     * The class only carries constants and its registration, so it cannot be instantiated.
     */
    private GraphOnlineMeetingProvider()
    {
    }
    
    public static final int Unknown = 0;
    
    public static final int SkypeForBusiness = 1;

    public static final int SkypeForConsumer = 2;
    
    public static final int TeamsForBusiness = 3;
    
    /**
     * This runs once when the class loads, and only then are the four constants registered with
     * their names.
     */
    static
    {
        register(new SimpleEnum(GraphOnlineMeetingProvider.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Unknown);
                addConstant(StringDecoder.decode(new byte[]{}), SkypeForBusiness);
                addConstant(StringDecoder.decode(new byte[]{}), SkypeForConsumer);
                addConstant(StringDecoder.decode(new byte[]{}), TeamsForBusiness);
            }
        });
    }        
}
