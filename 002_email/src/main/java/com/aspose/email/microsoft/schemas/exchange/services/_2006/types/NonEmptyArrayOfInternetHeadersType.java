/*
 * Collects repeated InternetMessageHeader elements into a list of InternetHeaderType and adds a
 * size shortcut.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfInternetHeadersType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfInternetHeadersType")
public class NonEmptyArrayOfInternetHeadersType
{
    @XmlElement(name = "InternetMessageHeader")
    protected java.util.List<InternetHeaderType> internetMessageHeader;

    /**
     * Creates the list lazily, so neither this getter nor size() returns or dereferences null.
     */
    public java.util.List<InternetHeaderType> getInternetMessageHeader()
    {
        if (internetMessageHeader == null)
        {
            internetMessageHeader = new java.util.ArrayList<InternetHeaderType>();
        }
        return this.internetMessageHeader;
    }

    /**
     * Returns 0 when no header element was read and creates the empty list as a side effect.
     */
    public int size()
    {
        return getInternetMessageHeader().size();
    }
}
