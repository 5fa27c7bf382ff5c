/*
 * Defines five int constants naming notification kinds (event creation, change, cancellation,
 * response and agenda). When the class loads, it registers a matching SimpleEnum with the shared
 * Enum registry, with one named entry for each value from 0 to 4.
 */
package com.aspose.email;

/**
 * Type declaration class defining possible notification types.
 */
public final class NotificationType extends com.aspose.email.system.Enum {
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationType.class, Integer.class) {
            {
                // Each registered value must equal the int field of the same kind below; for
                // example, Agenda is 4, the fifth entry.
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }
    
    /**
     * The private constructor means the class only carries constants and can't be instantiated
     * from outside.
     */
    private NotificationType() {
    }
    
    /**
     * Event creation notification.
     */
    public static final int EventCreation = 0;
    /**
     * Event change notification.
     */
    public static final int EventChange = 1;
    /**
     * Event cancellation notification.
     */
    public static final int EventCancellation = 2;
    /**
     * Event response notification.
     */
    public static final int EventResponse = 3;
    /**
     * Agenda notification.
     */
    public static final int Agenda = 4;

}
