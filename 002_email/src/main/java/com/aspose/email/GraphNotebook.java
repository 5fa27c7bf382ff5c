/*
 * Maps a notebook record between a JSON property bag and a plain Java object. fromJson copies each
 * key it finds into the matching setter. Timestamps go through DateTimeOffset.parse, the nested
 * identity sets and links through their own converters, and the role string through GraphUserRole.
 * toJson walks the same fields in the same order and writes only those that are set. fromJsonArray
 * runs fromJson on each element of an array held under one key, then replaces each element's id
 * with one built by ItemPath, so ids in a returned collection are ItemPath ids rather than the raw
 * values.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.DateTimeOffset;

public class GraphNotebook
{
    /**
     * Resource type handed to ItemPath when fromJsonArray builds the id of each notebook in a
     * collection.
     */
    static final String resourceType = StringDecoder.decode(new byte[]{});
    
    // Convert json to graph notebook object
    static GraphNotebook fromJson(PropertyBag orgValue)
    {
        // Each field is set only when its key is present, so absent keys leave fields at their
        // initial values: null for references and Boolean flags, 0 for userRole, and a
        // default-constructed DateTimeOffset for both timestamps.
        GraphNotebook notebook = new GraphNotebook();
        
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            // The nested object is converted by GraphIdentitySet.fromPropertyBag, not stored as a
            // raw bag.
            notebook.setCreatedBy(GraphIdentitySet.fromPropertyBag(orgValue.getObject(StringDecoder.decode(new byte[]{}))));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            // The timestamp arrives as a string and is parsed by DateTimeOffset.parse before it
            // reaches the setter.
            notebook.setCreatedDateTime(DateTimeOffset.parse(orgValue.getString(StringDecoder.decode(new byte[]{}))));
        }
        if (orgValue.containsKey(""))
        {
            notebook.setId(orgValue.getString(""));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            // setDefault takes a primitive boolean that is boxed into defaultFlag, so isDefault
            // stays null until this key is read or the setter is called.
            notebook.setDefault(orgValue.getBoolean(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            // setShared takes a Boolean, hence the explicit boxing here, unlike the default flag
            // above.
            notebook.setShared(Boolean.valueOf(orgValue.getBoolean(StringDecoder.decode(new byte[]{}))));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            notebook.setLastModifiedBy(GraphIdentitySet.fromPropertyBag(orgValue.getObject(StringDecoder.decode(new byte[]{}))));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            notebook.setLastModifiedDateTime(DateTimeOffset.parse(orgValue.getString(StringDecoder.decode(new byte[]{}))));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            notebook.setLinks(GraphNotebookLinks.fromJson(orgValue.getObject(StringDecoder.decode(new byte[]{}))));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            notebook.setDisplayName(orgValue.getString(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            notebook.setSectionGroupsUrl(orgValue.getString(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            notebook.setSectionsUrl(orgValue.getString(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            notebook.setSelf(orgValue.getString(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            // The role name in the JSON is turned into the int code that userRole stores, and
            // toJson turns it back with GraphUserRole.toString.
            notebook.setUserRole((int) GraphUserRole.fromString(orgValue.getString(StringDecoder.decode(new byte[]{}))));
        }

        return notebook;
    }
    
    // Convert GraphNotebook to json
    static PropertyBag toJson(GraphNotebook graphNotebook)
    {
        // Keys are added in the same order fromJson reads them, and any field whose getter returns
        // null is left out of the bag entirely.
        PropertyBag bag = new PropertyBag();
        if (graphNotebook.getCreatedBy() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), GraphIdentitySet.toPropertyBag(graphNotebook.getCreatedBy()));
        }
        if (graphNotebook.getCreatedDateTime() != null)
        {
            // Timestamps are written back as strings, and the Object cast fixes which add overload
            // is chosen.
            bag.add(StringDecoder.decode(new byte[]{}), (Object) graphNotebook.getCreatedDateTime().toString(""));
        }
        if (graphNotebook.getId() != null)
        {
            bag.add("", (Object) graphNotebook.getId());
        }
        if (graphNotebook.isDefault() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), graphNotebook.isDefault());
        }
        if (graphNotebook.isShared() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), graphNotebook.isShared());
        }
        if (graphNotebook.getLastModifiedBy() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), GraphIdentitySet.toPropertyBag(graphNotebook.getLastModifiedBy()));
        }
        if (graphNotebook.getLastModifiedDateTime() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), (Object) graphNotebook.getLastModifiedDateTime().toString(""));
        }
        if (graphNotebook.getLinks() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), GraphNotebookLinks.toJson(graphNotebook.getLinks()));
        }
        if (graphNotebook.getDisplayName() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), (Object) graphNotebook.getDisplayName());
        }
        if (graphNotebook.getSectionGroupsUrl() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), (Object) graphNotebook.getSectionGroupsUrl());
        }
        if (graphNotebook.getSectionsUrl() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), (Object) graphNotebook.getSectionsUrl());
        }
        if (graphNotebook.getSelf() != null)
        {
            bag.add(StringDecoder.decode(new byte[]{}), (Object) graphNotebook.getSelf());
        }
        // The role is written for any non-negative value, including 0, which is the field's
        // initial value when no role was ever read; only a negative role leaves the key out.
        if (graphNotebook.getUserRole() >= 0)
        {
            bag.add(StringDecoder.decode(new byte[]{}), (Object) GraphUserRole.toString(graphNotebook.getUserRole()));
        }
        return bag;
    }
        
    // Convert json array to GraphNotebookCollection
    public static GraphNotebookCollection fromJsonArray(PropertyBag jsonValue, int folder, String itemId)
    {
        // When the array key is missing, the result is an empty collection rather than null.
        GraphNotebookCollection coll = new GraphNotebookCollection();

        if (jsonValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            // The raw array is cast through a raw Iterable to Iterable<PropertyBag>, so an element
            // that is not a PropertyBag fails with a ClassCastException when it is assigned to
            // item.
            for (PropertyBag item : (Iterable<PropertyBag>) (Iterable) jsonValue.getArray(StringDecoder.decode(new byte[]{})))
            {
                GraphNotebook insightItem = fromJson(item);
                // The path combines the element's own id string, the caller's folder and itemId,
                // and resourceType, and ItemPath.toId then overwrites the id that fromJson set.
                ItemPath itemPath = new ItemPath(12, item.getAsString(""), null, resourceType, folder, itemId);
                insightItem.setId(ItemPath.toId(itemPath));
                coll.add(insightItem);
            }
        }

        return coll;
    }

    // The user who created the notebook.
    private GraphIdentitySet createdBy;
    public final GraphIdentitySet getCreatedBy()
    {
        return createdBy;
    }
    final void setCreatedBy(GraphIdentitySet value)
    {
        createdBy = value;
    }
    
    // The date and time the notebook was created.
    private DateTimeOffset createdDateTime = new DateTimeOffset();
    public final DateTimeOffset getCreatedDateTime()
    {
        return createdDateTime.Clone();
    }
    final void setCreatedDateTime(DateTimeOffset value)
    {
        createdDateTime = value.Clone();
    }
    
    // The unique identifier of the notebook.
    private String notebookId;
    public final String getId()
    {
        return notebookId;
    }
    final void setId(String value)
    {
        notebookId = value;
    }
    
    // Indicates whether it is the user's default notebook.
    private Boolean defaultFlag;
    /**
     * Boxed so that null marks a flag never read or set, and toJson writes the key only when it is
     * non-null.
     */
    public final Boolean isDefault()
    {
        return defaultFlag;
    }
    final void setDefault(boolean value)
    {
        defaultFlag = value;
    }
    
    // Indicates whether the notebook is shared.
    private Boolean sharedFlag = null;
    public final Boolean isShared()
    {
        return sharedFlag;
    }
    final void setShared(Boolean value)
    {
        sharedFlag = value;
    }
    
    // The user who most recently modified the notebook.
    private GraphIdentitySet lastModifiedBy;
    public final GraphIdentitySet getLastModifiedBy()
    {
        return lastModifiedBy;
    }
    final void setLastModifiedBy(GraphIdentitySet value)
    {
        lastModifiedBy = value;
    }
    
    // The date and time the notebook was last modified.
    private DateTimeOffset lastModifiedDateTime = new DateTimeOffset();
    public final DateTimeOffset getLastModifiedDateTime()
    {
        return lastModifiedDateTime.Clone();
    }
    final void setLastModifiedDateTime(DateTimeOffset value)
    {
        lastModifiedDateTime = value.Clone();
    }
    
    // Links for opening the notebook.
    private GraphNotebookLinks links;
    public final GraphNotebookLinks getLinks()
    {
        return links;
    }

    public final void setLinks(GraphNotebookLinks value)
    {
        links = value;
    }

    // The name of the notebook.
    private String displayName;
    public final String getDisplayName()
    {
        return displayName;
    }

    public final void setDisplayName(String value)
    {
        displayName = value;
    }
    
    // URL of the section groups in the notebook.
    private String sectionGroupsUrl;
    public final String getSectionGroupsUrl()
    {
        return sectionGroupsUrl;
    }
    final void setSectionGroupsUrl(String value)
    {
        sectionGroupsUrl = value;
    }
    
    // URL of the sections in the notebook.
    private String sectionsUrl;
    public final String getSectionsUrl()
    {
        return sectionsUrl;
    }
    final void setSectionsUrl(String value)
    {
        sectionsUrl = value;
    }
    
    // The endpoint where you can get details about the notebook.
    private String self;
    public final String getSelf()
    {
        return self;
    }
    final void setSelf(String value)
    {
        self = value;
    }
    
    // The role of the user for the notebook.
    private int userRole;
    /**
     * Holds a GraphUserRole code as an int; it defaults to 0 until fromJson or the setter assigns
     * it.
     */
    public final int getUserRole()
    {
        return userRole;
    }
    final void setUserRole(int value)
    {
        userRole = value;
    }        
}
