/*
 * Holds the options for a free/busy request: a time window and the views requested. The window is
 * set directly, while views are added by mutating the list returned by getRequestedView.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FreeBusyViewOptionsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyViewOptionsType")
public class FreeBusyViewOptionsType
{
    @XmlElement(name = "TimeWindow")
    protected Duration timeWindow;
    @XmlList
    @XmlElement(name = "RequestedView")
    protected java.util.List<String> requestedView;

    /**
     * Creates the list on first call and returns the live list itself. With no setter, adding to
     * this list is the only way to request views.
     */
    public java.util.List<String> getRequestedView()
    {
        if (requestedView == null)
        {
            requestedView = new java.util.ArrayList<String>();
        }
        return this.requestedView;
    }

    public void setTimeWindow(Duration value)
    {
        this.timeWindow = value;
    }
}
