/*
 * Request that names one phone call by id. Its single field is written as a PhoneCallId element,
 * and only a setter is provided.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetPhoneCallInformationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationType")
public class GetPhoneCallInformationType extends BaseRequestType
{
    /**
     * If left null, the PhoneCallId element is left out of the request.
     */
    @XmlElement(name = "PhoneCallId")
    protected PhoneCallIdType phoneCallId;

    public void setPhoneCallId(PhoneCallIdType value)
    {
        this.phoneCallId = value;
    }
}
