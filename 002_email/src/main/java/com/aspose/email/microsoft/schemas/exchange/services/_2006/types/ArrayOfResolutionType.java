/*
 * Collects Resolution elements into one list bound by field. The lazy getter is the only accessor.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfResolutionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResolutionType")
public class ArrayOfResolutionType
{
    @XmlElement(name = "Resolution")
    protected java.util.List<ResolutionType> resolution;

    /**
     * Creates the list on first call and returns that same instance, so additions are kept and
     * written out.
     */
    public java.util.List<ResolutionType> getResolution()
    {
        if (resolution == null)
        {
            resolution = new java.util.ArrayList<ResolutionType>();
        }
        return this.resolution;
    }
}
