/*
 * Response message for a delegate update, holding the per-delegate response messages listed inside
 * a ResponseMessages wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateDelegateResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDelegateResponseMessageType")
public class UpdateDelegateResponseMessageType extends ResponseMessageType
{
    @XmlElementWrapper(name = "ResponseMessages")
    @XmlElement(name = "DelegateUserResponseMessageType", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    protected java.util.List<DelegateUserResponseMessageType> responseMessages;

    /**
     * Returns null when no list was read; otherwise it returns a new array in list order, and
     * changing that array does not change the list.
     */
    public DelegateUserResponseMessageType[] getResponseMessagesArray()
    {
        return responseMessages == null ? null : responseMessages.toArray(new DelegateUserResponseMessageType[0]);
    }
}
