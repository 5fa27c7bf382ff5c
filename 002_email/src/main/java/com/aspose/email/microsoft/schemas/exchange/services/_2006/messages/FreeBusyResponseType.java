/*
 * Pairs a response status with a free/busy view. Unlike the other response types here it extends
 * nothing, so its status comes from the nested ResponseMessage element rather than from inherited
 * fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FreeBusyResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyResponseType")
public class FreeBusyResponseType
{
    @XmlElement(name = "ResponseMessage")
    protected ResponseMessageType responseMessage;
    /**
     * Null when the reply has no FreeBusyView element. The getter returns it as stored.
     */
    @XmlElement(name = "FreeBusyView")
    protected FreeBusyView freeBusyView;

    public ResponseMessageType getResponseMessage()
    {
        return responseMessage;
    }

    public FreeBusyView getFreeBusyView()
    {
        return freeBusyView;
    }
}
