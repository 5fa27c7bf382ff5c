package com.aspose.email;

/**
 * Specifies event Type. This enumeration allows a bitwise combination of its member values.
 
 *
 */
public final class EventTypes extends com.aspose.email.system.Enum {
    /**
     * Default no events.
     */
    public static final int None = 0;

    /**
     * An object has been copied.
     */
    public static final int Copied = 1;

    /**
     * An object has been created.
     */
    public static final int Created = 2;

    /**
     * An object has been deleted.
     */
    public static final int Deleted = 4;

    /**
     * Free/busy information has been changed.
     */
    public static final int FreeBusyChanged = 8;

    /**
     * An object has been modified.
     */
    public static final int Modified = 16;

    /**
     * An object has been moved.
     */
    public static final int Moved = 32;

    /**
     * A new message has arrived.
     */
    public static final int NewMail = 64;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum
                .FlaggedEnum(EventTypes.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 8L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 16L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 32L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 64L);
            }
        });
    }

    private EventTypes() {
    }
}
