/*
 * Collects every repeated Member element into one list of MemberType entries, kept in document
 * order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MembersListType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MembersListType")
public class MembersListType
{
    @XmlElement(name = "Member")
    protected java.util.List<MemberType> member;

    /**
     * Creates the list lazily, so it is never null. Callers add members to the returned live list,
     * and that list is what gets marshalled.
     */
    public java.util.List<MemberType> getMember()
    {
        if (member == null)
        {
            member = new java.util.ArrayList<MemberType>();
        }
        return this.member;
    }
}
