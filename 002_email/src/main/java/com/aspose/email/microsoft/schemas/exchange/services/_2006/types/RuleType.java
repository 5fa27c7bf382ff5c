/*
 * Represents one mail rule as bound to XML: identity and display fields, a priority and status
 * flags, two predicate sets for Conditions and Exceptions, and the actions to take. Conditions and
 * Exceptions share RulePredicatesType, so the same tests and helpers serve both.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RuleType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleType")
public class RuleType
{
    @XmlElement(name = "RuleId")
    protected String ruleId;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    /**
     * Boxed so absence is null rather than 0; setPriority accepts any value, including null and
     * negatives, without checks.
     */
    @XmlElement(name = "Priority")
    protected Integer priority;
    @XmlElement(name = "IsEnabled")
    protected Boolean isEnabled;
    @XmlElement(name = "IsNotSupported")
    protected Boolean isNotSupported;
    @XmlElement(name = "IsInError")
    protected Boolean isInError;
    /**
     * Conditions, Exceptions and Actions have getters only here; JAXB field binding fills them
     * from XML.
     */
    @XmlElement(name = "Conditions")
    protected RulePredicatesType conditions;
    @XmlElement(name = "Exceptions")
    protected RulePredicatesType exceptions;
    @XmlElement(name = "Actions")
    protected RuleActionsType actions;

    public RuleActionsType getActions()
    {
        return actions;
    }

    public RulePredicatesType getConditions()
    {
        return conditions;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String value)
    {
        this.displayName = value;
    }

    public RulePredicatesType getExceptions()
    {
        return exceptions;
    }

    /**
     * IsEnabled has a setter but no presence check, and unboxing a null result throws
     * NullPointerException.
     */
    public Boolean isIsEnabled()
    {
        return isEnabled;
    }

    public void setIsEnabled(Boolean value)
    {
        this.isEnabled = value;
    }

    /**
     * A presence test for IsInError only; an explicit TRUE or FALSE both make it return true.
     */
    public boolean isInErrorSpecified()
    {
        return isInError != null;
    }

    public Boolean isIsInError()
    {
        return isInError;
    }

    public Boolean isIsNotSupported()
    {
        return isNotSupported;
    }

    public boolean isNotSupportedSpecified()
    {
        return isNotSupported != null;
    }

    public Integer getPriority()
    {
        return priority;
    }

    public void setPriority(Integer value)
    {
        this.priority = value;
    }

    public String getRuleId()
    {
        return ruleId;
    }

    /**
     * Stores the id string as given, without checking its format or whether it is null.
     */
    public void setRuleId(String value)
    {
        this.ruleId = value;
    }
}
