/*
 * Defines the basic MAPI message flags as long bit values, registered with the Enum base as a
 * FlaggedEnum keyed to Long. Each field is a single power of two, and the static block registers
 * the same values in the same order.
 */
package com.aspose.email;

/// 
/// This enumeration contains basic message flags. 
/// 
public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
    /**
     * Zero means that no flag bit is set. A read message with attachments carries READ | HASATTACH
     * = 1 | 16 = 17.
     */
    public final static long MSGFLAG_ZERO = 0L;
    public final static long MSGFLAG_READ = 1L;
    public final static long MSGFLAG_UNMODIFIED = 2L;
    public final static long MSGFLAG_SUBMIT = 4L;
    public final static long MSGFLAG_UNSENT = 8L;
    public final static long MSGFLAG_HASATTACH = 16L;
    public final static long MSGFLAG_FROMME = 32L;
    public final static long MSGFLAG_ASSOCIATED = 64L;
    public final static long MSGFLAG_RESEND = 128L;
    public final static long MSGFLAG_NOTIFYREAD = 256L;
    public final static long MSGFLAG_NOTIFYUNREAD = 512L;
    public final static long MSGFLAG_EVERREAD = 1024L;
    /**
     * The values 2048 and 16384 are not defined, so the bits jump from 1024 to 4096 and from 8192
     * to 32768.
     */
    public final static long MSGFLAG_ORIGIN_X400 = 4096L;
    public final static long MSGFLAG_ORIGIN_INTERNET = 8192L;
    public final static long MSGFLAG_ORIGIN_MISC_EXT = 32768L;

    static 
    {
        // Long is the value type here, unlike the Integer-based journal enums, so every registered
        // value is a long literal matching its field.
        register(new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class, Long.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 32L);
                addConstant(StringDecoder.decode(new byte[]{}), 64L);
                addConstant(StringDecoder.decode(new byte[]{}), 128L);
                addConstant(StringDecoder.decode(new byte[]{}), 256L);
                addConstant(StringDecoder.decode(new byte[]{}), 512L);
                addConstant(StringDecoder.decode(new byte[]{}), 1024L);
                addConstant(StringDecoder.decode(new byte[]{}), 4096L);
                addConstant(StringDecoder.decode(new byte[]{}), 8192L);
                addConstant(StringDecoder.decode(new byte[]{}), 32768L);
            }
        });
    }

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private MapiMessageFlags()
    {
    }
}
