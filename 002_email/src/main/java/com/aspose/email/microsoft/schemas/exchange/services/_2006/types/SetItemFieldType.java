package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SetItemFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetItemFieldType")
public class SetItemFieldType extends ItemChangeDescriptionType
{
    @XmlElement(name = "Item1")
    protected MessageType item1;
    @XmlElement(name = "Item")
    protected PathToUnindexedFieldType item;

    public void setItem1(MessageType value)
    {
        this.item1 = value;
    }

    public void setItem(PathToUnindexedFieldType value)
    {
        this.item = value;
    }
}
