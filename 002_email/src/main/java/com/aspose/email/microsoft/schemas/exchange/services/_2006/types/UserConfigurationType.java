/*
 * Binds an EWS user configuration for JAXB: its name, item id, a dictionary and two byte payloads,
 * each as a child element. Field access means JAXB sets the fields without calling the setters.
 * Every accessor stores or returns the given reference as it is, with no copying or checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UserConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationType")
public class UserConfigurationType
{
    @XmlElement(name = "UserConfigurationName")
    protected UserConfigurationNameType userConfigurationName;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "Dictionary")
    protected UserConfigurationDictionaryType dictionary;
    /**
     * JAXB writes a byte[] field as base64 text by default, and a null array leaves the element
     * out.
     */
    @XmlElement(name = "XmlData")
    protected byte[] xmlData;
    @XmlElement(name = "BinaryData")
    protected byte[] binaryData;

    public byte[] getBinaryData()
    {
        return binaryData;
    }

    public void setBinaryData(byte[] value)
    {
        this.binaryData = value;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes what will be marshalled.
     */
    public byte[] getXmlData()
    {
        return xmlData;
    }

    public void setXmlData(byte[] value)
    {
        this.xmlData = value;
    }

    public UserConfigurationNameType getUserConfigurationName()
    {
        return userConfigurationName;
    }

    public void setUserConfigurationName(UserConfigurationNameType value)
    {
        this.userConfigurationName = value;
    }

    public ItemIdType getItemId()
    {
        return itemId;
    }

    public void setItemId(ItemIdType value)
    {
        this.itemId = value;
    }

    public UserConfigurationDictionaryType getDictionary()
    {
        return dictionary;
    }

    public void setDictionary(UserConfigurationDictionaryType value)
    {
        this.dictionary = value;
    }
}
