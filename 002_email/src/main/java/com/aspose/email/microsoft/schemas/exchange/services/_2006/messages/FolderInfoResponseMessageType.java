/*
 * Response message carrying a set of folders, which JAXB reads into the folders field.
 * getFoldersArray offers the same contents as a plain array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FolderInfoResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderInfoResponseMessageType")
public class FolderInfoResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;

    public ArrayOfFoldersType getFolders()
    {
        return folders;
    }

    /**
     * Returns null when the reply had no Folders element. Otherwise it copies the wrapper's list
     * into a new array, so changing the array leaves the list untouched. For a list of three
     * folders the result has length three, in list order.
     */
    public BaseFolderType[] getFoldersArray()
    {
        return folders == null ? null : folders.getFolderOrCalendarFolderOrContactsFolder().toArray(new BaseFolderType[0]);
    }
}
