/*
 * Wraps the name of the user configuration to delete as the request body. JAXB marshals the single
 * field directly because of FIELD access, and the class adds nothing else to BaseRequestType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DeleteUserConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteUserConfigurationType")
public class DeleteUserConfigurationType extends BaseRequestType
{
    /**
     * Identifies the configuration; left null, the element is omitted from the XML.
     */
    @XmlElement(name = "UserConfigurationName")
    protected UserConfigurationNameType userConfigurationName;

    public void setUserConfigurationName(UserConfigurationNameType value)
    {
        this.userConfigurationName = value;
    }
}
