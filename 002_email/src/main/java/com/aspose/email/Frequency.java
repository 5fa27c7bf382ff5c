/*
 * Int constants for the FREQ part of a recurrence rule: None is 0, and Secondly (1) through Yearly
 * (7) rise with the length of the period. The static block registers the same names and values
 * with the Enum base.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The frequency of a recurrence rule (the FREQ part), as RecurrenceRule.getFrequency() gives it.
 */
final class Frequency extends Enum
{
    /**
     * Private, so the class is used only through its constants.
     */
    private Frequency()
    {
    }

    static final int None = 0;

    static final int Secondly = 1;

    static final int Minutely = 2;

    static final int Hourly = 3;

    static final int Daily = 4;

    static final int Weekly = 5;

    static final int Monthly = 6;

    static final int Yearly = 7;

    static {
        // Each name and number here must match its constant above.
        register(new Enum.SimpleEnum(Frequency.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Secondly", 1L);
                addConstant("Minutely", 2L);
                addConstant("Hourly", 3L);
                addConstant("Daily", 4L);
                addConstant("Weekly", 5L);
                addConstant("Monthly", 6L);
                addConstant("Yearly", 7L);
            }
        });
    }
}
