/*
 * Holds dictionary entries as repeated DictionaryEntry elements with no wrapper.
 * getDictionaryEntry creates the list on its first call and returns the same live list afterwards,
 * so entries are added by calling add on it; an empty list writes no elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UserConfigurationDictionaryType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryType")
public class UserConfigurationDictionaryType
{
    @XmlElement(name = "DictionaryEntry")
    protected java.util.List<UserConfigurationDictionaryEntryType> dictionaryEntry;

    public java.util.List<UserConfigurationDictionaryEntryType> getDictionaryEntry()
    {
        if (dictionaryEntry == null)
        {
            dictionaryEntry = new java.util.ArrayList<UserConfigurationDictionaryEntryType>();
        }
        return this.dictionaryEntry;
    }
}
