package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * <p>
 * Enumerates the days of the week, by their recurrence day codes (1 = Monday ... 7 = Sunday).
 * </p>
 */
public final class CalendarDay extends Enum {
    private CalendarDay() {
    }

    public static final int Monday = 1;
    public static final int Tuesday = 2;
    public static final int Wednesday = 3;
    public static final int Thursday = 4;
    public static final int Friday = 5;
    public static final int Saturday = 6;
    public static final int Sunday = 7;

    static {
        register(new Enum.SimpleEnum(CalendarDay.class, Integer.class) {
            {
                addConstant("Monday", 1L);
                addConstant("Tuesday", 2L);
                addConstant("Wednesday", 3L);
                addConstant("Thursday", 4L);
                addConstant("Friday", 5L);
                addConstant("Saturday", 6L);
                addConstant("Sunday", 7L);
            }
        });
    }
}
