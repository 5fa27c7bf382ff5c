/*
 * Carries one response message that adds a unified messaging configuration, read from the
 * UnifiedMessagingConfiguration element, to the common response fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ServiceConfigurationResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceConfigurationResponseMessageType")
public class ServiceConfigurationResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "UnifiedMessagingConfiguration")
    protected UnifiedMessageServiceConfiguration unifiedMessagingConfiguration;

    /**
     * Returns null when the reply had no UnifiedMessagingConfiguration element, so callers must
     * check the result before using it.
     */
    public UnifiedMessageServiceConfiguration getUnifiedMessagingConfiguration()
    {
        return unifiedMessagingConfiguration;
    }
}
