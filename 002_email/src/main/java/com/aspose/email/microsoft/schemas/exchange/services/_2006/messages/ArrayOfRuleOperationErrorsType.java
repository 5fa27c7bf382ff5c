/*
 * Wraps the RuleOperationError elements read from a response as one list, with a count helper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfRuleOperationErrorsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationErrorsType")
public class ArrayOfRuleOperationErrorsType
{
    @XmlElement(name = "RuleOperationError")
    protected java.util.List<RuleOperationErrorType> ruleOperationError;

    /**
     * Creates the list lazily, so it never returns null; the returned list is the field itself.
     */
    public java.util.List<RuleOperationErrorType> getRuleOperationError()
    {
        if (ruleOperationError == null)
        {
            ruleOperationError = new java.util.ArrayList<RuleOperationErrorType>();
        }
        return this.ruleOperationError;
    }

    /**
     * Counts through the getter, so it returns 0 when no errors were read and, as a side effect,
     * leaves an empty list in the field.
     */
    public int size()
    {
        return getRuleOperationError().size();
    }
}
