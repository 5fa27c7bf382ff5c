/*
 * Request body naming a user configuration and carrying a list of property names; callers set the
 * name and add names to a lazily created list, then JAXB writes both by field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetUserConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationType")
public class GetUserConfigurationType extends BaseRequestType
{
    @XmlElement(name = "UserConfigurationName")
    protected UserConfigurationNameType userConfigurationName;
    @XmlList
    @XmlElement(name = "UserConfigurationProperties", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    protected java.util.List<String> userConfigurationProperties;

    public void setUserConfigurationName(UserConfigurationNameType value)
    {
        this.userConfigurationName = value;
    }

    public java.util.List<String> getUserConfigurationProperties()
    {
        // Created on first call so callers can add straight to the returned live list.
        if (userConfigurationProperties == null)
        {
            userConfigurationProperties = new java.util.ArrayList<String>();
        }
        return this.userConfigurationProperties;
    }
}
