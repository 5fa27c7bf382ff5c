package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory;
import javax.xml.bind.JAXBElement;

/**
 * Makes the JAXB elements of the EWS messages that the clients build by hand (hands the work to the
 * messages ObjectFactory).
 */
final class Factory2
{
    private Factory2()
    {
    }

    /**
     * Makes the ConfigurationName element of a GetServiceConfiguration request from the names of the
     * configurations asked for.
     */
    static JAXBElement<java.util.List<String>> createArrayOfServiceConfigurationTypeConfigurationName(java.util.List<String> value)
    {
        return ObjectFactory.getInstance().createArrayOfServiceConfigurationTypeConfigurationName(value);
    }
}
