package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents the free/busy information of one calendar.
 */
public class FreebusyCalendarInfo
{
    private String calendarId;
    private final List<Range> rangeList = new List<Range>();
    private final List<ErrorDetails> errorList = new List<ErrorDetails>();

    /**
     * Gets or sets the identifier of the calendar.
     */
    public final String getCalendarId()
    {
        return calendarId;
    }

    public final void setCalendarId(String value)
    {
        calendarId = value;
    }

    /**
     * Gets the time spans in which the calendar is busy.
     */
    public final List<Range> getRangeList()
    {
        return rangeList;
    }

    /**
     * Gets the errors met for the calendar.
     */
    public final List<ErrorDetails> getErrorList()
    {
        return errorList;
    }
}
