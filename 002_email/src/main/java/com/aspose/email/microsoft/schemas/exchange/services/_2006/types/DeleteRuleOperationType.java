/*
 * Names the rule to remove by its id; this class adds only a writable RuleId element to the base
 * rule operation.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DeleteRuleOperationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteRuleOperationType")
public class DeleteRuleOperationType extends RuleOperationType
{
    @XmlElement(name = "RuleId")
    protected String ruleId;

    /**
     * A null id leaves the RuleId element out of the written XML.
     */
    public void setRuleId(String value)
    {
        this.ruleId = value;
    }
}
