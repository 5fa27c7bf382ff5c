package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/** 
 Represents information about message in IMAP folder. It contains sequence number, UID, IMAP-specific flags and ability to set/get additional parameters
 to support extensions. 
*/
public final class ImapMessageInfo extends MessageInfoBase
{
	private ImapMessageFlags flags;
	private final int sequenceNumber;
	String uniqueId;
	private String parentFolder;
	private long modificationSequence;

	/** 
	 Contains any of existing parameters, inspected from IMAP server OR added for IMAP server for specific commands.
	 Note: any added parameter must be in the following format: [(]{@code key}[{@code value}][)], e.g. (key) or (key value).
	*/
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();
	/** 
	 Initializes a new instance of the {@link ImapMessageInfo} class.
	 
	 {@code sequenceNumber}Sequence number.
	*/
	ImapMessageInfo(int sequenceNumber) {
		
		this.sequenceNumber = sequenceNumber;
		this.flags = ImapMessageFlags.getEmpty();
	}

	/** 
	 Parent folder name ONLY IF message is not from INBOX (from current folder).
	*/
	public final String getParentFolder()
	{
		return parentFolder;
	}
	final void setParentFolder(String value)
	{
		parentFolder = value;
	}

	/** 
	 <!-- [~RU]Дата получения сообщения (как в INTERNALDATE)[RU~] -->
	 
	 Internal server Date, that text represents message arrival date.
	 This value may not be set as server does not response with any additional parameters required.
	 If no value got, the {@link ImapMessageInfo#getInternalDate()} will
	 return the minimum date value.
	*/
	public final Date getInternalDate()
	{
		return DateTime.toJava(parseTransportHeaders());
	}

	/** 
	 Gets the internal date from the message properties.
	*/
	DateTime parseTransportHeaders()
	{
		MapiProperty p = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		return p != null ? p.toDateTime() : DateTime.MinValue.Clone();
	}
	final void setInternalDate(DateTime value)
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		if (prop != null)
		{
			prop.setValue(value.Clone());
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
		}
	}

	/** 
	 Modification sequence number (if the server supports CONDSTORE feature).
	*/
	public final long getModificationSequence()
	{
		return modificationSequence;
	}
	final void setModificationSequence(long value)
	{
		modificationSequence = value;
	}

	/** 
	 Represents the IMAP-specific message flags, such as Recent, Deleted, etc.
	*/
	public final ImapMessageFlags getFlags()
	{
		return flags;
	}
	final void setFlags(ImapMessageFlags value)
	{
		flags = value;
		this.setRead(ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.isRead()), ImapMessageFlags.getEmpty()));
	}

	/** 
	 Checks whether a specific keyword is set for current message.
	 
	 {@code keyword}A keyword for checking
	 {@code true} if the specific keyword ins set for current message; otherwise, {@code false}.
	*/
	public final boolean containsKeyword(String keyword)
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.keyword(keyword)), ImapMessageFlags.getEmpty());
	}

	/** 
	 Indicates whether there is an Answered flag for the message.
	 {@code true} if Answered flag is set; otherwise, {@code false}.
	*/
	public final boolean getAnswered()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Indicates whether there is a Deleted flag for the message.
	 
	 <En>{@code true} if Deleted flag is set; otherwise, {@code false}.*/
	public final boolean getDeleted()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDeleted()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Indicates whether there is a Draft flag for the message.
	 
	 <En>{@code true} if Draft flag is set; otherwise, {@code false}.*/
	public final boolean getDraft()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDraft()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Indicates whether there is a Flagged flag for the message.
	 
	 <En>{@code true} if Flagged flag is set; otherwise, {@code false}.*/
	public final boolean getFlagged()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getFlagged()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Indicates whether there is a Recent flag for the message.
	 
	 <En>{@code true} if Recent flag is set; otherwise, {@code false}.*/
	public final boolean getRecent()
	{
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
	}

	/** 
	 Indicates whether there is a Read flag for the message.
	 
	 <En>{@code true} if Read flag is set; otherwise, {@code false}.*/
	public final boolean isRead()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.READ);
		return prop != null ? prop.getBoolean() : false;
	}
	final void setRead(boolean value)
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.READ);
		if (prop != null)
		{
			prop.setValue(Boolean.valueOf(value));
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.READ, Boolean.valueOf(value)));
		}
	}
	
	/** 
	 <!-- [~RU]Контейнер с идентификатором цепочки сообщений (Conversation ID)[RU~] -->
	 
	 <En>Work only if server supports Conversation Id.
	 In some cases, this id matches the Unique Id.*/
	public final String getConversationId()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);

		if (prop != null)
		{
			try
			{
				return TextEncoding.getDefaultEncoding().getString(prop.getData());
			}
			catch (RuntimeException e)
			{
				return EntryIdCodec.encode(prop.getData());
			}
		}
		return null;
	}
	final void setConversationId(String value)
	{
		byte[] val;
		try
		{
			val = TextEncoding.getDefaultEncoding().getBytes(value);
		}
		catch (RuntimeException e)
		{
			val = EntryIdCodec.decode(value);
		}

		MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (prop != null)
		{
			prop.setValue(val);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, val));
		}
	}
	/** 
	 Always have the input value. Should be used instead of providing operation with Uid to server.
	*/
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	/** 
	 May be null if no server uid got with FETCH selection.
	*/
	public final String getUniqueId()
	{
		return uniqueId;
	}

	/** 
	 Contains any of existing parameters, inspected from IMAP server OR added for IMAP server for specific commands.
	*/
	public final IGenericDictionary<String, String> getExtraParameters()
	{
		return extraParameters;
	}

	/** 
	 Returns a string that represents current object. It shows the sequence number, unique id and subject of the message.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject()});
	}

}
