/*
 * Holds a display name and a primary SMTP address read from XML, exposed through getters only.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SearchableMailboxType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchableMailboxType")
public class SearchableMailboxType
{
    /**
     * Both are plain strings, null when absent; the address is not validated or parsed here.
     */
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;

    public String getDisplayName()
    {
        return displayName;
    }

    public String getPrimarySmtpAddress()
    {
        return primarySmtpAddress;
    }
}
