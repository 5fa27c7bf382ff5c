/*
 * Response holding a mailbox's inbox rules. It extends ResponseMessageType, so the status fields
 * sit beside the rules.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRulesType;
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
    /**
     * Null when the reply carries no InboxRules element. The getter returns the stored wrapper
     * itself.
     */
    @XmlElement(name = "InboxRules")
    protected ArrayOfRulesType inboxRules;

    public ArrayOfRulesType getInboxRules()
    {
        return inboxRules;
    }
}
