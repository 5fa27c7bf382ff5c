/*
 * Holds the ConfigurationName elements as JAXBElement wrappers, each of which carries a list of
 * strings as its value.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfServiceConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationType")
public class ArrayOfServiceConfigurationType
{
    /**
     * Bound by element reference, so JAXB needs a declaration of ConfigurationName in the messages
     * namespace to build or write each wrapper.
     */
    @XmlElementRef(name = "ConfigurationName", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", type = JAXBElement.class)
    protected java.util.List<JAXBElement<java.util.List<String>>> configurationName;

    /**
     * Creates the list on the first call; callers add wrappers to the returned live list.
     */
    public java.util.List<JAXBElement<java.util.List<String>>> getConfigurationName()
    {
        if (configurationName == null)
        {
            configurationName = new java.util.ArrayList<JAXBElement<java.util.List<String>>>();
        }
        return this.configurationName;
    }
}
