/*
 * Represents a task list whose display name and item id live in a MAPI property collection held by
 * BaseRestObject, while the owner, shared and well-known name values are plain fields. fromJson
 * and toJson map these between a JSON property bag and the object. fromJsonArray converts each
 * array element and stores an ItemPath object URI in its properties, which getItemId later reads
 * back.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

public class GraphTaskListInfo extends BaseRestObject
{
    static final String resourceType = StringDecoder.decode(new byte[]{});

    // convert task list object to json
    static PropertyBag toJson(GraphTaskListInfo taskListInfo)
    {
        PropertyBag bag = new PropertyBag();
        // getDisplayName returns an empty string when the property is absent, so a list without a
        // name produces no key.
        if (!StringHelper.isNullOrEmpty(taskListInfo.getDisplayName()))
        {
            bag.put(StringDecoder.decode(new byte[]{}), taskListInfo.getDisplayName());
        }
        // The flags are written only when true, so a false owner or shared flag is omitted rather
        // than written as false.
        if (taskListInfo.isOwner())
        {
            bag.put(StringDecoder.decode(new byte[]{}), Boolean.valueOf(taskListInfo.isOwner()));
        }
        if (taskListInfo.isShared())
        {
            bag.put(StringDecoder.decode(new byte[]{}), Boolean.valueOf(taskListInfo.isShared()));
        }
        // The well-known name is always written, mapped from its int code to a name by getName.
        bag.put(StringDecoder.decode(new byte[]{}),
            GraphWellknownTaskListName.getName(GraphWellknownTaskListName.class, taskListInfo.getWellknownName()));
        return bag;
    }

    // Convert json to graph task list object
    static GraphTaskListInfo fromJson(PropertyBag orgValue)
    {
        // Uses the package constructor with a fresh collection, so the display name and object URI
        // start absent.
        GraphTaskListInfo taskListInfo = new GraphTaskListInfo(new MapiPropertyCollection());
        String display = orgValue.getString(StringDecoder.decode(new byte[]{}));
        // An empty or missing display name leaves the property unset, and getDisplayName then
        // returns an empty string.
        if (!StringHelper.isNullOrEmpty(display))
        {
            taskListInfo.setDisplayName(display);
        }
        if (orgValue.isPresent(StringDecoder.decode(new byte[]{})))
        {
            taskListInfo.setOwner(orgValue.getBoolean(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.isPresent(StringDecoder.decode(new byte[]{})))
        {
            taskListInfo.setShared(orgValue.getBoolean(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.isPresent(StringDecoder.decode(new byte[]{})))
        {
            // The name string is parsed back to its registered code and narrowed to int for the
            // field.
            taskListInfo.setWellknownName((int) GraphWellknownTaskListName.parse(GraphWellknownTaskListName.class,
                orgValue.getString(StringDecoder.decode(new byte[]{}))));
        }
        return taskListInfo;
    }

    // Convert json array to GraphTaskListInfoCollection
    static GraphTaskListInfoCollection fromJsonArray(PropertyBag jsonValue, int folder, String itemId)
    {
        GraphTaskListInfoCollection coll = new GraphTaskListInfoCollection();
        // When the array key is missing, the result is an empty collection rather than null.
        if (jsonValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            for (PropertyBag item : (Iterable<PropertyBag>) (Iterable) jsonValue.getArray(StringDecoder.decode(new byte[]{})))
            {
                GraphTaskListInfo taskListInfo = fromJson(item);
                ItemPath itemPath = new ItemPath(2, item.getAsString(""), null, resourceType, folder, itemId);
                // The object URI goes into the property collection under OBJECT_URI, where
                // getItemId reads it. A list built any other way reports an empty item id.
                taskListInfo.getProperties().setProperty(KnownPropertyList.OBJECT_URI, itemPath.getObjectUri());

                coll.add(taskListInfo);
            }
        }

        return coll;
    }


    private boolean owner;

    public final boolean isOwner()
    {
        return owner;
    }

    public final void setOwner(boolean value)
    {
        owner = value;
    }

    private boolean shared;

    public final boolean isShared()
    {
        return shared;
    }

    public final void setShared(boolean value)
    {
        shared = value;
    }

    private int wellknownName;

    public final int getWellknownName()
    {
        return wellknownName;
    }

    public final void setWellknownName(int value)
    {
        wellknownName = value;
    }

    public GraphTaskListInfo()
    {
        super(new MapiPropertyCollection(), new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME });
    }

    GraphTaskListInfo(MapiPropertyCollection properties)
    {
        super(properties, new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME });
    }

    public String getDisplayName()
    {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        return prop == null ? StringHelper.EMPTY : prop.getString();
    }

    public void setDisplayName(String value)
    {
        // An existing display name property is updated in place and a new one is added only when
        // none exists, so this setter never creates a second entry.
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        if (prop != null)
        {
            prop.setStringValue(value);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
        }
    }


    public String getItemId()
    {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
        // Returns an empty string rather than null when no object URI has been stored.
        return prop == null ? StringHelper.EMPTY : prop.getString();
    }
}
