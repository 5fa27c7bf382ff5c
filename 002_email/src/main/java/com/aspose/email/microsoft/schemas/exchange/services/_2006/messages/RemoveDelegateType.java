/*
 * JAXB request naming a mailbox and the delegate user ids to remove from it. The mailbox can be
 * read and replaced. The ids marshal as UserId elements inside a single UserIds wrapper, qualified
 * with the types namespace rather than this class's own.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RemoveDelegateType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveDelegateType")
public class RemoveDelegateType extends BaseRequestType
{
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    @XmlElementWrapper(name = "UserIds")
    @XmlElement(name = "UserId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected java.util.List<UserIdType> userIds;

    public EmailAddressType getMailbox()
    {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value)
    {
        this.mailbox = value;
    }

    /**
     * Creates the list lazily so callers can add to it directly. The returned list is the field
     * itself, so changes show up in the request.
     */
    public java.util.List<UserIdType> getUserIds()
    {
        if (userIds == null)
        {
            userIds = new java.util.ArrayList<UserIdType>();
        }
        return this.userIds;
    }

    /**
     * Always replaces any earlier list with a new one and skips null entries: {a, null, b} becomes
     * [a, b]. A null array leaves an empty, non-null list.
     */
    public void setUserIds(UserIdType[] value)
    {
        this.userIds = new java.util.ArrayList<UserIdType>();
        if (value != null)
        {
            for (UserIdType item : value)
            {
                if (item != null)
                {
                    this.userIds.add(item);
                }
            }
        }
    }
}
