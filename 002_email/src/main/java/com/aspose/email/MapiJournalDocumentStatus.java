/*
 * Defines the document statuses for journal items as single-bit int flags, registered with the
 * Enum base as a FlaggedEnum.
 */
package com.aspose.email;

/// 
/// This enumeration represents document status for Journal item. 
/// 
public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum
{
    /**
     * Zero means that no status bit is set. For example, Printed | Saved gives 1 | 2 = 3.
     */
    public final static int None = 0;
    public final static int Printed = 1;
    public final static int Saved = 2;
    public final static int Routed = 4;
    public final static int Posted = 8;

    static 
    {
        // Each value is one bit (1, 2, 4, 8). A new status needs an unused power of two, both as a
        // field and here.
        register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
            }
        });
    }

    private MapiJournalDocumentStatus()
    {
    }
}
