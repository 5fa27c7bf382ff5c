/*
 * Item id variant that adds an OccurrenceId attribute to the base id type. JAXB fills the
 * attribute and a getter exposes it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RecurringMasterItemIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurringMasterItemIdType")
public class RecurringMasterItemIdType extends BaseItemIdType
{
    @XmlAttribute(name = "OccurrenceId")
    protected String occurrenceId;

    public String getOccurrenceId()
    {
        return occurrenceId;
    }
}
