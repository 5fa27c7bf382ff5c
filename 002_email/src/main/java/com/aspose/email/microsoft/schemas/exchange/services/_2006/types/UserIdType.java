package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UserIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserIdType")
public class UserIdType
{
    @XmlElement(name = "DistinguishedUser")
    protected DistinguishedUserType distinguishedUser;
    @XmlElement(name = "SID")
    protected String sID;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "DisplayName")
    protected String displayName;

    public DistinguishedUserType getDistinguishedUser()
    {
        return distinguishedUser;
    }

    public boolean getDistinguishedUserSpecified()
    {
        return distinguishedUser != null;
    }

    public String getSID()
    {
        return sID;
    }

    public String getPrimarySmtpAddress()
    {
        return primarySmtpAddress;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
