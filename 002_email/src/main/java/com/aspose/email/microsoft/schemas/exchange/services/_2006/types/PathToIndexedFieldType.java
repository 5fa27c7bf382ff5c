/*
 * A path written as a FieldURI attribute, whose value comes from DictionaryURIType, together with
 * a FieldIndex string attribute; ObjectFactory.getFactoryPath wraps instances as IndexedFieldURI
 * elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PathToIndexedFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToIndexedFieldType")
public class PathToIndexedFieldType extends BasePathToElementType
{
    @XmlAttribute(name = "FieldIndex")
    protected String fieldIndex;
    @XmlAttribute(name = "FieldURI")
    protected DictionaryURIType fieldURI;

    public void setFieldIndex(String value)
    {
        this.fieldIndex = value;
    }

    public void setFieldURI(DictionaryURIType value)
    {
        this.fieldURI = value;
    }
}
