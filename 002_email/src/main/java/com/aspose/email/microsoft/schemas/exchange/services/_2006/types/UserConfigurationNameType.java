/*
 * Binds an EWS user configuration name for JAXB: a Name attribute and two folder reference
 * elements. JAXB reads and writes the fields directly, so the two folder references, which have
 * getters only, are filled in by unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UserConfigurationNameType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationNameType")
public class UserConfigurationNameType
{
    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "DistinguishedFolderId")
    protected DistinguishedFolderIdType distinguishedFolderId;
    /**
     * Written as an attribute of the element rather than as a child element.
     */
    @XmlAttribute(name = "Name")
    protected String name;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public FolderIdType getFolderId()
    {
        return folderId;
    }

    public DistinguishedFolderIdType getDistinguishedFolderId()
    {
        return distinguishedFolderId;
    }
}
