package com.aspose.email;

/**
 * Reflects the enumeration of the different notification methods.
 */
public final class NotificationMethod extends com.aspose.email.system.Enum {
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationMethod.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
    
    private NotificationMethod() {
    }
    
    /**
     *  Notifications are sent by email.
     */
    public static final int Email = 0;
    /**
     *  Notifications are sent by SMS.
     */
    public static final int Sms = 1;

}
