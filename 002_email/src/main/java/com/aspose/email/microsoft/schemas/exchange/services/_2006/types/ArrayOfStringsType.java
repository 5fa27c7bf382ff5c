/*
 * Keeps plain strings under repeated String elements, bound by field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfStringsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfStringsType")
public class ArrayOfStringsType
{
    @XmlElement(name = "String")
    protected java.util.List<String> string;

    /**
     * Creates the list on first use and returns the same instance afterwards.
     */
    public java.util.List<String> getString()
    {
        if (string == null)
        {
            string = new java.util.ArrayList<String>();
        }
        return this.string;
    }
}
