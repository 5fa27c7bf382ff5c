/*
 * Stores one dictionary object as a type tag plus zero or more Value strings.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UserConfigurationDictionaryObjectType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryObjectType")
public class UserConfigurationDictionaryObjectType
{
    @XmlElement(name = "Type")
    protected UserConfigurationDictionaryObjectTypesType type;
    @XmlElement(name = "Value")
    protected java.util.List<String> value;

    /**
     * Creates the list on first use and returns it live, so callers add values through it; the
     * list has no setter.
     */
    public java.util.List<String> getValue()
    {
        if (value == null)
        {
            value = new java.util.ArrayList<String>();
        }
        return this.value;
    }

    public UserConfigurationDictionaryObjectTypesType getType()
    {
        return type;
    }

    public void setType(UserConfigurationDictionaryObjectTypesType value)
    {
        this.type = value;
    }
}
