/*
 * Holds the set of actions for a rule, each as one optional JAXB element where null means the
 * action is absent. Category and address lists can be set either as ready wrapper objects or from
 * plain arrays, which are copied into new wrappers with null entries skipped. Boolean actions are
 * only readable here, and each has a Specified method that tells an absent element apart from
 * false. Object fields are stored and returned as given, so changing a returned wrapper changes
 * what is marshalled next.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RuleActionsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleActionsType")
public class RuleActionsType
{
    @XmlElement(name = "AssignCategories")
    protected ArrayOfStringsType assignCategories;
    @XmlElement(name = "CopyToFolder")
    protected TargetFolderIdType copyToFolder;
    /**
     * Boxed, so the field stays null when Delete is absent. Check getDeleteSpecified before
     * unboxing isDelete. No setter is declared for it in this class.
     */
    @XmlElement(name = "Delete")
    protected Boolean _delete;
    @XmlElement(name = "ForwardAsAttachmentToRecipients")
    protected ArrayOfEmailAddressesType forwardAsAttachmentToRecipients;
    @XmlElement(name = "ForwardToRecipients")
    protected ArrayOfEmailAddressesType forwardToRecipients;
    @XmlElement(name = "RedirectToRecipients")
    protected ArrayOfEmailAddressesType redirectToRecipients;
    @XmlElement(name = "SendSMSAlertToRecipients")
    protected ArrayOfEmailAddressesType sendSMSAlertToRecipients;
    @XmlElement(name = "MarkAsRead")
    protected Boolean markAsRead;
    @XmlElement(name = "MarkImportance")
    protected ImportanceChoicesType markImportance;
    @XmlElement(name = "MoveToFolder")
    protected TargetFolderIdType moveToFolder;
    @XmlElement(name = "PermanentDelete")
    protected Boolean permanentDelete;
    @XmlElement(name = "ServerReplyWithMessage")
    protected ItemIdType serverReplyWithMessage;
    @XmlElement(name = "StopProcessingRules")
    protected Boolean stopProcessingRules;

    public ArrayOfStringsType getAssignCategories()
    {
        return assignCategories;
    }

    /**
     * Copies the wrapped strings into a new array, so changing that array leaves the stored list
     * untouched. Returns null, not an empty array, when no categories were set.
     */
    public String[] getAssignCategoriesA()
    {
        return assignCategories == null ? null : assignCategories.getString().toArray(new String[0]);
    }

    public void setAssignCategories(ArrayOfStringsType value)
    {
        this.assignCategories = value;
    }

    /**
     * Always builds a new wrapper: {"A", null, "B"} stores A and B. Even a null array leaves
     * assignCategories non-null, so getAssignCategoriesA then skips its null branch.
     */
    public void setAssignCategories(String[] value)
    {
        this.assignCategories = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.assignCategories.getString().add(item);
                }
            }
        }
    }

    public TargetFolderIdType getCopyToFolder()
    {
        return copyToFolder;
    }

    /**
     * Stored as given. Setting null removes the CopyToFolder action from the marshalled output.
     */
    public void setCopyToFolder(TargetFolderIdType value)
    {
        this.copyToFolder = value;
    }

    /**
     * True whenever Delete was present, whether it holds true or false. isDelete alone cannot tell
     * absent from false without a null check.
     */
    public boolean getDeleteSpecified()
    {
        return _delete != null;
    }

    public Boolean isDelete()
    {
        return _delete;
    }

    public ArrayOfEmailAddressesType getForwardAsAttachmentToRecipients()
    {
        return forwardAsAttachmentToRecipients;
    }

    public void setForwardAsAttachmentToRecipients(ArrayOfEmailAddressesType value)
    {
        this.forwardAsAttachmentToRecipients = value;
    }

    /**
     * Replaces any earlier list with a new wrapper holding the non-null addresses in input order.
     * A null array gives an empty but non-null wrapper, which is still marshalled as a
     * ForwardAsAttachmentToRecipients element.
     */
    public void setForwardAsAttachmentToRecipients(EmailAddressType[] value)
    {
        this.forwardAsAttachmentToRecipients = new ArrayOfEmailAddressesType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.forwardAsAttachmentToRecipients.getAddress().add(item);
                }
            }
        }
    }

    public ArrayOfEmailAddressesType getForwardToRecipients()
    {
        return forwardToRecipients;
    }

    public void setForwardToRecipients(ArrayOfEmailAddressesType value)
    {
        this.forwardToRecipients = value;
    }

    /**
     * Follows the same copy rules as the attachment-forward setter. Earlier addresses are
     * discarded rather than merged.
     */
    public void setForwardToRecipients(EmailAddressType[] value)
    {
        this.forwardToRecipients = new ArrayOfEmailAddressesType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.forwardToRecipients.getAddress().add(item);
                }
            }
        }
    }

    public ArrayOfEmailAddressesType getRedirectToRecipients()
    {
        return redirectToRecipients;
    }

    public void setRedirectToRecipients(ArrayOfEmailAddressesType value)
    {
        this.redirectToRecipients = value;
    }

    /**
     * Discards any earlier redirect list. {x, null} stores only x, and null input leaves an empty
     * wrapper in place.
     */
    public void setRedirectToRecipients(EmailAddressType[] value)
    {
        this.redirectToRecipients = new ArrayOfEmailAddressesType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.redirectToRecipients.getAddress().add(item);
                }
            }
        }
    }

    public ArrayOfEmailAddressesType getSendSMSAlertToRecipients()
    {
        return sendSMSAlertToRecipients;
    }

    public void setSendSMSAlertToRecipients(ArrayOfEmailAddressesType value)
    {
        this.sendSMSAlertToRecipients = value;
    }

    /**
     * Discards any earlier alert list and keeps the non-null addresses in order.
     */
    public void setSendSMSAlertToRecipients(EmailAddressType[] value)
    {
        this.sendSMSAlertToRecipients = new ArrayOfEmailAddressesType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.sendSMSAlertToRecipients.getAddress().add(item);
                }
            }
        }
    }

    /**
     * Tells a stored false apart from an absent MarkAsRead element, which isMarkAsRead returns as
     * null.
     */
    public boolean getMarkAsReadSpecified()
    {
        return markAsRead != null;
    }

    public Boolean isMarkAsRead()
    {
        return markAsRead;
    }

    /**
     * Filled by unmarshalling, since no setter is declared for it here. Null means no importance
     * change was given.
     */
    public ImportanceChoicesType getMarkImportance()
    {
        return markImportance;
    }

    public TargetFolderIdType getMoveToFolder()
    {
        return moveToFolder;
    }

    /**
     * Stored as given. Passing null drops the MoveToFolder action from the output.
     */
    public void setMoveToFolder(TargetFolderIdType value)
    {
        this.moveToFolder = value;
    }

    /**
     * True whenever PermanentDelete was present. Check it before unboxing isPermanentDelete to
     * avoid a NullPointerException.
     */
    public boolean getPermanentDeleteSpecified()
    {
        return permanentDelete != null;
    }

    public Boolean isPermanentDelete()
    {
        return permanentDelete;
    }

    public ItemIdType getServerReplyWithMessage()
    {
        return serverReplyWithMessage;
    }

    /**
     * Stored without copying, so later changes to the passed ItemIdType show up when the rule is
     * marshalled.
     */
    public void setServerReplyWithMessage(ItemIdType value)
    {
        this.serverReplyWithMessage = value;
    }

    /**
     * Separates an explicit false from an absent StopProcessingRules element.
     * isStopProcessingRules returns null in the absent case.
     */
    public boolean getStopProcessingRulesSpecified()
    {
        return stopProcessingRules != null;
    }

    public Boolean isStopProcessingRules()
    {
        return stopProcessingRules;
    }
}
