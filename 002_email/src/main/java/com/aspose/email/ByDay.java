package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Recurrence day of the week.
 */
public class ByDay {

    private int nthOccurrence;
    private int dayOfWeek;

    /**
     * Initializes ByDay with day of week only and ALL occurances of the month will match (first Monday, second Monday, third Monday, etc).
     */
    public ByDay(int dayOfWeek) {
        this.setNthOccurrence(0);
        this.setDayOfWeek(dayOfWeek);
    }

    /**
     * Initializes ByDay with day of week and nth occurance of the month. Example for third Monday you will call ByDay(3, DayOfWeek.Monday).
     */
    public ByDay(int nthOccurrence, int dayOfWeek) {
        this.setNthOccurrence(nthOccurrence);
        this.setDayOfWeek(dayOfWeek);
    }

    /**
     * The nth occurrence of the month. Example: Monday(nthOccurrence=1) is the first monday of the month.
     */
    public final int getNthOccurrence() {
        return this.nthOccurrence;
    }

    public final void setNthOccurrence(int value) {
        if (value < -53 || value > 53)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        this.nthOccurrence = value;
    }

    /**
     * The day of week.
     */
    public final int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final void setDayOfWeek(int value) {
        this.dayOfWeek = value;
    }

    /**
     * If true all occureances (first, second, etc) are matched.
     */
    public final boolean isAllOccurrences() {
        return getNthOccurrence() == 0;
    }

    protected boolean equals(ByDay other) {
        if (ObjectHelper.referenceEquals(null, other))
            return false;

        if (ObjectHelper.referenceEquals(this, other))
            return true;

        return other.nthOccurrence == this.nthOccurrence
                && ObjectHelper.areEqual(Integer.valueOf(other.dayOfWeek), Integer.valueOf(this.dayOfWeek));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return equals((ByDay) obj);
    }

    @Override
    public int hashCode() {
        return 1;
    }

}
