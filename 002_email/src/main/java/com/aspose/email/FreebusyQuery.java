package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a free/busy query: the interval and the calendars whose busy times are asked for.
 */
public class FreebusyQuery
{
    private DateTime start = new DateTime();
    private DateTime end = new DateTime();
    private String timeZone;
    private Integer groupExpansionMax;
    private Integer calendarExpansionMax;
    private final List<String> calendarIds = new List<String>();

    /**
     * Initializes a new instance of the FreebusyQuery class.
     */
    public FreebusyQuery()
    {
    }

    /**
     * Gets or sets the start of the interval.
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
     * Gets or sets the end of the interval.
     */
    public final DateTime getEnd()
    {
        return end.Clone();
    }

    public final void setEnd(DateTime value)
    {
        end = value.Clone();
    }

    /**
     * Gets or sets the time zone of the answer; UTC where none is given.
     */
    public final String getTimeZone()
    {
        return timeZone;
    }

    public final void setTimeZone(String value)
    {
        timeZone = value;
    }

    /**
     * Gets or sets the maximal count of calendars a group is expanded to; null for the service default.
     */
    public final Integer getGroupExpansionMax()
    {
        return groupExpansionMax;
    }

    public final void setGroupExpansionMax(Integer value)
    {
        groupExpansionMax = value;
    }

    /**
     * Gets or sets the maximal count of calendars answered for; null for the service default.
     */
    public final Integer getCalendarExpansionMax()
    {
        return calendarExpansionMax;
    }

    public final void setCalendarExpansionMax(Integer value)
    {
        calendarExpansionMax = value;
    }

    /**
     * Gets the identifiers of the calendars and groups to query.
     */
    public final List<String> getCalendarIds()
    {
        return calendarIds;
    }
}
