/*
 * Carries a phone call identifier as the Id attribute of its element rather than as child text.
 * The setter and getter read and write that single string with no checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PhoneCallIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallIdType")
public class PhoneCallIdType
{
    @XmlAttribute(name = "Id")
    protected String id;

    public void setId(String value)
    {
        this.id = value;
    }

    public String getId()
    {
        return id;
    }
}
