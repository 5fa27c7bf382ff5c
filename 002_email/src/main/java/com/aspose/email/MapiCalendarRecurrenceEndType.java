package com.aspose.email;

/**
 *  Represents MAPI Calendar Recurrence End Type.
 * 
*/
public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum {
    
    /**
     * Indicates no end type is set.
     */
    public static final int None = 0x0;
    
    /**
     * Indicates an end type like 'end by this date'.
     */
    public static final int EndAfterDate = 0x2021;
    
    /**
     * Indicates an end type after the number of occurrences like 'End after X occurrences'.
     */
    public static final int EndAfterNOccurrences = 0x2022;
    
    /**
     * Indicates an end type of 'no end date'.
     */
    public static final int NeverEnd = 0x2023;
    
    private MapiCalendarRecurrenceEndType() {
    }
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[0]), 0);
                addConstant(StringDecoder.decode(new byte[0]), 8225);
                addConstant(StringDecoder.decode(new byte[0]), 8226);
                addConstant(StringDecoder.decode(new byte[0]), 8227);
            }
        });
    };
}
