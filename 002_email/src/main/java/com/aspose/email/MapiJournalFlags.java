/*
 * Defines the extra journal-item flags: one bit, HasAttachment, plus zero for none.
 */
package com.aspose.email;

/// 
/// This enumeration represents extra flags for journal item. 
/// 
public final class MapiJournalFlags extends com.aspose.email.system.Enum
{
    /// 
    /// No extra flags. 
    /// 
    public final static int None = 0;
    /**
     * 1073741824 is 2^30, the single bit 0x40000000.
     */
    public final static int HasAttachment = 1073741824;

    static 
    {
        // It is registered with Integer values, since 2^30 still fits in a positive int.
        register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1073741824L);
            }
        });
    }

    private MapiJournalFlags()
    {
    }
}
