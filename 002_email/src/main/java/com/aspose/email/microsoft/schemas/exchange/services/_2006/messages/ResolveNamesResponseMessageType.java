/*
 * JAXB response message that adds a ResolutionSet element to the common response fields. The
 * unmarshaller fills it through field access, and the getter only reads it back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfResolutionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ResolveNamesResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseMessageType")
public class ResolveNamesResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "ResolutionSet")
    protected ArrayOfResolutionType resolutionSet;

    public ArrayOfResolutionType getResolutionSet()
    {
        // Null when the response had no ResolutionSet element.
        return resolutionSet;
    }
}
