/*
 * Extends the item type with a display name and a member list, both optional; a null in either
 * leaves its element out when JAXB writes the list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DistributionListType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistributionListType")
public class DistributionListType extends ItemType
{
    @XmlElement(name = "DisplayName")
    protected String displayName;
    /**
     * The whole member collection sits in one MembersListType object, so setMembers replaces it
     * rather than adding to it.
     */
    @XmlElement(name = "Members")
    protected MembersListType members;

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String value)
    {
        this.displayName = value;
    }

    public MembersListType getMembers()
    {
        return members;
    }

    public void setMembers(MembersListType value)
    {
        this.members = value;
    }
}
