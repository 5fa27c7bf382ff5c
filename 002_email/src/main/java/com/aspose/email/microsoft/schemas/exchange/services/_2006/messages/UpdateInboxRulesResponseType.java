/*
 * Response to an inbox rule update that adds the errors reported for single rule operations to the
 * common response fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateInboxRulesResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesResponseType")
public class UpdateInboxRulesResponseType extends ResponseMessageType
{
    @XmlElement(name = "RuleOperationErrors")
    protected ArrayOfRuleOperationErrorsType ruleOperationErrors;

    /**
     * Null when the reply carried no RuleOperationErrors element.
     */
    public ArrayOfRuleOperationErrorsType getRuleOperationErrors()
    {
        return ruleOperationErrors;
    }
}
