package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
 * Provides a convenient way of constructing Exchange queries using building
 * blocks such as comparison and logical operators.
 * Those queries can further be used to filter Exchange item collections while
 * fetching them from a mail storage.
 * 
 */
public final class ExchangeQueryBuilder extends MailQueryBuilder
{
	/**
	 * Gets query for content class.
	 * 
	 * @return The string comparison field.
	 */
	private final StringComparisonField contentClass;
	public final StringComparisonField getContentClass()
	{
		return contentClass;
	}

	/**
	 * Gets query for message ID.
	 * Message ID is the message identifier assigned by mail host and stored in
	 * the Message-ID header.
	 * 
	 * @return The string comparison field.
	 */
	private final StringComparisonField messageId;
	public final StringComparisonField getMessageId()
	{
		return messageId;
	}

	/**
	 * Gets query for task status.
	 * 
	 */
	private final EnumComparisonField taskStatus;
	public final EnumComparisonField getTaskStatus()
	{
		return taskStatus;
	}

	/**
	 * Gets query for extended properties.
	 * 
	 */
	private final ExtendedPropertiesComparisonField extendedProperties;
	public final ExtendedPropertiesComparisonField getExtendedProperties()
	{
		return extendedProperties;
	}

	/**
	 * Gets query for Item Size.
	 * 
	 */
	private final IntComparisonField itemSize;
	public final IntComparisonField getItemSize()
	{
		return itemSize;
	}

	private final StringComparisonField subject2;

	/**
	 * Gets query builder for appointments.
	 * 
	 */
	private final AppointmentQueryBuilder appointment;
	public final AppointmentQueryBuilder getAppointment()
	{
		return appointment;
	}

	/**
	 * Gets query builder for contacts.
	 * 
	 */
	private final ContactQueryBuilder contact;
	public final ContactQueryBuilder getContact()
	{
		return contact;
	}

	/**
	 * Initializes a new instance of the QueryBuilder for further constructing
	 * text messaging queries.
	 * 
	 */
	public ExchangeQueryBuilder()
	{
		contentClass = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
		messageId = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
		itemSize = new IntComparisonField(StringDecoder.decode(new byte[]{}), this);
		taskStatus = new EnumComparisonField(TypeConverter.toType(ExchangeTaskStatus.class), StringDecoder.decode(new byte[]{}), this);
		extendedProperties = new ExtendedPropertiesComparisonField(this);
		subject2 = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
		appointment = new AppointmentQueryBuilder(this);
		contact = new ContactQueryBuilder(this);
	}

	/**
	 * Performs filtering based on given message flags.
	 * 
	 * @param flags 
	 * @return The MailQuery    instance.
	 */
	public final MailQuery hasFlags(int flags)
	{
		return buildFlagQuery(flags, true);
	}

	/**
	 * Performs filtering based on given message flags.
	 * 
	 * @param flags 
	 * @return The MailQuery    instance.
	 */
	public final MailQuery hasNoFlags(int flags)
	{
		return buildFlagQuery(flags, false);
	}		
		
	
	private MailQuery buildFlagQuery(int flags, boolean not)
	{
		String result = StringHelper.EMPTY;
		int queriesCount = 0;
		for (long enumVal : (Iterable<Long>)com.aspose.email.system.Enum.getValues(TypeConverter.toType(ExchangeMessageFlag.class)))
		{
			if (((flags) & enumVal) != 0)
			{
				String newQuery = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, enumVal), TypeConverter.box(not), "="});
				getFilterQueries().addItem(new MailQuery(newQuery, false));
				result = StringHelper.concat(result, (StringHelper.isNullOrEmpty(result)) ? newQuery : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"&", newQuery}));
				++queriesCount;
			}
		}
		if (queriesCount == 1)
		{
			return new MailQuery(result, false);
		}
		else
		{
			return new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{result}), false);
		}
	}
}
