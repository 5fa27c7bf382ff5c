package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DistinguishedFolderIdNameType (the values of its XML enumeration).
 */
@XmlType(name = "DistinguishedFolderIdNameType")
@XmlEnum
public enum DistinguishedFolderIdNameType
{

    @XmlEnumValue("Msgfolderroot")
    MSGFOLDERROOT("Msgfolderroot"),
    @XmlEnumValue("Calendar")
    CALENDAR("Calendar"),
    @XmlEnumValue("Contacts")
    CONTACTS("Contacts"),
    @XmlEnumValue("Deleteditems")
    DELETEDITEMS("Deleteditems"),
    @XmlEnumValue("Drafts")
    DRAFTS("Drafts"),
    @XmlEnumValue("Inbox")
    INBOX("Inbox"),
    @XmlEnumValue("Journal")
    JOURNAL("Journal"),
    @XmlEnumValue("Notes")
    NOTES("Notes"),
    @XmlEnumValue("Outbox")
    OUTBOX("Outbox"),
    @XmlEnumValue("Sentitems")
    SENTITEMS("Sentitems"),
    @XmlEnumValue("Tasks")
    TASKS("Tasks"),
    @XmlEnumValue("Junkemail")
    JUNKEMAIL("Junkemail"),
    @XmlEnumValue("Publicfoldersroot")
    PUBLICFOLDERSROOT("Publicfoldersroot"),
    @XmlEnumValue("Directory")
    DIRECTORY("Directory");

    private final String value;

    DistinguishedFolderIdNameType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DistinguishedFolderIdNameType fromValue(String v)
    {
        for (DistinguishedFolderIdNameType c : DistinguishedFolderIdNameType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
