/*
 * Describes one delegate: the user id, the per-folder permissions held in a
 * DelegatePermissionsType, and two optional yes/no flags. The flags are Boolean objects so that
 * null can mean "not given", and each flag has a Specified method that tests for null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DelegateUserType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserType")
public class DelegateUserType
{
    @XmlElement(name = "UserId")
    protected UserIdType userId;
    @XmlElement(name = "DelegatePermissions")
    protected DelegatePermissionsType delegatePermissions;
    /**
     * Boxed rather than boolean, so an unset flag is left out of the XML instead of being written
     * as false.
     */
    @XmlElement(name = "ReceiveCopiesOfMeetingMessages")
    protected Boolean receiveCopiesOfMeetingMessages;
    @XmlElement(name = "ViewPrivateItems")
    protected Boolean viewPrivateItems;

    public UserIdType getUserId()
    {
        return userId;
    }

    public void setUserId(UserIdType value)
    {
        this.userId = value;
    }

    public DelegatePermissionsType getDelegatePermissions()
    {
        return delegatePermissions;
    }

    public void setDelegatePermissions(DelegatePermissionsType value)
    {
        this.delegatePermissions = value;
    }

    /**
     * May return null; unboxing the result into a boolean without checking
     * getReceiveCopiesOfMeetingMessagesSpecified throws NullPointerException.
     */
    public Boolean getReceiveCopiesOfMeetingMessages()
    {
        return receiveCopiesOfMeetingMessages;
    }

    public boolean getReceiveCopiesOfMeetingMessagesSpecified()
    {
        return receiveCopiesOfMeetingMessages != null;
    }

    public void setReceiveCopiesOfMeetingMessages(Boolean value)
    {
        this.receiveCopiesOfMeetingMessages = value;
    }

    public Boolean getViewPrivateItems()
    {
        return viewPrivateItems;
    }

    /**
     * True once setViewPrivateItems gets any non-null value, including Boolean.FALSE; only null
     * makes it false.
     */
    public boolean getViewPrivateItemsSpecified()
    {
        return viewPrivateItems != null;
    }

    public void setViewPrivateItems(Boolean value)
    {
        this.viewPrivateItems = value;
    }
}
