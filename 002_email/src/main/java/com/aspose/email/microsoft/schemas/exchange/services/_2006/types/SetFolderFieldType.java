/*
 * Wraps one folder object as the payload of a folder field change, extending
 * FolderChangeDescriptionType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SetFolderFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFolderFieldType")
public class SetFolderFieldType extends FolderChangeDescriptionType
{
    /**
     * The element name follows the runtime class: a CalendarFolderType value is written as
     * CalendarFolder and a FolderType as Folder, and on reading, the element name picks the class.
     */
    @XmlElements({
        @XmlElement(name = "Folder", type = FolderType.class),
        @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
        @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class)
    })
    protected BaseFolderType item1;

    /**
     * Stores the reference without copying; there is no getter.
     */
    public void setItem1(BaseFolderType value)
    {
        this.item1 = value;
    }
}
