/*
 * Holds one internet message header as read from XML. The name comes from the HeaderName attribute
 * and the header text from the element's content, and both are read-only here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The EWS schema type InternetHeaderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternetHeaderType")
public class InternetHeaderType
{
    @XmlAttribute(name = "HeaderName")
    protected String headerName;
    @XmlValue
    protected String value;

    public String getHeaderName()
    {
        return headerName;
    }

    public String getValue()
    {
        return value;
    }
}
