/*
 * Maps an element whose text content is the MIME data and whose CharacterSet attribute names its
 * character set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The EWS schema type MimeContentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MimeContentType")
public class MimeContentType
{
    @XmlValue
    protected String value;
    @XmlAttribute(name = "CharacterSet")
    protected String characterSet;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getCharacterSet()
    {
        return characterSet;
    }
}
