package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SetFolderFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFolderFieldType")
public class SetFolderFieldType extends FolderChangeDescriptionType
{
    @XmlElement(name = "Item")
    protected PathToExtendedFieldType item;
    @XmlElement(name = "Item1")
    protected FolderType item1;

    public void setItem(PathToExtendedFieldType value)
    {
        this.item = value;
    }

    public void setItem1(FolderType value)
    {
        this.item1 = value;
    }
}
