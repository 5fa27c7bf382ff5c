/*
 * Wraps one RuleType as the Rule element of a create operation. It extends RuleOperationType, so
 * it fits wherever a rule operation is expected, and the rule is set before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CreateRuleOperationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateRuleOperationType")
public class CreateRuleOperationType extends RuleOperationType
{
    @XmlElement(name = "Rule")
    protected RuleType rule;

    public void setRule(RuleType value)
    {
        this.rule = value;
    }
}
