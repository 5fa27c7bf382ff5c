/*
 * Response message that carries the details of one phone call alongside the inherited status
 * fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallInformationType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetPhoneCallInformationResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationResponseMessageType")
public class GetPhoneCallInformationResponseMessageType extends ResponseMessageType
{
    /**
     * Null when the reply has no PhoneCallInformation element. getPhoneCallInformation returns the
     * stored object, not a copy.
     */
    @XmlElement(name = "PhoneCallInformation")
    protected PhoneCallInformationType phoneCallInformation;

    public PhoneCallInformationType getPhoneCallInformation()
    {
        return phoneCallInformation;
    }
}
