/*
 * Holds a mixed list of plain, calendar and contacts folders in document order, bound by field.
 * Callers can use the lazy getter, or size and get, which both go through it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfFoldersType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFoldersType")
public class ArrayOfFoldersType
{
    /**
     * Each entry's class picks the element name on output, and each element read becomes its
     * mapped class, so one list keeps all three folder kinds in order.
     */
    @XmlElements({
        @XmlElement(name = "Folder", type = FolderType.class),
        @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
        @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class)
    })
    protected java.util.List<BaseFolderType> folderOrCalendarFolderOrContactsFolder;

    public java.util.List<BaseFolderType> getFolderOrCalendarFolderOrContactsFolder()
    {
        if (folderOrCalendarFolderOrContactsFolder == null)
        {
            folderOrCalendarFolderOrContactsFolder = new java.util.ArrayList<BaseFolderType>();
        }
        return this.folderOrCalendarFolderOrContactsFolder;
    }

    /**
     * Going through the getter means an empty container reports 0 rather than failing, though the
     * call leaves an empty list in the field.
     */
    public int size()
    {
        return getFolderOrCalendarFolderOrContactsFolder().size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size() minus 1; on an empty list, get(0)
     * throws.
     */
    public BaseFolderType get(int index)
    {
        return getFolderOrCalendarFolderOrContactsFolder().get(index);
    }
}
