/*
 * Holds the FreeBusyResponse elements in one list bound by field, with a lazy getter and a size
 * shortcut. Its entries use a type from the messages package.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfFreeBusyResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFreeBusyResponse")
public class ArrayOfFreeBusyResponse
{
    /**
     * The namespace is given explicitly because the element belongs to the messages schema, like
     * FreeBusyResponseType, rather than to this class's own package.
     */
    @XmlElement(name = "FreeBusyResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    protected java.util.List<FreeBusyResponseType> freeBusyResponse;

    public java.util.List<FreeBusyResponseType> getFreeBusyResponse()
    {
        if (freeBusyResponse == null)
        {
            freeBusyResponse = new java.util.ArrayList<FreeBusyResponseType>();
        }
        return this.freeBusyResponse;
    }

    /**
     * Counts through the lazy getter, so a container with no responses returns 0 instead of
     * failing.
     */
    public int size()
    {
        return getFreeBusyResponse().size();
    }
}
