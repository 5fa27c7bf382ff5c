/*
 * An item id variant that carries a RecurringMasterId XML attribute in addition to what
 * BaseItemIdType holds; the value is read-only here and is filled by JAXB through the field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type OccurrenceItemIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OccurrenceItemIdType")
public class OccurrenceItemIdType extends BaseItemIdType
{
    @XmlAttribute(name = "RecurringMasterId")
    protected String recurringMasterId;

    public String getRecurringMasterId()
    {
        return recurringMasterId;
    }
}
