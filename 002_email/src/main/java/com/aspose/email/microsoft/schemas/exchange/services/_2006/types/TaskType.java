/*
 * Adds task properties to the item binding, and JAXB reads and writes every field directly,
 * leaving out any field that is null when marshalling. The nullable wrappers (Integer, Double)
 * stand for optional elements. Each Specified method reports whether its field is set, so callers
 * check it before unboxing the matching getter's result. Companies is the one list: callers
 * exchange it as an array, and it is written as String children inside a Companies wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type TaskType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskType")
public class TaskType extends ItemType
{
    @XmlElement(name = "ActualWork")
    protected Integer actualWork;
    @XmlElement(name = "BillingInformation")
    protected String billingInformation;
    /**
     * A null list omits the Companies wrapper entirely, while an empty list still writes an empty
     * wrapper element.
     */
    @XmlElementWrapper(name = "Companies")
    @XmlElement(name = "String")
    protected java.util.List<String> companies;
    @XmlElement(name = "CompleteDate")
    protected XMLGregorianCalendar completeDate;
    @XmlElement(name = "DueDate")
    protected XMLGregorianCalendar dueDate;
    @XmlElement(name = "Mileage")
    protected String mileage;
    @XmlElement(name = "PercentComplete")
    protected Double percentComplete;
    @XmlElement(name = "Recurrence")
    protected TaskRecurrenceType recurrence;
    @XmlElement(name = "StartDate")
    protected XMLGregorianCalendar startDate;
    @XmlElement(name = "Status")
    protected TaskStatusType status;
    @XmlElement(name = "TotalWork")
    protected Integer totalWork;

    public String getBillingInformation()
    {
        return billingInformation;
    }

    public void setBillingInformation(String value)
    {
        this.billingInformation = value;
    }

    public TaskRecurrenceType getRecurrence()
    {
        return recurrence;
    }

    public void setRecurrence(TaskRecurrenceType value)
    {
        this.recurrence = value;
    }

    public String getMileage()
    {
        return mileage;
    }

    public void setMileage(String value)
    {
        this.mileage = value;
    }

    public String[] getCompaniesArray()
    {
        // Returns a new array on each call, so edits to it do not reach the list; null means
        // Companies was never set or read.
        return companies == null ? null : companies.toArray(new String[0]);
    }

    public boolean getCompaniesSpecified()
    {
        // True after any setCompanies call, even one given null or an all-null array, because
        // setCompanies always creates a list.
        return companies != null;
    }

    public void setCompanies(String[] value)
    {
        // A fresh list replaces the old one on every call, so nothing from earlier calls is kept.
        this.companies = new java.util.ArrayList<String>();
        // A null array still leaves an empty list behind.
        if (value != null)
        {
            for (String item : value)
            {
                // Null entries are dropped, so {"A", null, "B"} becomes the list ["A", "B"].
                if (item != null)
                {
                    this.companies.add(item);
                }
            }
        }
    }

    public XMLGregorianCalendar getDueDate()
    {
        return dueDate;
    }

    public boolean getDueDateSpecified()
    {
        return dueDate != null;
    }

    public XMLGregorianCalendar getStartDate()
    {
        return startDate;
    }

    public boolean getStartDateSpecified()
    {
        return startDate != null;
    }

    public Double getPercentComplete()
    {
        return percentComplete;
    }

    public boolean getPercentCompleteSpecified()
    {
        return percentComplete != null;
    }

    public void setPercentComplete(Double value)
    {
        this.percentComplete = value;
    }

    public Integer getActualWork()
    {
        return actualWork;
    }

    public boolean getActualWorkSpecified()
    {
        return actualWork != null;
    }

    public void setActualWork(Integer value)
    {
        this.actualWork = value;
    }

    public Integer getTotalWork()
    {
        return totalWork;
    }

    public boolean getTotalWorkSpecified()
    {
        return totalWork != null;
    }

    public void setTotalWork(Integer value)
    {
        this.totalWork = value;
    }

    public TaskStatusType getStatus()
    {
        return status;
    }

    public boolean getStatusSpecified()
    {
        return status != null;
    }

    public void setStatus(TaskStatusType value)
    {
        this.status = value;
    }

    public XMLGregorianCalendar getCompleteDate()
    {
        return completeDate;
    }

    public boolean getCompleteDateSpecified()
    {
        return completeDate != null;
    }
}
