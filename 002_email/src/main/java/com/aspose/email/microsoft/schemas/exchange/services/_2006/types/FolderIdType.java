/*
 * Identifies a folder through two optional XML attributes, Id and ChangeKey. As a BaseFolderIdType
 * subclass, it fills the FolderId choice of FolderChangeType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FolderIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderIdType")
public class FolderIdType extends BaseFolderIdType
{
    /**
     * Both attributes are plain Strings with no validation. JAXB leaves out any attribute whose
     * field is null.
     */
    @XmlAttribute(name = "Id")
    protected String id;
    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        this.id = value;
    }

    public String getChangeKey()
    {
        return changeKey;
    }

    public void setChangeKey(String value)
    {
        this.changeKey = value;
    }
}
