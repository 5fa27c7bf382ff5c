/*
 * Concrete alternate-id type whose three values, an id, a mailbox and an id format, are all
 * written as attributes of one element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type AlternateIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateIdType")
public class AlternateIdType extends AlternateIdBaseType
{
    /**
     * As attributes, each value is left out when null; only id has a getter, so mailbox and format
     * are set only for marshalling.
     */
    @XmlAttribute(name = "Id")
    protected String id;
    @XmlAttribute(name = "Mailbox")
    protected String mailbox;
    @XmlAttribute(name = "Format")
    protected IdFormatType format;

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        this.id = value;
    }

    public void setMailbox(String value)
    {
        this.mailbox = value;
    }

    public void setFormat(IdFormatType value)
    {
        this.format = value;
    }
}
