/*
 * Defines the MAPI item kinds as plain int constants from 0 to 7, and registers the same values
 * with the shared Enum base once, when the class loads. The ints used elsewhere then match
 * registered constants.
 */
package com.aspose.email;

/// 
/// MAPI item types. 
/// 
public final class MapiItemType extends com.aspose.email.system.Enum
{
    public final static int None = 0;
    public final static int Message = 1;
    public final static int Contact = 2;
    public final static int Calendar = 3;
    public final static int DistList = 4;
    public final static int Journal = 5;
    public final static int Note = 6;
    public final static int Task = 7;

    /**
     * Each addConstant value matches a field in the same order. Adding a field therefore needs a
     * matching addConstant line here.
     */
    static 
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(MapiItemType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }

    /**
     * The private constructor means the class only holds constants and cannot be instantiated.
     */
    private MapiItemType()
    {
    }
}
