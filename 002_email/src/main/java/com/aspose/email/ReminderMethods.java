/*
 * Defines the three reminder delivery methods as int constants and registers their names with the
 * Enum registry so values convert to and from text.
 */
package com.aspose.email;

/**
 * Contains the reminder method
 * 
 */
public final class ReminderMethods extends com.aspose.email.system.Enum {
    public static final int email = 0;
    public static final int sms = 1;
    public static final int popup = 2;
    static {
        // Each addConstant pairs a name with the same numeric value as the matching field, 0 to 2.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });

    }
    ///private ctor for static enum class
    private ReminderMethods() {
    }

}
