/*
 * Collects rule validation errors under repeated Error elements, bound by field, with a lazy
 * getter and a size shortcut.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfRuleValidationErrorsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleValidationErrorsType")
public class ArrayOfRuleValidationErrorsType
{
    @XmlElement(name = "Error")
    protected java.util.List<RuleValidationErrorType> error;

    /**
     * Never null; an absent error list reads as an empty one.
     */
    public java.util.List<RuleValidationErrorType> getError()
    {
        if (error == null)
        {
            error = new java.util.ArrayList<RuleValidationErrorType>();
        }
        return this.error;
    }

    /**
     * Delegates to the getter, so a response with no errors reports 0 rather than failing on a
     * null field.
     */
    public int size()
    {
        return getError().size();
    }
}
