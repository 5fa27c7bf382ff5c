/*
 * Keeps time zone identifiers as strings, each written as an Id element, in a list that the getter
 * creates on first use and returns as the stored list itself.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfTimeZoneIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfTimeZoneIdType")
public class NonEmptyArrayOfTimeZoneIdType
{
    @XmlElement(name = "Id")
    protected java.util.List<String> id;

    public java.util.List<String> getId()
    {
        if (id == null)
        {
            id = new java.util.ArrayList<String>();
        }
        return this.id;
    }
}
