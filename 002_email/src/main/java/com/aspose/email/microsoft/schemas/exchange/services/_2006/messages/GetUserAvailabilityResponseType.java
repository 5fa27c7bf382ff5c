/*
 * JAXB binds the GetUserAvailabilityResponse body to this class by field access, so the
 * FreeBusyResponseArray element fills freeBusyResponse directly with no setter. The getter returns
 * it as unmarshalled, or null when that element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFreeBusyResponse;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type GetUserAvailabilityResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityResponseType")
public class GetUserAvailabilityResponseType
{
    @XmlElement(name = "FreeBusyResponseArray")
    protected ArrayOfFreeBusyResponse freeBusyResponse;

    public ArrayOfFreeBusyResponse getFreeBusyResponseArray()
    {
        return freeBusyResponse;
    }
}
