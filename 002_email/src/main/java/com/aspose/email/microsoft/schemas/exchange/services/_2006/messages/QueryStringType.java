/*
 * JAXB value holder for a query string element with an optional ResetCache flag. Both fields are
 * set through setters and read straight from the fields by the marshaller.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type QueryStringType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryStringType")
public class QueryStringType
{
    /**
     * Boxed so that null omits ResetCache instead of writing false.
     */
    @XmlElement(name = "ResetCache")
    protected Boolean resetCache;
    @XmlElement(name = "Value")
    protected String value;

    public void setResetCache(Boolean value)
    {
        this.resetCache = value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
