/*
 * Binds fourteen folder names, all lower-case in XML, to enum constants; DistinguishedFolderIdType
 * carries one of them as its Id attribute. fromValue converts text and throws on unknown input.
 * isDefined answers the same question without throwing, so it can guard a call to fromValue.
 */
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

    @XmlEnumValue("msgfolderroot")
    MSGFOLDERROOT("msgfolderroot"),
    @XmlEnumValue("calendar")
    CALENDAR("calendar"),
    @XmlEnumValue("contacts")
    CONTACTS("contacts"),
    @XmlEnumValue("deleteditems")
    DELETEDITEMS("deleteditems"),
    @XmlEnumValue("drafts")
    DRAFTS("drafts"),
    @XmlEnumValue("inbox")
    INBOX("inbox"),
    @XmlEnumValue("journal")
    JOURNAL("journal"),
    @XmlEnumValue("notes")
    NOTES("notes"),
    @XmlEnumValue("outbox")
    OUTBOX("outbox"),
    @XmlEnumValue("sentitems")
    SENTITEMS("sentitems"),
    @XmlEnumValue("tasks")
    TASKS("tasks"),
    @XmlEnumValue("junkemail")
    JUNKEMAIL("junkemail"),
    @XmlEnumValue("publicfoldersroot")
    PUBLICFOLDERSROOT("publicfoldersroot"),
    @XmlEnumValue("directory")
    DIRECTORY("directory");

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
        // Exact match only: "inbox" gives INBOX, but "Inbox" or "INBOX" throws
        // IllegalArgumentException.
        for (DistinguishedFolderIdNameType c : DistinguishedFolderIdNameType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    /**
     * Tells whether the given text is the value of one of the names.
     */
    public static boolean isDefined(String v)
    {
        // Runs the same scan as fromValue but returns false instead of throwing; null and
        // mixed-case text such as "Inbox" both give false.
        for (DistinguishedFolderIdNameType c : DistinguishedFolderIdNameType.values())
        {
            if (c.value.equals(v))
            {
                return true;
            }
        }
        return false;
    }
}
