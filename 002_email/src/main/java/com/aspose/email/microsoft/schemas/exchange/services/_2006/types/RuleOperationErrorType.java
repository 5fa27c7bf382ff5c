/*
 * Reports one failed rule operation read from XML: which operation failed and its validation
 * errors. JAXB fills both fields directly, and they are read through getters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RuleOperationErrorType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleOperationErrorType")
public class RuleOperationErrorType
{
    /**
     * Boxed Integer, so a missing OperationIndex stays null instead of reading as 0; unboxing that
     * null throws NullPointerException.
     */
    @XmlElement(name = "OperationIndex")
    protected Integer operationIndex;
    @XmlElement(name = "ValidationErrors")
    protected ArrayOfRuleValidationErrorsType validationErrors;

    public Integer getOperationIndex()
    {
        return operationIndex;
    }

    public ArrayOfRuleValidationErrorsType getValidationErrors()
    {
        return validationErrors;
    }
}
