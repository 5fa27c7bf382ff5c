/*
 * JAXB request carrying the entry to resolve and a flag for whether full contact data should be
 * returned. Both are set through setters and marshalled from the fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ResolveNamesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesType")
public class ResolveNamesType extends BaseRequestType
{
    /**
     * Boxed Boolean: null leaves ReturnFullContactData out of the request instead of sending
     * false.
     */
    @XmlElement(name = "ReturnFullContactData")
    protected Boolean returnFullContactData;
    @XmlElement(name = "UnresolvedEntry")
    protected String unresolvedEntry;

    public void setReturnFullContactData(Boolean value)
    {
        this.returnFullContactData = value;
    }

    public void setUnresolvedEntry(String value)
    {
        this.unresolvedEntry = value;
    }
}
