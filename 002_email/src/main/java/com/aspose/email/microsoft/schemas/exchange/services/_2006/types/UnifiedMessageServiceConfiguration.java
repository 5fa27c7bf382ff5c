/*
 * Exposes three values that JAXB fills from the UmEnabled, PlayOnPhoneDialString and
 * PlayOnPhoneEnabled elements. There are no setters, so the object is only read after
 * unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UnifiedMessageServiceConfiguration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnifiedMessageServiceConfiguration")
public class UnifiedMessageServiceConfiguration
{
    @XmlElement(name = "UmEnabled")
    protected Boolean umEnabled;
    @XmlElement(name = "PlayOnPhoneDialString")
    protected String playOnPhoneDialString;
    @XmlElement(name = "PlayOnPhoneEnabled")
    protected Boolean playOnPhoneEnabled;

    /**
     * Null when the element was absent, so unboxing to boolean needs a null check first;
     * isPlayOnPhoneEnabled behaves the same way.
     */
    public Boolean isUmEnabled()
    {
        return umEnabled;
    }

    public String getPlayOnPhoneDialString()
    {
        return playOnPhoneDialString;
    }

    public Boolean isPlayOnPhoneEnabled()
    {
        return playOnPhoneEnabled;
    }
}
