package com.aspose.email;

/**
 * Contains occurance context of a reminder
 * 
 */
public final class ReminderRelated extends com.aspose.email.system.Enum {
    /**
     * Occurs before or after the start of the event or during the execution of
     * the Action
     */
    public static final int Start = 0;
    /**
     * Occurs before or after the end of the event or during the execution of
     * the Action
     */
    public static final int End = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderRelated.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private ReminderRelated() {
    }
}
