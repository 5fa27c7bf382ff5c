/*
 * Carries one delegate user returned in a response message, adding a single XML-bound field to the
 * status data that ResponseMessageType supplies. JAXB fills the field directly on unmarshalling,
 * and callers read it through the getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DelegateUserResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserResponseMessageType")
public class DelegateUserResponseMessageType extends ResponseMessageType
{
    @XmlElement(name = "DelegateUser")
    protected DelegateUserType delegateUser;

    /**
     * Returns null when the response had no DelegateUser element.
     */
    public DelegateUserType getDelegateUser()
    {
        return delegateUser;
    }
}
