/*
 * Request body for updating the delegates of a mailbox, pairing the mailbox address with a list of
 * delegate users written inside a DelegateUsers wrapper. The list can be filled by adding to the
 * list from getDelegateUsers or replaced with setDelegateUsers. Both paths share the one field, so
 * their order matters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UpdateDelegateType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDelegateType")
public class UpdateDelegateType extends BaseRequestType
{
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    @XmlElementWrapper(name = "DelegateUsers")
    @XmlElement(name = "DelegateUser", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected java.util.List<DelegateUserType> delegateUsers;

    public EmailAddressType getMailbox()
    {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value)
    {
        this.mailbox = value;
    }

    /**
     * Creates the list on first use, so after the first call the field is never null and the
     * wrapper is marshalled even when the list is empty.
     */
    public java.util.List<DelegateUserType> getDelegateUsers()
    {
        if (delegateUsers == null)
        {
            delegateUsers = new java.util.ArrayList<DelegateUserType>();
        }
        return this.delegateUsers;
    }

    /**
     * Does not create the list: before any set or getDelegateUsers call it returns null, and
     * afterwards it returns an array, possibly empty, so calling getDelegateUsers first turns a
     * null result into a zero-length array.
     */
    public DelegateUserType[] getDelegateUsersArray()
    {
        return delegateUsers == null ? null : delegateUsers.toArray(new DelegateUserType[0]);
    }

    /**
     * Installs a new list, so a list obtained earlier from getDelegateUsers is detached and
     * anything added to it later is not marshalled; null entries are skipped.
     */
    public void setDelegateUsers(DelegateUserType[] value)
    {
        this.delegateUsers = new java.util.ArrayList<DelegateUserType>();
        if (value != null)
        {
            for (DelegateUserType item : value)
            {
                if (item != null)
                {
                    this.delegateUsers.add(item);
                }
            }
        }
    }
}
