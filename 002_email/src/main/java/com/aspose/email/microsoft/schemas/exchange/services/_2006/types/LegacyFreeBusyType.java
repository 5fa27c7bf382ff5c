/*
 * Binds the free/busy states found in XML, from Busy to WorkingElsewhere, to constants. value()
 * returns the XML spelling, and fromValue() maps text back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type LegacyFreeBusyType (the values of its XML enumeration).
 */
@XmlType(name = "LegacyFreeBusyType")
@XmlEnum
public enum LegacyFreeBusyType
{

    @XmlEnumValue("Busy")
    BUSY("Busy"),
    @XmlEnumValue("Free")
    FREE("Free"),
    @XmlEnumValue("NoData")
    NO_DATA("NoData"),
    @XmlEnumValue("Oof")
    OOF("Oof"),
    @XmlEnumValue("Tentative")
    TENTATIVE("Tentative"),
    @XmlEnumValue("WorkingElsewhere")
    WORKING_ELSEWHERE("WorkingElsewhere");

    private final String value;

    LegacyFreeBusyType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Scans the six constants in declaration order using exact, case-sensitive comparison. For
     * example, "Oof" returns OOF and "WorkingElsewhere" returns WORKING_ELSEWHERE, while "OOF",
     * "No Data" or null throws IllegalArgumentException carrying the rejected text.
     */
    public static LegacyFreeBusyType fromValue(String v)
    {
        for (LegacyFreeBusyType c : LegacyFreeBusyType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
