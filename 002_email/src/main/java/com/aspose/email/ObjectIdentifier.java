/*
 * Holds identifier strings keyed by service kind: EWS, WebDAV, Google, change key and parent
 * folder. Every read and write in getValue and setValue synchronizes on one private lock object.
 * Public getters expose three of the ids, and package setters route through setValue. A cleared id
 * therefore reads back as null rather than an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

public class ObjectIdentifier
{
    /**
     * Maps an ObjectIdentifierKeys key to its id; a key that is absent means there is no id.
     */
    private final Dictionary<String, String> values = new Dictionary<String, String>();

    /**
     * This private monitor guards values, so outside code that locks on the instance does not
     * contend with it.
     */
    private final Object lock = new Object();

    public ObjectIdentifier()
    {
    }

    ObjectIdentifier(String type, String value)
    {
        // The pair is stored as given, without setValue's blank check.
        values.addItem(type, value);
    }

    final String getValue(String key)
    {
        synchronized (lock)
        {
            // The containsKey check makes a missing key return null.
            return values.containsKey(key) ? values.get_Item(key) : null;
        }
    }

    // A null or blank value removes the key; any other value is stored.
    final void setValue(String key, String value)
    {
        synchronized (lock)
        {
            if (values.containsKey(key))
            {
                if (value == null)
                {
                    value = StringHelper.empty;
                }
                // A whitespace-only value counts as blank, so "  " removes the key, while " a " is
                // stored untrimmed.
                if (StringHelper.equals(StringHelper.trim(value), StringHelper.empty))
                {
                    values.removeItemByKey(key);
                }
                else
                {
                    values.set_Item(key, value);
                }
            }
            else
            {
                if (value == null)
                {
                    value = StringHelper.empty;
                }
                if (!StringHelper.equals(StringHelper.trim(value), StringHelper.empty))
                {
                    values.addItem(key, value);
                }
            }
        }
    }

    /**
     * Gets the EWS EntityId.
     */
    public final String getEWSId()
    {
        return getValue(ObjectIdentifierKeys.ews);
    }

    final void setEWSId(String value)
    {
        setValue(ObjectIdentifierKeys.ews, value);
    }

    /**
     * Gets WebDAV EntityId.
     */
    public final String getWebDavId()
    {
        return getValue(ObjectIdentifierKeys.webDav);
    }

    final void setWebDavId(String value)
    {
        setValue(ObjectIdentifierKeys.webDav, value);
    }

    /**
     * Gets GMail EntityId.
     */
    public final String getGoogleId()
    {
        return getValue(ObjectIdentifierKeys.google);
    }

    final void setGoogleId(String value)
    {
        setValue(ObjectIdentifierKeys.google, value);
    }

    final void setChangeKey(String value)
    {
        setValue(ObjectIdentifierKeys.changeKey, value);
    }

    final void setParentFolderId(String value)
    {
        setValue(ObjectIdentifierKeys.parentFolderId, value);
    }
}
