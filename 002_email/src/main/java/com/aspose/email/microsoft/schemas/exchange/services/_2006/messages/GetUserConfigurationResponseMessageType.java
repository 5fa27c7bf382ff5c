/*
 * Response message that adds one UserConfiguration element to the fields inherited from
 * ResponseMessageType; JAXB fills it by field access, so there is no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetUserConfigurationResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationResponseMessageType")
public class GetUserConfigurationResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "UserConfiguration")
    protected UserConfigurationType userConfiguration;

    /**
     * Returns the unmarshalled configuration, or null when the server left the UserConfiguration
     * element out.
     */
    public UserConfigurationType getUserConfiguration()
    {
        return userConfiguration;
    }
}
