/*
 * Holds a conversation summary read from XML: topic, id, category and sender/recipient string
 * lists, item classes and ids, flag and importance values, delivery times, and counts and sizes.
 * JAXB fills every field directly through field access, and the class offers getters only, each
 * returning its field unchanged. Most fields come in pairs, one plain and one with a Global
 * prefix; each member of a pair is bound to its own element, and neither is derived from the other
 * here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type ConversationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationType")
public class ConversationType
{
    /**
     * Each string list and id array is null when its element is absent, rather than an empty
     * wrapper, so callers must test for null before iterating.
     */
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    @XmlElement(name = "GlobalCategories")
    protected ArrayOfStringsType globalCategories;
    @XmlElement(name = "GlobalItemClasses")
    protected ArrayOfItemClassType globalItemClasses;
    @XmlElement(name = "GlobalUniqueRecipients")
    protected ArrayOfStringsType globalUniqueRecipients;
    @XmlElement(name = "GlobalUniqueSenders")
    protected ArrayOfStringsType globalUniqueSenders;
    @XmlElement(name = "GlobalUniqueUnreadSenders")
    protected ArrayOfStringsType globalUniqueUnreadSenders;
    @XmlElement(name = "ItemClasses")
    protected ArrayOfItemClassType itemClasses;
    @XmlElement(name = "UniqueRecipients")
    protected ArrayOfStringsType uniqueRecipients;
    @XmlElement(name = "UniqueSenders")
    protected ArrayOfStringsType uniqueSenders;
    @XmlElement(name = "UniqueUnreadSenders")
    protected ArrayOfStringsType uniqueUnreadSenders;
    /**
     * The id arrays use a NonEmpty wrapper type, whereas conversationId below is a single
     * ItemIdType.
     */
    @XmlElement(name = "GlobalItemIds")
    protected NonEmptyArrayOfBaseItemIdsType globalItemIds;
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "FlagStatus")
    protected FlagStatusType flagStatus;
    @XmlElement(name = "GlobalFlagStatus")
    protected FlagStatusType globalFlagStatus;
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "GlobalHasAttachments")
    protected Boolean globalHasAttachments;
    @XmlElement(name = "GlobalImportance")
    protected ImportanceChoicesType globalImportance;
    /**
     * Delivery times stay as XMLGregorianCalendar. Converting them to another date type, for
     * example through toGregorianCalendar(), is left to the caller and needs a null check first.
     */
    @XmlElement(name = "LastDeliveryTime")
    protected XMLGregorianCalendar lastDeliveryTime;
    @XmlElement(name = "GlobalLastDeliveryTime")
    protected XMLGregorianCalendar globalLastDeliveryTime;
    /**
     * The counts and sizes are boxed Integers; unboxing one to int when its element was absent
     * throws NullPointerException.
     */
    @XmlElement(name = "GlobalMessageCount")
    protected Integer globalMessageCount;
    @XmlElement(name = "GlobalSize")
    protected Integer globalSize;
    @XmlElement(name = "GlobalUnreadCount")
    protected Integer globalUnreadCount;
    @XmlElement(name = "MessageCount")
    protected Integer messageCount;
    @XmlElement(name = "Size")
    protected Integer size;
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;

    public ArrayOfStringsType getCategories()
    {
        return categories;
    }

    public ArrayOfStringsType getGlobalCategories()
    {
        return globalCategories;
    }

    public ArrayOfItemClassType getGlobalItemClasses()
    {
        return globalItemClasses;
    }

    public ArrayOfStringsType getGlobalUniqueRecipients()
    {
        return globalUniqueRecipients;
    }

    public ArrayOfStringsType getGlobalUniqueSenders()
    {
        return globalUniqueSenders;
    }

    public ArrayOfStringsType getGlobalUniqueUnreadSenders()
    {
        return globalUniqueUnreadSenders;
    }

    public ArrayOfItemClassType getItemClasses()
    {
        return itemClasses;
    }

    public ArrayOfStringsType getUniqueRecipients()
    {
        return uniqueRecipients;
    }

    public ArrayOfStringsType getUniqueSenders()
    {
        return uniqueSenders;
    }

    public ArrayOfStringsType getUniqueUnreadSenders()
    {
        return uniqueUnreadSenders;
    }

    public NonEmptyArrayOfBaseItemIdsType getGlobalItemIds()
    {
        return globalItemIds;
    }

    public NonEmptyArrayOfBaseItemIdsType getItemIds()
    {
        return itemIds;
    }

    public ItemIdType getConversationId()
    {
        return conversationId;
    }

    public String getConversationTopic()
    {
        return conversationTopic;
    }

    /**
     * The plain and Global flag statuses share FlagStatusType, and the two importance fields share
     * ImportanceChoicesType, so their values can be compared directly.
     */
    public FlagStatusType getFlagStatus()
    {
        return flagStatus;
    }

    public FlagStatusType getGlobalFlagStatus()
    {
        return globalFlagStatus;
    }

    /**
     * The getter keeps the is-prefix form for the HasAttachments element and returns a Boolean
     * that may be null, not a primitive.
     */
    public Boolean isHasAttachments()
    {
        return hasAttachments;
    }

    public Boolean isGlobalHasAttachments()
    {
        return globalHasAttachments;
    }

    public ImportanceChoicesType getGlobalImportance()
    {
        return globalImportance;
    }

    public XMLGregorianCalendar getLastDeliveryTime()
    {
        return lastDeliveryTime;
    }

    public XMLGregorianCalendar getGlobalLastDeliveryTime()
    {
        return globalLastDeliveryTime;
    }

    /**
     * Returns the Global count exactly as parsed, with no arithmetic against messageCount; for
     * example, GlobalMessageCount 5 and MessageCount 2 come back simply as 5 and 2.
     */
    public Integer getGlobalMessageCount()
    {
        return globalMessageCount;
    }

    public Integer getGlobalSize()
    {
        return globalSize;
    }

    public Integer getGlobalUnreadCount()
    {
        return globalUnreadCount;
    }

    public Integer getMessageCount()
    {
        return messageCount;
    }

    public Integer getSize()
    {
        return size;
    }

    public Integer getUnreadCount()
    {
        return unreadCount;
    }

    public ImportanceChoicesType getImportance()
    {
        return importance;
    }
}
