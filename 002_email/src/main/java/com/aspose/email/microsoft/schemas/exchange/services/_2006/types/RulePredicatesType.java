/*
 * Holds the optional tests of a mail rule: string lists, address lists, enum choices, date and
 * size ranges, and tri-state flags, each bound to the XML element of the same name. Because of
 * field access, JAXB fills every field when reading XML, so members without setters still get
 * values, and a field left null is omitted when the object is written. Each string-list member
 * pairs a raw getter with an array getter and two setters, while each flag pairs a Boolean getter
 * with a presence check. RuleType uses this type for both its Conditions and its Exceptions, so
 * both share these rules.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RulePredicatesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicatesType")
public class RulePredicatesType
{
    /**
     * Each ArrayOfStringsType field is null when its element is absent. An empty container and a
     * null field are different states, and the setters below can produce either one.
     */
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    @XmlElement(name = "ContainsBodyStrings")
    protected ArrayOfStringsType containsBodyStrings;
    @XmlElement(name = "ContainsHeaderStrings")
    protected ArrayOfStringsType containsHeaderStrings;
    @XmlElement(name = "ContainsRecipientStrings")
    protected ArrayOfStringsType containsRecipientStrings;
    @XmlElement(name = "ContainsSenderStrings")
    protected ArrayOfStringsType containsSenderStrings;
    @XmlElement(name = "ContainsSubjectOrBodyStrings")
    protected ArrayOfStringsType containsSubjectOrBodyStrings;
    @XmlElement(name = "ContainsSubjectStrings")
    protected ArrayOfStringsType containsSubjectStrings;
    @XmlElement(name = "FromConnectedAccounts")
    protected ArrayOfStringsType fromConnectedAccounts;
    @XmlElement(name = "ItemClasses")
    protected ArrayOfStringsType itemClasses;
    @XmlElement(name = "MessageClassifications")
    protected ArrayOfStringsType messageClassifications;
    /**
     * FlaggedForAction, Importance and Sensitivity have getters but no setters here; they get
     * their values from XML through field binding.
     */
    @XmlElement(name = "FlaggedForAction")
    protected FlaggedForActionType flaggedForAction;
    /**
     * The address lists follow the string-list pattern but hold EmailAddressType entries and have
     * no array getter.
     */
    @XmlElement(name = "FromAddresses")
    protected ArrayOfEmailAddressesType fromAddresses;
    @XmlElement(name = "SentToAddresses")
    protected ArrayOfEmailAddressesType sentToAddresses;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "Sensitivity")
    protected SensitivityChoicesType sensitivity;
    /**
     * These are nested range elements; inside each one, either bound may be missing independently.
     */
    @XmlElement(name = "WithinDateRange")
    protected RulePredicateDateRangeType withinDateRange;
    @XmlElement(name = "WithinSizeRange")
    protected RulePredicateSizeRangeType withinSizeRange;
    /**
     * Every Boolean flag is tri-state: null means the element was absent, while TRUE and FALSE are
     * explicit values that are written back out.
     */
    @XmlElement(name = "IsApprovalRequest")
    protected Boolean isApprovalRequest;
    @XmlElement(name = "IsAutomaticForward")
    protected Boolean isAutomaticForward;
    @XmlElement(name = "IsAutomaticReply")
    protected Boolean isAutomaticReply;
    @XmlElement(name = "IsEncrypted")
    protected Boolean isEncrypted;
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "IsMeetingRequest")
    protected Boolean isMeetingRequest;
    @XmlElement(name = "IsMeetingResponse")
    protected Boolean isMeetingResponse;
    @XmlElement(name = "IsNDR")
    protected Boolean isNDR;
    @XmlElement(name = "NotSentToMe")
    protected Boolean notSentToMe;
    @XmlElement(name = "IsPermissionControlled")
    protected Boolean isPermissionControlled;
    @XmlElement(name = "IsReadReceipt")
    protected Boolean isReadReceipt;
    @XmlElement(name = "SentCcMe")
    protected Boolean sentCcMe;
    @XmlElement(name = "SentOnlyToMe")
    protected Boolean sentOnlyToMe;
    @XmlElement(name = "SentToMe")
    protected Boolean sentToMe;
    @XmlElement(name = "SentToOrCcMe")
    protected Boolean sentToOrCcMe;
    @XmlElement(name = "IsSigned")
    protected Boolean isSigned;
    @XmlElement(name = "IsVoicemail")
    protected Boolean isVoicemail;

    public ArrayOfStringsType getCategories()
    {
        return categories;
    }

    public String[] getCategoriesA()
    {
        // A null field returns null, which keeps absence apart from an empty list. Otherwise
        // List.toArray copies into a fresh array: a list ["a","b"] gives a length-2 array, and
        // later edits to that array do not touch this object.
        return categories == null ? null : categories.getString().toArray(new String[0]);
    }

    /**
     * Stores the caller's container itself, not a copy, so later changes to it show here; passing
     * null clears the element. A bare null argument is ambiguous between the two overloads and
     * needs a cast.
     */
    public void setCategories(ArrayOfStringsType value)
    {
        this.categories = value;
    }

    public void setCategories(String[] value)
    {
        // Always installs a new container, even for a null array, so setCategories((String[])
        // null) leaves an empty list rather than a null field.
        this.categories = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                // Null entries are skipped and duplicates are kept in order; for example, {"x",
                // null, "x"} becomes ["x", "x"].
                if (item != null)
                {
                    this.categories.getString().add(item);
                }
            }
        }
    }

    /**
     * The nine string-list members from here through MessageClassifications repeat the Categories
     * pattern exactly; only the field differs.
     */
    public ArrayOfStringsType getContainsBodyStrings()
    {
        return containsBodyStrings;
    }

    public String[] getContainsBodyStringsA()
    {
        return containsBodyStrings == null ? null : containsBodyStrings.getString().toArray(new String[0]);
    }

    public void setContainsBodyStrings(ArrayOfStringsType value)
    {
        this.containsBodyStrings = value;
    }

    public void setContainsBodyStrings(String[] value)
    {
        // Replacing the field drops any list held before; new entries are never merged with old
        // ones.
        this.containsBodyStrings = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.containsBodyStrings.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getContainsHeaderStrings()
    {
        return containsHeaderStrings;
    }

    public String[] getContainsHeaderStringsA()
    {
        return containsHeaderStrings == null ? null : containsHeaderStrings.getString().toArray(new String[0]);
    }

    public void setContainsHeaderStrings(ArrayOfStringsType value)
    {
        this.containsHeaderStrings = value;
    }

    public void setContainsHeaderStrings(String[] value)
    {
        // An empty array gives an empty, non-null container, the same result as a null array.
        this.containsHeaderStrings = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.containsHeaderStrings.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getContainsRecipientStrings()
    {
        return containsRecipientStrings;
    }

    public String[] getContainsRecipientStringsA()
    {
        return containsRecipientStrings == null ? null : containsRecipientStrings.getString().toArray(new String[0]);
    }

    public void setContainsRecipientStrings(ArrayOfStringsType value)
    {
        this.containsRecipientStrings = value;
    }

    public void setContainsRecipientStrings(String[] value)
    {
        this.containsRecipientStrings = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.containsRecipientStrings.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getContainsSenderStrings()
    {
        return containsSenderStrings;
    }

    public String[] getContainsSenderStringsA()
    {
        return containsSenderStrings == null ? null : containsSenderStrings.getString().toArray(new String[0]);
    }

    public void setContainsSenderStrings(ArrayOfStringsType value)
    {
        this.containsSenderStrings = value;
    }

    public void setContainsSenderStrings(String[] value)
    {
        this.containsSenderStrings = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.containsSenderStrings.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getContainsSubjectOrBodyStrings()
    {
        return containsSubjectOrBodyStrings;
    }

    public String[] getContainsSubjectOrBodyStringsA()
    {
        return containsSubjectOrBodyStrings == null ? null : containsSubjectOrBodyStrings.getString().toArray(new String[0]);
    }

    public void setContainsSubjectOrBodyStrings(ArrayOfStringsType value)
    {
        this.containsSubjectOrBodyStrings = value;
    }

    public void setContainsSubjectOrBodyStrings(String[] value)
    {
        // The container comes from the no-argument constructor, so entries are added through
        // getString() on that new object.
        this.containsSubjectOrBodyStrings = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.containsSubjectOrBodyStrings.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getContainsSubjectStrings()
    {
        return containsSubjectStrings;
    }

    public String[] getContainsSubjectStringsA()
    {
        return containsSubjectStrings == null ? null : containsSubjectStrings.getString().toArray(new String[0]);
    }

    public void setContainsSubjectStrings(ArrayOfStringsType value)
    {
        this.containsSubjectStrings = value;
    }

    public void setContainsSubjectStrings(String[] value)
    {
        this.containsSubjectStrings = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.containsSubjectStrings.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getFromConnectedAccounts()
    {
        return fromConnectedAccounts;
    }

    public String[] getFromConnectedAccountsA()
    {
        return fromConnectedAccounts == null ? null : fromConnectedAccounts.getString().toArray(new String[0]);
    }

    public void setFromConnectedAccounts(ArrayOfStringsType value)
    {
        this.fromConnectedAccounts = value;
    }

    public void setFromConnectedAccounts(String[] value)
    {
        this.fromConnectedAccounts = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.fromConnectedAccounts.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getItemClasses()
    {
        return itemClasses;
    }

    public String[] getItemClassesA()
    {
        return itemClasses == null ? null : itemClasses.getString().toArray(new String[0]);
    }

    public void setItemClasses(ArrayOfStringsType value)
    {
        this.itemClasses = value;
    }

    public void setItemClasses(String[] value)
    {
        // The array is read once in order and is not kept, so changing it afterwards has no effect
        // here.
        this.itemClasses = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.itemClasses.getString().add(item);
                }
            }
        }
    }

    public ArrayOfStringsType getMessageClassifications()
    {
        return messageClassifications;
    }

    public String[] getMessageClassificationsA()
    {
        return messageClassifications == null ? null : messageClassifications.getString().toArray(new String[0]);
    }

    public void setMessageClassifications(ArrayOfStringsType value)
    {
        this.messageClassifications = value;
    }

    public void setMessageClassifications(String[] value)
    {
        // The returned array from getMessageClassificationsA and the array passed here are never
        // the same object as the stored list.
        this.messageClassifications = new ArrayOfStringsType();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.messageClassifications.getString().add(item);
                }
            }
        }
    }

    public FlaggedForActionType getFlaggedForAction()
    {
        return flaggedForAction;
    }

    public ArrayOfEmailAddressesType getFromAddresses()
    {
        return fromAddresses;
    }

    public void setFromAddresses(ArrayOfEmailAddressesType value)
    {
        this.fromAddresses = value;
    }

    /**
     * Works like the String[] setters: a fresh container on every call, an empty address list for
     * a null array, and null entries skipped. The EmailAddressType objects are added by reference,
     * not copied.
     */
    public void setFromAddresses(EmailAddressType[] value)
    {
        this.fromAddresses = new ArrayOfEmailAddressesType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.fromAddresses.getAddress().add(item);
                }
            }
        }
    }

    public ArrayOfEmailAddressesType getSentToAddresses()
    {
        return sentToAddresses;
    }

    public void setSentToAddresses(ArrayOfEmailAddressesType value)
    {
        this.sentToAddresses = value;
    }

    /**
     * Same rules as setFromAddresses, applied to the SentToAddresses list.
     */
    public void setSentToAddresses(EmailAddressType[] value)
    {
        this.sentToAddresses = new ArrayOfEmailAddressesType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.sentToAddresses.getAddress().add(item);
                }
            }
        }
    }

    /**
     * Returns the stored enum constant, or null when the Importance element was absent.
     */
    public ImportanceChoicesType getImportance()
    {
        return importance;
    }

    /**
     * Null when absent; otherwise one of the SensitivityChoicesType constants bound from the
     * element text.
     */
    public SensitivityChoicesType getSensitivity()
    {
        return sensitivity;
    }

    /**
     * Null when there is no WithinDateRange element; a range that is present may still have both
     * bounds missing.
     */
    public RulePredicateDateRangeType getWithinDateRange()
    {
        return withinDateRange;
    }

    /**
     * Returns the stored range object itself; check its own Specified methods before unboxing its
     * bounds.
     */
    public RulePredicateSizeRangeType getWithinSizeRange()
    {
        return withinSizeRange;
    }

    /**
     * This is a presence test, not the flag value: it returns true for an explicit FALSE as well,
     * so read isIsApprovalRequest to get the value.
     */
    public boolean isApprovalRequestSpecified()
    {
        return isApprovalRequest != null;
    }

    /**
     * Unboxing this into a boolean throws NullPointerException when the element was absent, so
     * check the matching Specified method first.
     */
    public Boolean isIsApprovalRequest()
    {
        return isApprovalRequest;
    }

    public boolean isAutomaticForwardSpecified()
    {
        return isAutomaticForward != null;
    }

    public Boolean isIsAutomaticForward()
    {
        return isAutomaticForward;
    }

    public boolean isAutomaticReplySpecified()
    {
        return isAutomaticReply != null;
    }

    public Boolean isIsAutomaticReply()
    {
        return isAutomaticReply;
    }

    public boolean isEncryptedSpecified()
    {
        return isEncrypted != null;
    }

    public Boolean isIsEncrypted()
    {
        return isEncrypted;
    }

    /**
     * For <HasAttachments>false</HasAttachments>, this returns true while isHasAttachments returns
     * FALSE; with no element, this returns false and the getter returns null.
     */
    public boolean hasAttachmentsSpecified()
    {
        return hasAttachments != null;
    }

    public Boolean isHasAttachments()
    {
        return hasAttachments;
    }

    /**
     * From here on, the getter comes before its presence check in several pairs; the pairing and
     * null rules are the same as above.
     */
    public Boolean isIsMeetingRequest()
    {
        return isMeetingRequest;
    }

    public boolean isMeetingRequestSpecified()
    {
        return isMeetingRequest != null;
    }

    public Boolean isIsMeetingResponse()
    {
        return isMeetingResponse;
    }

    public boolean isMeetingResponseSpecified()
    {
        return isMeetingResponse != null;
    }

    public Boolean isIsNDR()
    {
        return isNDR;
    }

    public boolean isNDRSpecified()
    {
        return isNDR != null;
    }

    /**
     * This presence check uses a get prefix, as do the SentCcMe, SentOnlyToMe, SentToMe and
     * SentToOrCcMe checks.
     */
    public boolean getNotSentToMeSpecified()
    {
        return notSentToMe != null;
    }

    public Boolean isNotSentToMe()
    {
        return notSentToMe;
    }

    /**
     * Passing null leaves the NotSentToMe element out and makes getNotSentToMeSpecified false;
     * TRUE or FALSE makes it present.
     */
    public void setNotSentToMe(Boolean value)
    {
        this.notSentToMe = value;
    }

    public Boolean isIsPermissionControlled()
    {
        return isPermissionControlled;
    }

    public boolean isPermissionControlledSpecified()
    {
        return isPermissionControlled != null;
    }

    public Boolean isIsReadReceipt()
    {
        return isReadReceipt;
    }

    public boolean isReadReceiptSpecified()
    {
        return isReadReceipt != null;
    }

    public boolean getSentCcMeSpecified()
    {
        return sentCcMe != null;
    }

    public Boolean isSentCcMe()
    {
        return sentCcMe;
    }

    public boolean getSentOnlyToMeSpecified()
    {
        return sentOnlyToMe != null;
    }

    public Boolean isSentOnlyToMe()
    {
        return sentOnlyToMe;
    }

    public boolean getSentToMeSpecified()
    {
        return sentToMe != null;
    }

    public Boolean isSentToMe()
    {
        return sentToMe;
    }

    /**
     * One of three Boolean setters in this class, alongside NotSentToMe and SentToOrCcMe; values
     * are stored as given, with no cross-check against the other recipient flags.
     */
    public void setSentToMe(Boolean value)
    {
        this.sentToMe = value;
    }

    public boolean getSentToOrCcMeSpecified()
    {
        return sentToOrCcMe != null;
    }

    public Boolean isSentToOrCcMe()
    {
        return sentToOrCcMe;
    }

    /**
     * Stores TRUE, FALSE or null directly; null makes getSentToOrCcMeSpecified return false.
     */
    public void setSentToOrCcMe(Boolean value)
    {
        this.sentToOrCcMe = value;
    }

    /**
     * IsSigned and IsVoicemail have no setter; they take their values from XML through field
     * binding.
     */
    public Boolean isIsSigned()
    {
        return isSigned;
    }

    public boolean isSignedSpecified()
    {
        return isSigned != null;
    }

    public Boolean isIsVoicemail()
    {
        return isVoicemail;
    }

    public boolean isVoicemailSpecified()
    {
        return isVoicemail != null;
    }
}
