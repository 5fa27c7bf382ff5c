package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 Class that represents query builder for {@link PersonalStorage} folders.
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder {
	/**
	 Default constructor.
	*/
	public PersonalStorageQueryBuilder() {
	}



	/**
	 Gets the only folders created by user option.
	*/
	private final BoolComparisonField onlyFoldersCreatedByUser = new BoolComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final BoolComparisonField getOnlyFoldersCreatedByUser()
	{
		return onlyFoldersCreatedByUser;
	}
	
	/**
	 Gets Message-ID field.
	*/
	private final StringComparisonField messageId = new StringComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final StringComparisonField getMessageId()
	{
		return messageId;
	}
	
	/**
	 Gets MessageClass field.
	*/
	private final StringComparisonField messageClass = new StringComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final StringComparisonField getMessageClass()
	{
		return messageClass;
	}
	
	/**
	 Gets MessageSize field.
	*/
	private final IntComparisonField messageSize = new IntComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}
	
	/**
	 Gets Importance field.
	*/
	private final IntComparisonField importance = new IntComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final IntComparisonField getImportance()
	{
		return importance;
	}
	
	/**
	 Gets ContainerClass field.
	*/
	private final StringComparisonField containerClass = new StringComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final StringComparisonField getContainerClass()
	{
		return containerClass;
	}
	
	/**
	 Gets FolderName field.
	*/
	private final StringComparisonField folderName = new StringComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final StringComparisonField getFolderName()
	{
		return folderName;
	}
	
	/**
	 Gets ContentsCount field.
	*/
	private final IntComparisonField contentsCount = new IntComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final IntComparisonField getContentsCount()
	{
		return contentsCount;
	}
	
	/**
	 Gets UnreadContentsCount field.
	*/
	private final IntComparisonField unreadContentsCount = new IntComparisonField(StringDecoder.decode(new byte[]{}),this);
	public final IntComparisonField getUnreadContentsCount()
	{
		return unreadContentsCount;
	}
	
	/**
	 Builds a query to find the conversation thread for the provided message.
	 
	 @param relatedMessage The related message.
	 @return The query object or null if the provided message is not a part of any
conversation thread.
	 @throws ArgumentNullException relatedMessage is null.
	*/
	public final MailQuery findConversationThread(MessageInfo relatedMessage)
	{
		ArgumentGuard.notNull(relatedMessage, StringDecoder.decode(new byte[]{}));
		if (relatedMessage.getProperties().containsKey(7405826L))
		{
			if (relatedMessage.getProperties().containsKey(7340063L)||(relatedMessage.getProperties().containsKey(7340062L)))
			{
				String idToSearch = relatedMessage.getProperties().containsKey(7340063L) ? relatedMessage.getProperties().get_Item(7340063L).getString() : relatedMessage.getProperties().get_Item(7340062L).getString();
				idToSearch = StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{StringDecoder.decode(new byte[]{}),idToSearch,QueryOperators.idOperator});
				String refsToSearch = ConversationHelper.getReferences(relatedMessage.getProperties());
				refsToSearch = StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{StringDecoder.decode(new byte[]{}),refsToSearch,"="});
				MailQuery q = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{idToSearch,"&",refsToSearch}), false);
				getFilterQueries().addItem(q);
				return q;
			}
		}

		return null;
	}
	
	/**
	 Builds a query that checks whether the particular flags are defined.
	
	 @param flags Flags to check.
	 @return The query.
	*/
	public final MailQuery hasFlags(long flags)
	{
		return buildFlagsQuery(flags, true);
	}
	
	/**
	 Builds a query that checks whether the particular flags are not defined.
	
	 @param flags Flags to check.
	 @return The query.
	*/
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagsQuery(flags, false);
	}
	
	/**
	 Builds a query that checks whether a folder has subfolders.
	
	 @return The query.
	*/
	public final MailQuery hasSubfolders()
	{
		MailQuery q = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{StringDecoder.decode(new byte[]{}), true, "="}), false);
		getFilterQueries().addItem(q);
		return q;
	}

	/**
	 Builds a query that checks whether a folder does not have subfolders.
	
	 @return The query.
	*/
	public final MailQuery hasNoSubfolders()
	{
		MailQuery q = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{StringDecoder.decode(new byte[]{}), false, "="}), false);
		getFilterQueries().addItem(q);
		return q;
	}

	private MailQuery buildFlagsQuery(long flags, boolean flag)
	{
		String filter = StringHelper.Empty;
		Iterable values = com.aspose.email.system.Enum.getValues(TypeConverter.toType(MapiMessageFlags.class));
		int addedCount = 0;
		for (Long flagValue : (Iterable<Long>) values)
		{
			long f = flagValue;
			if ((flags & f) != 0)
			{
				String value = StringHelper.Empty;
				switch ((int)f)
				{
					case 0x01:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x02:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x08:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x10:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x20:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x40:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x80:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x100:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x200:
						value = StringDecoder.decode(new byte[]{});
						break;
					case 0x400:
						value = StringDecoder.decode(new byte[]{});
						break;
					default:
						throw new ArgumentOutOfRangeException();
				}

				value = StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{value, flag, "="});
				getFilterQueries().addItem(new MailQuery(value, false));
				filter = StringHelper.concat(filter, StringHelper.isNullOrEmpty(filter) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{"&", value}));
				addedCount++;
			}
		}

		if (addedCount == 1)
		{
			return new MailQuery(filter, false);
		}

		else
		{
			return new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{filter}), false);
		}

	}

}
