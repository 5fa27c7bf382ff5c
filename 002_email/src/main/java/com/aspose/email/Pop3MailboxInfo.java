package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;

public class Pop3MailboxInfo
{
	//#region Private Fields

	private final int messageCount;
	private final long occupiedSize;

//#endregion

//#region  Constructors

	/**
	 Initializes a new instance of the {@link Pop3MailboxInfo} class with specified state information.
	
	 @param count Number of messages in a mailbox (POP).
	 @param size The size of the waiting messages in Bytes.
	*/
	public Pop3MailboxInfo(int count, long size)
	{
		this.messageCount = count;
		this.occupiedSize = size;
	}

//#endregion

//#region  Public Properties

	/**
	 Return the value of the message count.
	
	 @return The number of the message count.
	*/
	public final int getMessageCount()
	{
		return messageCount;
	}

	/**
	 Return the value of the occupied size.
	
	 @return The number of the occupied size.
	*/
	public final long getOccupiedSize()
	{
		return occupiedSize;
	}

//#endregion

//#region  Public Members

	/**
	 Converts the value of this instance to its equivalent string representation.
	
	 @return The string representation of the message counts and the size of the waiting messages.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), TypeConverter.toText(this.getMessageCount()), TypeConverter.toText(this.getOccupiedSize()));
	}

//#endregion
}
