/*
 * JAXB request body carrying the id of an item and a dial string. Callers fill both through the
 * setters before marshalling. With field access, JAXB reads the fields directly, so the class
 * needs no getters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PlayOnPhoneType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlayOnPhoneType")
public class PlayOnPhoneType extends BaseRequestType
{
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    /**
     * Plain text element; a null value leaves DialString out of the marshalled XML.
     */
    @XmlElement(name = "DialString")
    protected String dialString;

    public void setItemId(ItemIdType value)
    {
        this.itemId = value;
    }

    public void setDialString(String value)
    {
        this.dialString = value;
    }
}
