/*
 * Holds one usage entry as plain mutable state: each getter returns its field as stored and each
 * setter replaces it, with no validation or cross-field checks.
 */
package com.aspose.email;

/**
 A usage entry of a metered licence: the quantity consumed under a name or key.
*/
class LicenseEntry
{
    /**
     * Boxed, so an unset id reads back as null rather than zero; parentId and value behave the
     * same.
     */
    private Long id;

    private Long parentId;

    private String name;

    private String key;

    private String unit;

    private Double value;

    /**
     * Starts false, so a new entry reads as disabled until setEnabled(true) is called.
     */
    private boolean enabled;

    public Long getId()
    {
        return id;
    }

    public void setId(Long value)
    {
        id = value;
    }

    public Long getParentId()
    {
        return parentId;
    }

    public void setParentId(Long value)
    {
        parentId = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String value)
    {
        key = value;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String value)
    {
        unit = value;
    }

    public Double getValue()
    {
        return value;
    }

    public void setValue(Double value)
    {
        this.value = value;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
