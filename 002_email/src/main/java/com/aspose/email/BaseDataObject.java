package com.aspose.email;

/**
 * Represents a resource of a Google service: its type (kind), identifier and entity tag.
 */
public abstract class BaseDataObject
{
    private final String kind;
    private String id;
    private String eTag;

    protected BaseDataObject(String kind)
    {
        this(kind, null, null);
    }

    protected BaseDataObject(String kind, String id, String eTag)
    {
        this.kind = kind;
        this.id = id;
        this.eTag = eTag;
    }

    /**
     * Gets the type of the resource.
     */
    public final String getKind()
    {
        return kind;
    }

    /**
     * Gets or sets the identifier of the resource.
     */
    public final String getId()
    {
        return id;
    }

    public final void setId(String value)
    {
        id = value;
    }

    /**
     * Gets the entity tag of the resource.
     */
    public final String getETag()
    {
        return eTag;
    }
}
