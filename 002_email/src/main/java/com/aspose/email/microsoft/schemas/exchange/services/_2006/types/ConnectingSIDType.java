/*
 * Holds up to four identifying strings for a connecting account, written as the PrincipalName,
 * SID, PrimarySmtpAddress and SmtpAddress elements. Callers fill them through setters before JAXB
 * marshals the object, and any field left null produces no element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConnectingSIDType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectingSIDType")
public class ConnectingSIDType
{
    @XmlElement(name = "PrincipalName")
    protected String principalName;
    /**
     * The field is named sID, so its setter is setSID; the XML element name comes from the
     * annotation, not from the field name.
     */
    @XmlElement(name = "SID")
    protected String sID;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "SmtpAddress")
    protected String smtpAddress;

    public void setPrimarySmtpAddress(String value)
    {
        this.primarySmtpAddress = value;
    }

    public void setPrincipalName(String value)
    {
        this.principalName = value;
    }

    public void setSID(String value)
    {
        this.sID = value;
    }

    public String getSmtpAddress()
    {
        return smtpAddress;
    }

    public void setSmtpAddress(String value)
    {
        this.smtpAddress = value;
    }
}
