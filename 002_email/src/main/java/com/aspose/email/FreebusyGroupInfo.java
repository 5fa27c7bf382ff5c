package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents the free/busy information of a group: the calendars it was expanded to.
 */
public class FreebusyGroupInfo
{
    private String groupId;
    private final List<String> calendarIdList = new List<String>();
    private final List<ErrorDetails> errorList = new List<ErrorDetails>();

    /**
     * Gets or sets the identifier of the group.
     */
    public final String getGroupId()
    {
        return groupId;
    }

    public final void setGroupId(String value)
    {
        groupId = value;
    }

    /**
     * Gets the identifiers of the calendars of the group.
     */
    public final List<String> getCalendarIdList()
    {
        return calendarIdList;
    }

    /**
     * Gets the errors met for the group.
     */
    public final List<ErrorDetails> getErrorList()
    {
        return errorList;
    }
}
