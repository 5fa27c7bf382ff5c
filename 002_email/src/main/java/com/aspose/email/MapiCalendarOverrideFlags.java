package com.aspose.email;

/**
 *  Represents the OverrideFlags properties of a recurring appointment. 
 * 
*/
public final class MapiCalendarOverrideFlags extends com.aspose.email.system.Enum {
    
    /**
     * Meeting Subject is overridden.
     */
    public static final int Subject = 0x00000001;
    
    /**
     * Meeting Type is overridden.
     */
    public static final int MeetingType = 0x00000002;
    
    /**
     * Reminder Delta is overridden.
     */
    public static final int ReminderDelta = 0x00000004;
    
    /**
     * Reminder is overridden.
     */
    public static final int Reminder = 0x00000008;
    
    /**
     * Location is overridden.
     */
    public static final int Location = 0x00000010;
    
    /**
     * Busy/Free status is overridden.
     */
    public static final int BusyStatus = 0x00000020;
    
    /**
     * Attachments in this exception are overriden.
     */
    public static final int Attachment = 0x00000040;
    
    /**
     * Subtype is overriden.
     */
    public static final int Subtype = 0x00000080;
    
    /**
     * Appointment Color is overriden.
     */
    public static final int AppointmentColor = 0x00000100;
    
    /**
     * Meeting Body Exception is overriden.
     */
    public static final int ExceptionalBody = 0x00000200;
    
    private MapiCalendarOverrideFlags() {
    }
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarOverrideFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[0]), 1);
                addConstant(StringDecoder.decode(new byte[0]), 2);
                addConstant(StringDecoder.decode(new byte[0]), 4);
                addConstant(StringDecoder.decode(new byte[0]), 8);
                addConstant(StringDecoder.decode(new byte[0]), 16);
                addConstant(StringDecoder.decode(new byte[0]), 32);
                addConstant(StringDecoder.decode(new byte[0]), 64);
                addConstant(StringDecoder.decode(new byte[0]), 128);
                addConstant(StringDecoder.decode(new byte[0]), 256);
                addConstant(StringDecoder.decode(new byte[0]), 512);
            }
        });
    };
}
