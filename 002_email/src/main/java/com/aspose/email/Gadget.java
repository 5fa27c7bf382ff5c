/*
 * Holds the fields of a calendar event gadget as read from the service; setters fill them, and
 * only the preferences map has a getter.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * A gadget of a Google calendar event, as the service answers it.
 */
class Gadget
{
    private String title;
    private String iconLink;
    /**
     * Width and height stay 0 until set.
     */
    private int width;
    private int height;
    private String display;
    private String type;
    private String link;
    /**
     * Made once and final; callers add entries to the returned map instead of replacing it.
     */
    private final Dictionary<String, String> preferences = new Dictionary<String, String>();

    final void setTitle(String value)
    {
        title = value;
    }

    final void setIconLink(String value)
    {
        iconLink = value;
    }

    final void setWidth(int value)
    {
        width = value;
    }

    final void setHeight(int value)
    {
        height = value;
    }

    final void setDisplay(String value)
    {
        display = value;
    }

    final void setType(String value)
    {
        type = value;
    }

    final void setLink(String value)
    {
        link = value;
    }

    final Dictionary<String, String> getPreferences()
    {
        return preferences;
    }
}
