package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents the answer of a free/busy query: the busy times of each calendar and group asked for.
 */
public class FreebusyResponse
{
    /**
     * The type of the resource.
     */
    public static final String KIND = "calendar#freeBusy";

    private DateTime start = new DateTime();
    private DateTime end = new DateTime();
    private final Dictionary<String, FreebusyGroupInfo> groups = new Dictionary<String, FreebusyGroupInfo>();
    private final Dictionary<String, FreebusyCalendarInfo> calendars = new Dictionary<String, FreebusyCalendarInfo>();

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
     * Gets the expansion of the groups, by group identifier.
     */
    public final Dictionary<String, FreebusyGroupInfo> getGroups()
    {
        return groups;
    }

    /**
     * Gets the free/busy information of the calendars, by calendar identifier.
     */
    public final Dictionary<String, FreebusyCalendarInfo> getCalendars()
    {
        return calendars;
    }
}
