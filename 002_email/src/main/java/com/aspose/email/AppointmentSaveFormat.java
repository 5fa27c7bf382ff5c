package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * <p>
 * Enumerates the formats an appointment can be saved in.
 * </p>
 */
public final class AppointmentSaveFormat extends Enum {
    private AppointmentSaveFormat() {
    }

    /**
     * iCalendar (RFC 5545) format.
     */
    public static final int Ics = 0;

    /**
     * Outlook message (MSG) format.
     */
    public static final int Msg = 1;

    static {
        register(new Enum.SimpleEnum(AppointmentSaveFormat.class, Integer.class) {
            {
                addConstant("Ics", 0L);
                addConstant("Msg", 1L);
            }
        });
    }
}
