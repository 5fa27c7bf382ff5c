/*
 * Response message holding the parent object of a folder search, bound from the RootFolder
 * element, with status data from ResponseMessageType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindFolderParentType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindFolderResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderResponseMessageType")
public class FindFolderResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "RootFolder")
    protected FindFolderParentType rootFolder;

    /**
     * Returns null if no RootFolder element arrived.
     */
    public FindFolderParentType getRootFolder()
    {
        return rootFolder;
    }
}
