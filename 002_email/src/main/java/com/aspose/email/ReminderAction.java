package com.aspose.email;

/**
 * Contains the type of action this alarm performs
 */
public final class ReminderAction extends com.aspose.email.system.Enum {
    /**
     * Play a sound
     */
    public static final int Audio = 0;
    /**
     * Display the associated content for the reminder
     */
    public static final int Display = 1;
    /**
     * Email the reminder
     */
    public static final int Email = 2;
    /**
     * Execute a procedure
     */
    public static final int Procedure = 3;
    /**
     * No action
     */
    public static final int None = 4;
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderAction.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });

    }
    ///private ctor for static enum class
    private ReminderAction() {
    }

}
