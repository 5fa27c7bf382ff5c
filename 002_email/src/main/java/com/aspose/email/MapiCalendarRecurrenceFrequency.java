/*
 * Defines the recurrence frequency codes as int constants and registers them in a static block
 * with the shared Enum registry as a simple, non-flag Integer enum.
 */
package com.aspose.email;

/**
 *  Represents MAPI Calendar Recurrence Frequency. 
 * 
*/
public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum {
    
    /**
     * Frequency is not set.
     */
    public static final int None = 0x0000;
    
    /**
     * Happens every day.
     */
    public static final int Daily = 0x200a;
    
    /**
     * Happens every week.
     */
    public static final int Weekly = 0x200b;
    
    /**
     * Happens every month.
     */
    public static final int Monthly = 0x200c;
    
    /**
     * Happens every year.
     */
    public static final int Yearly = 0x200d;
    
    /**
     * Private, so the class only serves as a holder of constants.
     */
    private MapiCalendarRecurrenceFrequency() {
    }
    
    static {
        // The registered values 8202 to 8205 equal the hex constants 0x200a to 0x200d, so each
        // frequency constant, including None as 0, has a registered entry.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[0]), 0);
                addConstant(StringDecoder.decode(new byte[0]), 8202);
                addConstant(StringDecoder.decode(new byte[0]), 8203);
                addConstant(StringDecoder.decode(new byte[0]), 8204);
                addConstant(StringDecoder.decode(new byte[0]), 8205);
            }
        });
    };
}
