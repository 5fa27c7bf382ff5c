/*
 * Binds an EWS user identity for JAXB: SID, primary SMTP address and display name as text
 * elements, plus an optional distinguished user value. JAXB accesses the fields directly, and any
 * field left null is left out of the XML.
 */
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
    /**
     * The field name differs in case from the element name, so the SID mapping comes from this
     * annotation and not from the field name.
     */
    @XmlElement(name = "SID")
    protected String sID;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "DistinguishedUser")
    protected DistinguishedUserType distinguishedUser;

    public DistinguishedUserType getDistinguishedUser()
    {
        return distinguishedUser;
    }

    /**
     * Reports whether a distinguished user is set; only a null field gives false.
     */
    public boolean getDistinguishedUserSpecified()
    {
        return distinguishedUser != null;
    }

    public void setDistinguishedUser(DistinguishedUserType value)
    {
        this.distinguishedUser = value;
    }

    public String getSID()
    {
        return sID;
    }

    public void setSID(String value)
    {
        this.sID = value;
    }

    public String getPrimarySmtpAddress()
    {
        return primarySmtpAddress;
    }

    public void setPrimarySmtpAddress(String value)
    {
        this.primarySmtpAddress = value;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String value)
    {
        this.displayName = value;
    }
}
