package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Represents a calendar of a Microsoft Graph mailbox.
 */
public class GraphCalendarInfo extends BaseRestObject
{
    private boolean canEdit;
    private boolean canShare;
    private boolean canViewPrivateItems;
    private int color;
    private int defaultOnlineMeetingProvider;
    private boolean defaultCalendar;
    private boolean removable;
    private boolean tallyingResponses;
    private MailAddress owner;

    GraphCalendarInfo(MapiPropertyCollection properties)
    {
        super(properties, new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME });
    }

    /**
     * Gets or sets the name of the calendar.
     */
    public String getName()
    {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        return prop == null ? StringHelper.EMPTY : prop.getString();
    }

    public void setName(String value)
    {
        getProperties().setProperty(KnownPropertyList.DISPLAY_NAME, value);
    }

    /**
     * Gets whether the user may write to the calendar.
     */
    public boolean canEdit()
    {
        return canEdit;
    }

    void canEdit(boolean value)
    {
        canEdit = value;
    }

    /**
     * Gets whether the user may share the calendar.
     */
    public boolean canShare()
    {
        return canShare;
    }

    void canShare(boolean value)
    {
        canShare = value;
    }

    /**
     * Gets whether the user may read the private items of the calendar.
     */
    public boolean canViewPrivateItems()
    {
        return canViewPrivateItems;
    }

    void canViewPrivateItems(boolean value)
    {
        canViewPrivateItems = value;
    }

    /**
     * Gets the color of the calendar ({@link GraphCalendarColor}).
     */
    public int getColor()
    {
        return color;
    }

    void setColor(int value)
    {
        color = value;
    }

    /**
     * Gets the default online meeting provider of the calendar ({@link GraphOnlineMeetingProvider}).
     */
    public int getDefaultOnlineMeetingProvider()
    {
        return defaultOnlineMeetingProvider;
    }

    void setDefaultOnlineMeetingProvider(int value)
    {
        defaultOnlineMeetingProvider = value;
    }

    /**
     * Gets whether this is the default calendar of the user.
     */
    public boolean isDefaultCalendar()
    {
        return defaultCalendar;
    }

    void setDefaultCalendar(boolean value)
    {
        defaultCalendar = value;
    }

    /**
     * Gets whether the calendar may be deleted.
     */
    public boolean isRemovable()
    {
        return removable;
    }

    void setRemovable(boolean value)
    {
        removable = value;
    }

    /**
     * Gets whether the calendar counts the answers to meeting requests.
     */
    public boolean isTallyingResponses()
    {
        return tallyingResponses;
    }

    void setTallyingResponses(boolean value)
    {
        tallyingResponses = value;
    }

    /**
     * Gets the owner of the calendar.
     */
    public MailAddress getOwner()
    {
        return owner;
    }

    void setOwner(MailAddress value)
    {
        owner = value;
    }
}
