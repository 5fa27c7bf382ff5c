/*
 * Base of the folder, calendar folder and contacts folder types, holding ids, class, display name,
 * counts and extended properties. XmlSeeAlso lets JAXB bind all three subclasses from this type.
 * Extended properties are kept in one list that a lazy getter, an array getter and an array setter
 * all share, and these treat a never-filled list differently.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BaseFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFolderType")
@XmlSeeAlso({FolderType.class, CalendarFolderType.class, ContactsFolderType.class})
public abstract class BaseFolderType
{
    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;
    @XmlElement(name = "FolderClass")
    protected String folderClass;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    // Boxed like the child folder count, so an absent element stays null rather than 0.
    @XmlElement(name = "TotalCount")
    protected Integer totalCount;
    @XmlElement(name = "ChildFolderCount")
    protected Integer childFolderCount;
    // Stays null until read, set or touched by the lazy getter, which matters to the array getter
    // below.
    @XmlElement(name = "ExtendedProperty")
    protected java.util.List<ExtendedPropertyType> extendedProperty;

    public FolderIdType getFolderId()
    {
        return folderId;
    }

    // Creates the list when null, so after one call the array getter returns an empty array
    // instead of null.
    public java.util.List<ExtendedPropertyType> getExtendedProperty()
    {
        if (extendedProperty == null)
        {
            extendedProperty = new java.util.ArrayList<ExtendedPropertyType>();
        }
        return this.extendedProperty;
    }

    // Unlike the lazy getter, this returns null when the list was never created; an existing but
    // empty list gives a length-0 array, and the array is a new copy.
    public ExtendedPropertyType[] getExtendedPropertyArray()
    {
        return extendedProperty == null ? null : extendedProperty.toArray(new ExtendedPropertyType[0]);
    }

    // Always replaces the list, so earlier entries are dropped rather than merged.
    public void setExtendedProperty(ExtendedPropertyType[] value)
    {
        // The list is created before the null check, so passing null clears the properties to an
        // empty list, and the array getter then returns a length-0 array rather than null.
        this.extendedProperty = new java.util.ArrayList<ExtendedPropertyType>();
        if (value != null)
        {
            for (ExtendedPropertyType item : value)
            {
                // Null entries are skipped, for example an input of a, null, b stores a and b, so
                // later output has no empty ExtendedProperty elements.
                if (item != null)
                {
                    this.extendedProperty.add(item);
                }
            }
        }
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String value)
    {
        this.displayName = value;
    }

    public String getFolderClass()
    {
        return folderClass;
    }

    public void setFolderClass(String value)
    {
        this.folderClass = value;
    }

    // Returns the boxed value as read, so callers must handle null when the element was absent.
    public Integer getChildFolderCountEx()
    {
        return childFolderCount;
    }

    public Integer getTotalCountEx()
    {
        return totalCount;
    }

    public FolderIdType getParentFolderId()
    {
        return parentFolderId;
    }
}
