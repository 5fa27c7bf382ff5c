/*
 * Response message holding the expansion of a distribution list. JAXB unmarshals the DLExpansion
 * element into the field, and status data comes from ResponseMessageType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDLExpansionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ExpandDLResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLResponseMessageType")
public class ExpandDLResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "DLExpansion")
    protected ArrayOfDLExpansionType dLExpansion;

    /**
     * Returns null if the response carried no DLExpansion element.
     */
    public ArrayOfDLExpansionType getDLExpansion()
    {
        return dLExpansion;
    }
}
