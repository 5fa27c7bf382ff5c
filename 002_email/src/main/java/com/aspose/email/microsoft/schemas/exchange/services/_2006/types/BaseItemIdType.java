package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type BaseItemIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseItemIdType")
@XmlSeeAlso({ItemIdType.class, RequestAttachmentIdType.class, OccurrenceItemIdType.class, RecurringMasterItemIdType.class})
public abstract class BaseItemIdType
{
}
