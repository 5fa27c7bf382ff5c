package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * The reminders of an event as a Google calendar answers them: whether the calendar's default
 * reminders apply and the reminders set for the event (method, minutes before).
 */
class Reminders
{
    private boolean useDefault;
    private KeyValuePair[] overrides;

    final boolean getUseDefault()
    {
        return useDefault;
    }

    final void setUseDefault(boolean value)
    {
        useDefault = value;
    }

    final KeyValuePair[] getOverrides()
    {
        return overrides;
    }

    final void setOverrides(KeyValuePair[] value)
    {
        overrides = value;
    }
}
