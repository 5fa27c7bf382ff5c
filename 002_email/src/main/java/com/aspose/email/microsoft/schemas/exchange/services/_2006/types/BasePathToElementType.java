package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BasePathToElementType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePathToElementType")
@XmlSeeAlso({PathToUnindexedFieldType.class, PathToExtendedFieldType.class, PathToIndexedFieldType.class})
public abstract class BasePathToElementType
{
}
