/*
 * Wraps the reply Message text as a child element. JAXB sets it on unmarshalling, and getMessage
 * returns null when the element is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ReplyBodyType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyBodyType")
public class ReplyBodyType
{
    @XmlElement(name = "Message")
    protected String message;

    public String getMessage()
    {
        return message;
    }
}
