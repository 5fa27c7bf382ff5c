/*
 * Holds Rule elements in document order, bound by field, with size and index access that go
 * through the lazy getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfRulesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRulesType")
public class ArrayOfRulesType
{
    @XmlElement(name = "Rule")
    protected java.util.List<RuleType> rule;

    /**
     * Creates an empty list when none was read and returns the same instance on later calls.
     */
    public java.util.List<RuleType> getRule()
    {
        if (rule == null)
        {
            rule = new java.util.ArrayList<RuleType>();
        }
        return this.rule;
    }

    /**
     * Returns 0 for a container with no rules, since the getter supplies an empty list.
     */
    public int size()
    {
        return getRule().size();
    }

    /**
     * Valid indexes run from 0 to size() minus 1; anything else throws IndexOutOfBoundsException.
     */
    public RuleType get(int index)
    {
        return getRule().get(index);
    }
}
