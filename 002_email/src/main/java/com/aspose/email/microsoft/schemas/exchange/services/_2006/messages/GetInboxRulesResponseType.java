package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRulesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetInboxRulesResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInboxRulesResponseType")
public class GetInboxRulesResponseType extends ResponseMessageType
{
    @XmlElement(name = "ResponseClass")
    protected ResponseClassType responseClass;
    @XmlElement(name = "ResponseCode")
    protected ResponseCodeType responseCode;
    @XmlElement(name = "MessageText")
    protected String messageText;
    @XmlElement(name = "InboxRules")
    protected ArrayOfRulesType inboxRules;

    public ResponseClassType getResponseClass()
    {
        return responseClass;
    }

    public ResponseCodeType getResponseCode()
    {
        return responseCode;
    }

    public String getMessageText()
    {
        return messageText;
    }

    public ArrayOfRulesType getInboxRules()
    {
        return inboxRules;
    }
}
