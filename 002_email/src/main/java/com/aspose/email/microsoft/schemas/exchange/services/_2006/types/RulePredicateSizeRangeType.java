/*
 * Holds an optional maximum and minimum size for a size-range rule test, each with its own
 * presence check.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RulePredicateSizeRangeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateSizeRangeType")
public class RulePredicateSizeRangeType
{
    /**
     * Boxed so a missing bound is null, distinct from 0; nothing here checks the minimum against
     * the maximum or rejects negative values.
     */
    @XmlElement(name = "MaximumSize")
    protected Integer maximumSize;
    @XmlElement(name = "MinimumSize")
    protected Integer minimumSize;

    public Integer getMaximumSize()
    {
        return maximumSize;
    }

    public boolean getMaximumSizeSpecified()
    {
        return maximumSize != null;
    }

    public Integer getMinimumSize()
    {
        return minimumSize;
    }

    public boolean getMinimumSizeSpecified()
    {
        return minimumSize != null;
    }
}
