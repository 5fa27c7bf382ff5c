/*
 * Response message carrying the parent object of an item search. JAXB fills it from the RootFolder
 * element, and status data comes from ResponseMessageType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindItemResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemResponseMessageType")
public class FindItemResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "RootFolder")
    protected FindItemParentType rootFolder;

    /**
     * Null when the response had no RootFolder element.
     */
    public FindItemParentType getRootFolder()
    {
        return rootFolder;
    }
}
