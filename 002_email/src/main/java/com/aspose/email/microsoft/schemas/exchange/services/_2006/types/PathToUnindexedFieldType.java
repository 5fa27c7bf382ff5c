/*
 * A path that names a field by a single FieldURI attribute from UnindexedFieldURIType;
 * getFactoryPath wraps instances of it as FieldURI elements, and an unset value leaves the
 * attribute out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PathToUnindexedFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToUnindexedFieldType")
public class PathToUnindexedFieldType extends BasePathToElementType
{
    @XmlAttribute(name = "FieldURI")
    protected UnindexedFieldURIType fieldURI;

    public void setFieldURI(UnindexedFieldURIType value)
    {
        this.fieldURI = value;
    }
}
