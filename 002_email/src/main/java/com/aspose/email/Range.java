package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Represents a time span in which a calendar is busy.
 */
public class Range
{
    private DateTime start = new DateTime();
    private DateTime end = new DateTime();

    /**
     * Gets or sets the start of the time span.
     */
    public final DateTime getStart()
    {
        return start.Clone();
    }

    public final void setStart(DateTime value)
    {
        start = value.Clone();
    }

    /**
     * Gets or sets the end of the time span.
     */
    public final DateTime getEnd()
    {
        return end.Clone();
    }

    public final void setEnd(DateTime value)
    {
        end = value.Clone();
    }
}
