package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a conversation of a mailbox: its topic, its items and what they have in common, in the folder searched and (global) in the whole mailbox.
 */
public class ExchangeConversation
{
	private String conversationId;
	private String conversationTopic;
	private final List<String> uniqueRecipients = new List<String>();
	private final List<String> globalUniqueRecipients = new List<String>();
	private final List<String> uniqueUnreadSenders = new List<String>();
	private final List<String> globalUniqueUnreadSenders = new List<String>();
	private final List<String> uniqueSenders = new List<String>();
	private final List<String> globalUniqueSenders = new List<String>();
	private final List<String> categories = new List<String>();
	private final List<String> globalCategories = new List<String>();
	private final List<String> itemClasses = new List<String>();
	private final List<String> globalItemClasses = new List<String>();
	private final List<String> itemIds = new List<String>();
	private final List<String> globalItemIds = new List<String>();
	private int flagStatus;
	private int globalFlagStatus;
	private boolean hasAttachments;
	private boolean globalHasAttachments;
	private Integer messageCount;
	private Integer globalMessageCount;
	private Integer unreadCount;
	private Integer globalUnreadCount;
	private Integer size;
	private Integer globalSize;
	private int importance;
	private int globalImportance;

	ExchangeConversation()
	{
	}

	final void setConversationId(String value)
	{
		conversationId = value;
	}

	final void setConversationTopic(String value)
	{
		conversationTopic = value;
	}

	/**
	 * Gets the recipients of the conversation's items in the folder.
	 */
	public final List<String> getUniqueRecipients()
	{
		return uniqueRecipients;
	}

	/**
	 * Gets the recipients of the conversation's items in the mailbox.
	 */
	public final List<String> getGlobalUniqueRecipients()
	{
		return globalUniqueRecipients;
	}

	/**
	 * Gets the senders of the unread items in the folder.
	 */
	public final List<String> getUniqueUnreadSenders()
	{
		return uniqueUnreadSenders;
	}

	/**
	 * Gets the senders of the unread items in the mailbox.
	 */
	public final List<String> getGlobalUniqueUnreadSenders()
	{
		return globalUniqueUnreadSenders;
	}

	/**
	 * Gets the senders of the conversation's items in the folder.
	 */
	public final List<String> getUniqueSenders()
	{
		return uniqueSenders;
	}

	/**
	 * Gets the senders of the conversation's items in the mailbox.
	 */
	public final List<String> getGlobalUniqueSenders()
	{
		return globalUniqueSenders;
	}

	/**
	 * Gets the categories of the conversation's items in the folder.
	 */
	public final List<String> getCategories()
	{
		return categories;
	}

	/**
	 * Gets the categories of the conversation's items in the mailbox.
	 */
	public final List<String> getGlobalCategories()
	{
		return globalCategories;
	}

	/**
	 * Gets the classes of the conversation's items in the folder.
	 */
	public final List<String> getItemClasses()
	{
		return itemClasses;
	}

	/**
	 * Gets the classes of the conversation's items in the mailbox.
	 */
	public final List<String> getGlobalItemClasses()
	{
		return globalItemClasses;
	}

	/**
	 * Gets the ids of the conversation's items in the folder.
	 */
	public final List<String> getItemIds()
	{
		return itemIds;
	}

	/**
	 * Gets the ids of the conversation's items in the mailbox.
	 */
	public final List<String> getGlobalItemIds()
	{
		return globalItemIds;
	}

	final void setFlagStatus(int value)
	{
		flagStatus = value;
	}

	final void setGlobalFlagStatus(int value)
	{
		globalFlagStatus = value;
	}

	final void setHasAttachments(boolean value)
	{
		hasAttachments = value;
	}

	final void setGlobalHasAttachments(boolean value)
	{
		globalHasAttachments = value;
	}

	final void setMessageCount(Integer value)
	{
		messageCount = value;
	}

	final void setGlobalMessageCount(Integer value)
	{
		globalMessageCount = value;
	}

	final void setUnreadCount(Integer value)
	{
		unreadCount = value;
	}

	final void setGlobalUnreadCount(Integer value)
	{
		globalUnreadCount = value;
	}

	final void setSize(Integer value)
	{
		size = value;
	}

	final void setGlobalSize(Integer value)
	{
		globalSize = value;
	}

	final void setImportance(int value)
	{
		importance = value;
	}

	final void setGlobalImportance(int value)
	{
		globalImportance = value;
	}
}
