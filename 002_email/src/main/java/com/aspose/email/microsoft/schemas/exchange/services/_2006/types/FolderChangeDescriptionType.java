/*
 * Abstract base for one folder update entry, holding the path of the field to change. JAXB writes
 * the path under one of three element names chosen by its class, and @XmlSeeAlso adds
 * SetFolderFieldType to the binding context so the concrete subclass is known.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FolderChangeDescriptionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeDescriptionType")
@XmlSeeAlso({SetFolderFieldType.class})
public abstract class FolderChangeDescriptionType
{
    // JAXB picks FieldURI, IndexedFieldURI or ExtendedFieldURI by matching the runtime class of
    // item against the listed types. When reading, the element name decides which class is
    // created.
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
