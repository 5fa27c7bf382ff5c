/*
 * Read-only view of a persona's name, company, department and address fields as received in EWS
 * XML. JAXB fills the fields directly through field access, and the class declares only getters,
 * so the values here come from unmarshalling, not from setters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PersonaType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonaType")
public class PersonaType
{
    /**
     * Nested address object. The string fields below are plain text elements, and each one is null
     * when its element is absent.
     */
    @XmlElement(name = "EmailAddress")
    protected EmailAddressType emailAddress;
    @XmlElement(name = "GivenName")
    protected String givenName;
    @XmlElement(name = "MiddleName")
    protected String middleName;
    @XmlElement(name = "Surname")
    protected String surname;
    @XmlElement(name = "Generation")
    protected String generation;
    @XmlElement(name = "CompanyName")
    protected String companyName;
    /**
     * Kept exactly as received. Nothing in this class derives it from the other name parts.
     */
    @XmlElement(name = "FileAs")
    protected String fileAs;
    @XmlElement(name = "Nickname")
    protected String nickname;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "Department")
    protected String department;

    public EmailAddressType getEmailAddress()
    {
        return emailAddress;
    }

    public String getGivenName()
    {
        return givenName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public String getSurname()
    {
        return surname;
    }

    public String getGeneration()
    {
        return generation;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public String getFileAs()
    {
        return fileAs;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDepartment()
    {
        return department;
    }
}
