/*
 * Request body for updating a user configuration, holding one configuration object that is
 * marshalled as the UserConfiguration element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateUserConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateUserConfigurationType")
public class UpdateUserConfigurationType extends BaseRequestType
{
    @XmlElement(name = "UserConfiguration")
    protected UserConfigurationType userConfiguration;

    /**
     * Write-only; passing null leaves the UserConfiguration element out of the marshalled request.
     */
    public void setUserConfiguration(UserConfigurationType value)
    {
        this.userConfiguration = value;
    }
}
