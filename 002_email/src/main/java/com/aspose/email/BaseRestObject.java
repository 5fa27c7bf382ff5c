package com.aspose.email;

/**
 * Base class of the objects the Microsoft Graph client returns (folders, task lists, calendars):
 * their data is held as MAPI properties.
 */
public abstract class BaseRestObject
{
    private final MapiPropertyCollection properties;
    private final PropertyDescriptor[] knownProperties;

    /**
     * @param properties The properties of the object.
     * @param knownProperties The properties the object is read and written by.
     */
    protected BaseRestObject(MapiPropertyCollection properties, PropertyDescriptor[] knownProperties)
    {
        this.properties = properties == null ? new MapiPropertyCollection() : properties;
        this.knownProperties = knownProperties == null ? new PropertyDescriptor[0] : knownProperties;
    }

    /**
     * Gets the properties of the object.
     */
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /**
     * Gets the properties the object is read and written by.
     */
    PropertyDescriptor[] getKnownProperties()
    {
        return knownProperties;
    }
}
