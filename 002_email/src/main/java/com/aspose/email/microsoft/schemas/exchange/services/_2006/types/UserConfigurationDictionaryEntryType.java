/*
 * Pairs a DictionaryKey with a DictionaryValue, both of type
 * UserConfigurationDictionaryObjectType, so keys and values share one representation: a type tag
 * plus a list of strings. The getters and setters read and replace the two objects; either is null
 * until set or unmarshalled, and a null one is left out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UserConfigurationDictionaryEntryType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryEntryType")
public class UserConfigurationDictionaryEntryType
{
    @XmlElement(name = "DictionaryKey")
    protected UserConfigurationDictionaryObjectType dictionaryKey;
    @XmlElement(name = "DictionaryValue")
    protected UserConfigurationDictionaryObjectType dictionaryValue;

    public UserConfigurationDictionaryObjectType getDictionaryKey()
    {
        return dictionaryKey;
    }

    public void setDictionaryKey(UserConfigurationDictionaryObjectType value)
    {
        this.dictionaryKey = value;
    }

    public UserConfigurationDictionaryObjectType getDictionaryValue()
    {
        return dictionaryValue;
    }

    public void setDictionaryValue(UserConfigurationDictionaryObjectType value)
    {
        this.dictionaryValue = value;
    }
}
