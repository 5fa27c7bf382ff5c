/*
 * Abstract base for one item update entry, holding the path of the field it touches. @XmlSeeAlso
 * registers the set, delete and append subclasses with JAXB, so instances of them stored through
 * this type can be bound.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ItemChangeDescriptionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeDescriptionType")
@XmlSeeAlso({SetItemFieldType.class, DeleteItemFieldType.class, AppendToItemFieldType.class})
public abstract class ItemChangeDescriptionType
{
    // The element name follows the class of item: an unindexed path is written as FieldURI, an
    // indexed one as IndexedFieldURI and an extended one as ExtendedFieldURI.
    @XmlElements({
        @XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
        @XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
        @XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class)
    })
    protected BasePathToElementType item;

    public void setItem(BasePathToElementType value)
    {
        this.item = value;
    }
}
