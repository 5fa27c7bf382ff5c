/*
 * Collects WorkingPeriod elements into one list bound by field. The list is reached through its
 * lazy getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfWorkingPeriod.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfWorkingPeriod")
public class ArrayOfWorkingPeriod
{
    @XmlElement(name = "WorkingPeriod")
    protected java.util.List<WorkingPeriod> workingPeriod;

    /**
     * Replaces a null field with an empty list on first call and returns the stored instance.
     */
    public java.util.List<WorkingPeriod> getWorkingPeriod()
    {
        if (workingPeriod == null)
        {
            workingPeriod = new java.util.ArrayList<WorkingPeriod>();
        }
        return this.workingPeriod;
    }
}
