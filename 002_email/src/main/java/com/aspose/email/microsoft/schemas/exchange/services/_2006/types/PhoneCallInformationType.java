/*
 * Read-only JAXB result describing a phone call's state, its failure cause and the SIP response.
 * The class declares getters only, so the values come from unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PhoneCallInformationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallInformationType")
public class PhoneCallInformationType
{
    @XmlElement(name = "PhoneCallState")
    protected PhoneCallStateType phoneCallState;
    @XmlElement(name = "ConnectionFailureCause")
    protected ConnectionFailureCauseType connectionFailureCause;
    @XmlElement(name = "SIPResponseText")
    protected String sIPResponseText;
    /**
     * Boxed, so an absent SIPResponseCode stays null instead of defaulting to zero. Unboxing the
     * getter's result without a null check throws NullPointerException.
     */
    @XmlElement(name = "SIPResponseCode")
    protected Integer sIPResponseCode;

    public PhoneCallStateType getPhoneCallState()
    {
        return phoneCallState;
    }

    public ConnectionFailureCauseType getConnectionFailureCause()
    {
        return connectionFailureCause;
    }

    public String getSIPResponseText()
    {
        return sIPResponseText;
    }

    public Integer getSIPResponseCode()
    {
        return sIPResponseCode;
    }
}
