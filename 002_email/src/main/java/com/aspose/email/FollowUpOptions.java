package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
* <p>Stores options relating to tasks.  </p>
*/
public final class FollowUpOptions
{
	private String flagRequest;
	private String recipientsFlagRequest;
	private DateTime startDate = new DateTime();
	private DateTime dueDate = new DateTime();
	private DateTime reminderTime = new DateTime();
	private DateTime recipientsReminderTime = new DateTime();
	private boolean completed;
	private String categories;
	private String votingButtons;
	private int codePage;

	/**
	* <p> Initializes a new instance of the FollowUpOptions class. </p>
	*/
	public FollowUpOptions()
	{
	}

	/**
	* <p>Initializes a new instance of the FollowUpOptions class.  </p>
	* @param flagRequest
	*/
	public FollowUpOptions(String flagRequest)
	{
		if (StringHelper.isNullOrEmpty(flagRequest))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
				StringDecoder.decode(new byte[] { }));
		}

		this.flagRequest = flagRequest;
	}

	/**
	* <p> Initializes a new instance of the FollowUpOptions class. </p>
	*
	* @param flagRequest
	* @param startDate
	* @param dueDate
	*/
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));;
	}

	/**
	* <p> Initializes a new instance of the FollowUpOptions class with start and due dates </p>
	*
	* @param flagRequest
	* @param startDate
	* @param dueDate
	*/
	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate)
	{
		this(flagRequest);;

		if (DateTime.op_Inequality(startDate, DateTime.MinValue)
			&& DateTime.op_LessThan(dueDate, startDate))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}

		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	/**
 * <p> Initializes a new instance of the FollowUpOptions class with start, due and reminder times </p>
 *
 * @param flagRequest
 * @param startDate
 * @param dueDate
 * @param reminderTime
 */
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate, java.util.Date reminderTime)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
	}

	/**
	* <p> Initializes a new instance of the FollowUpOptions class with start, due and reminder times </p>
	*
	* @param flagRequest
	* @param startDate
	* @param dueDate
	* @param reminderTime
	*/
	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime)
	{
		this(flagRequest, startDate.Clone(), dueDate.Clone());;

		reminderTime.CloneTo(this.reminderTime);
	}

	/**
	* <p> Gets the flag request text. </p>
	*/
	public final String getFlagRequest()
	{
		return flagRequest;
	}
	/**
	*
	* @param value The value
	*/
	public final void setFlagRequest(String value)
	{
		flagRequest = value;
	}

	/**
	* <p> Gets the date that follow-up begins for a mail item. </p>
	*/
	public final java.util.Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return startDate;
	}

	/**
	*
	* @param value The value
	*/
	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));;
	}

	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDate);
	}

	/**
	* <p> gets the date by which follow-up must be complete for the item in question. </p>
	*/
	public final java.util.Date getDueDate()
	{
		return DateTime.toJava(getDueDateTime());
	}

	DateTime getDueDateTime()
	{
		return dueDate;
	}

	/**
	*
	* @param value The value
	*/
	public final void setDueDate(java.util.Date value)
	{
		setDueDateTime(DateTime.fromJava(value));;
	}

	void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDate);
	}

	/**
	* <p> Gets the reminder time for the flag. </p>
	*/
	public final java.util.Date getReminderTime()
	{
		return DateTime.toJava(getReminderDateTime());
	}

	DateTime getReminderDateTime()
	{
		return reminderTime;
	}

	/**
	*
	* @param value The value
	*/
	public final void setReminderTime(java.util.Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));;
	}

	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderTime);
	}

	/**
	* <p> Gets the receipient flag request. </p>
	*/
	public final String getRecipientsFlagRequest()
	{
		return recipientsFlagRequest;
	}
	/**
	*
	* @param value The value
	*/
	public final void setRecipientsFlagRequest(String value)
	{
		recipientsFlagRequest = value;
	}

	/**
	* <p> Gets the recipient reminder time. </p>
	*/
	public final java.util.Date getRecipientsReminderTime()
	{
		return DateTime.toJava(getRecipientsReminderDateTime());
	}

	DateTime getRecipientsReminderDateTime()
	{
		return recipientsReminderTime;
	}

	/**
	*
	* @param value The value
	*/
	public final void setRecipientsReminderTime(java.util.Date value)
	{
		setRecipientsReminderDateTime(DateTime.fromJava(value));;
	}

	void setRecipientsReminderDateTime(DateTime value)
	{
		value.CloneTo(recipientsReminderTime);
	}

	/** 
	* <p>Flag indicates whether this follow-up task is complete. </p>
	* <p>Returns a boolean value.</p>
	*/
	public final boolean isCompleted()
	{
		return completed;
	}

	/**
	* <p> Gets the categories string. </p>
	*/
	public final String getCategories()
	{
		return categories;
	}
	/**
	*
	* @param value The value
	*/
	public final void setCategories(String value)
	{
		categories = value;
	}

	/**
	* <p> Gets or Sets the voting buttons associated with the item. </p>
	*/
	public final String getVotingButtons()
	{
		return votingButtons;
	}
	/**
	* 
	* @param value The value
	*/
	public final void setVotingButtons(String value)
	{
		votingButtons = value;
	}

	/**
	* <p> Gets and sets the code page, which is used to encode the voting buttons in ANSI. </p>
	*/
	public final int getCodePage()
	{
		return codePage;
	}
	/**
	* 
	* @param value The value
	*/
	public final void setCodePage(int value)
	{
		codePage = value;
	}
	/** 
	* <p>Flag indicates whether this follow-up task is complete.</p>
	* 
	* @param value true if this follow-up task is complete; otherwise, false.
	*/
	final void setCompleted(boolean value)
	{
		completed = value;
	}

	final byte[] encodeVotingButtons()
	{
		String buttons = this.votingButtons;
		if (buttons == null)
		{
			buttons = "";
		}

		String[] names = StringHelper.split(buttons, new char[] { }, (short)1);

		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			try
			{
				writer.writeInt16((short)258);
				writer.writeInt32(names.length);
				for (int i = 1; i <= names.length; i++)
				{
					writer.writeBytes(encodeButtonEntry(names[i - 1], i));
				}

				writer.writeInt16((short)260);
				for (String str : names)
				{
					writer.writeBytes(encodeButtonText(str));
				}

				writer.flush();
				return stream.toArray();
			}
			finally
			{
				writer.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}
	}

	final void decodeVotingButtons(byte[] buffers)
	{
		if (buffers == null)
		{
			votingButtons = StringHelper.EMPTY;
			return;
		}

		String bytesCount = StringHelper.EMPTY;
		LittleEndianReader seekableBinaryStream = new LittleEndianReader(new MemoryStream(buffers));
		try
		{
			short num2 = seekableBinaryStream.readInt16();
			int num4 = seekableBinaryStream.readInt32();
			if (num4 < 0 || num4 > buffers.length)
			{
				throw new AsposeArgumentException("Invalid voting buttons count");
			}
			if (num2 == (short)258)
			{
				byte[] rtfbytes = new byte[num4];
				for (int i = 0; i < num4; i++)
				{
					rtfbytes[i] = (byte)seekableBinaryStream.readInt32();
					byte[] bytes = seekableBinaryStream.readBytes(seekableBinaryStream.readByte());
					String baStr = TextEncoding.getDefault().decode(bytes);
					// skip the remaining length-prefixed fields of the button entry
					seekableBinaryStream.readBytes(seekableBinaryStream.readByte());
					byte num5 = seekableBinaryStream.readByte();
					if (num5 != 0)
					{
						seekableBinaryStream.readBytes(num5);
					}
					seekableBinaryStream.readBytes(seekableBinaryStream.readByte());
					seekableBinaryStream.readBytes(29);
					bytesCount = StringHelper.format((StringHelper.equals(bytesCount, StringHelper.EMPTY)) ? StringDecoder.decode(new byte[] { }) : StringDecoder.decode(new byte[] { }), new Object[] { bytesCount, baStr });
				}
			}
			if (seekableBinaryStream.getBaseStream().getPosition() < seekableBinaryStream.getBaseStream().getLength())
			{
				bytesCount = "";
				if (seekableBinaryStream.readInt16() == (short)260)
				{
					int nu = 0;
					while (nu < num4)
					{
						int n = seekableBinaryStream.readByte() * 2;
						byte[] bytes = seekableBinaryStream.readBytes(n);
						String str = TextEncoding.getUnicode().decode(bytes);
						bytesCount = StringHelper.format((StringHelper.equals(bytesCount, StringHelper.EMPTY)) ? StringDecoder.decode(new byte[] { }) : StringDecoder.decode(new byte[] { }), new Object[] { bytesCount, str });
						seekableBinaryStream.readBytes(seekableBinaryStream.readByte() * 2);
						nu++;
					}
				}
			}
		}
		finally
		{
			seekableBinaryStream.dispose();
		}
		votingButtons = bytesCount;
	}

	final void readFromBytes(byte[] fgBuffer)
	{
		long num = BitConverter.toUInt32(fgBuffer, 4);
		if ((num & (long)0x20L) == (long)0x20L)
		{
			byte[] dst = new byte[512];
			ArrayCopier.copy(Array.boxing(fgBuffer), 12, Array.boxing(dst), 0, dst.length);
			flagRequest = StringHelper.trimEnd(TextEncoding.getUnicode().decode(dst), new char[] { '\u0000' });
		}

		if ((num & (long)8L) == (long)8L)
		{
			int num3 = BitConverter.toInt32(fgBuffer, 524);
			if (num3 == 1525252320)
			{
				DateTime.MinValue.CloneTo(startDate);
			}
			else
			{
				((new DateTime(1601, 1, 1)).toUniversalTime()).Clone().addMinutes(num3).toLocalTime().CloneTo(startDate);
			}
		}

		if ((num & (long)0x10L) == (long)0x10L)
		{
			int num3 = BitConverter.toInt32(fgBuffer, 528);
			if (num3 == 1525252320)
			{
				DateTime.MinValue.CloneTo(dueDate);
			}
			else
			{
				((new DateTime(1601, 1, 1)).toUniversalTime()).Clone().addMinutes(num3).toLocalTime().CloneTo(dueDate);
			}
		}

		if (((num & (long)0x40L) == (long)0x40L) && (BitConverter.toInt32(fgBuffer, 536) == 1))
		{
			if ((num & (long)0x80L) == (long)0x80L)
			{
				int num3 = BitConverter.toInt32(fgBuffer, 532);
				if (num3 == 1525252320)
				{
					DateTime.MinValue.CloneTo(reminderTime);
				}
				else
				{
					((new DateTime(1601, 1, 1)).toUniversalTime()).Clone().addMinutes(num3).toLocalTime().CloneTo(reminderTime);
				}
			}
		}
	}

	final MapiProperty toMapiProperty(long flags)
	{
		return MapiProperty.createMapiPropertyFromBytes(237830402L, buildFlagBytes(flags));
	}

	final byte[] buildFlagBytes(long flags)
	{
		byte[] dst = new byte[540];
		byte[] flagVersion = BitConverter.getBytesInt32(1);
		ArrayCopier.copy(Array.boxing(flagVersion), 0, Array.boxing(dst), 0, flagVersion.length);
		byte[] msgClass = BitConverter.getBytesInt32(249);
		ArrayCopier.copy(Array.boxing(msgClass), 0, Array.boxing(dst), 4, msgClass.length);
		if (flags != 0L)
		{
			byte[] flagAction = BitConverter.getBytesUInt32(flags);
			ArrayCopier.copy(Array.boxing(flagAction), 0, Array.boxing(dst), 8, flagAction.length);
		}

		if (!StringHelper.isNullOrEmpty(flagRequest))
		{
			byte[] flagRequestBuffer = TextEncoding.getUnicode().encode(flagRequest);
			ArrayCopier.copy(Array.boxing(flagRequestBuffer), 0, Array.boxing(dst), 12, flagRequestBuffer.length);
		}

		DateTime time = ((new DateTime(1601, 1, 1)).toUniversalTime()).Clone();
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			byte[] startDateBytes = BitConverter.getBytesInt32((int)(DateTime.op_Subtraction(startDate.toUniversalTime(), time).getTotalMinutes()));
			ArrayCopier.copy(Array.boxing(startDateBytes), 0, Array.boxing(dst), 524, startDateBytes.length);
		}
		else
		{
			byte[] startDateBytes = BitConverter.getBytesInt32(1525252320);
			ArrayCopier.copy(Array.boxing(startDateBytes), 0, Array.boxing(dst), 524, startDateBytes.length);
		}

		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			byte[] dueDateBytes = BitConverter.getBytesInt32((int)(DateTime.op_Subtraction(dueDate.toUniversalTime(), time).getTotalMinutes()));
			ArrayCopier.copy(Array.boxing(dueDateBytes), 0, Array.boxing(dst), 528, dueDateBytes.length);
		}
		else
		{
			byte[] dueDateBytes = BitConverter.getBytesInt32(1525252320);
			ArrayCopier.copy(Array.boxing(dueDateBytes), 0, Array.boxing(dst), 528, dueDateBytes.length);
		}

		if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			byte[] reminderTimeBytes = BitConverter.getBytesInt32((int)(DateTime.op_Subtraction(reminderTime.toUniversalTime(), time).getTotalMinutes()));
			ArrayCopier.copy(Array.boxing(reminderTimeBytes), 0, Array.boxing(dst), 532, reminderTimeBytes.length);
			reminderTimeBytes = BitConverter.getBytesInt32(1);
			ArrayCopier.copy(Array.boxing(reminderTimeBytes), 0, Array.boxing(dst), 536, reminderTimeBytes.length);
		}
		else
		{
			byte[] reminderTimeBytes = BitConverter.getBytesInt32(1525252320);
			ArrayCopier.copy(Array.boxing(reminderTimeBytes), 0, Array.boxing(dst), 532, reminderTimeBytes.length);
		}

		return dst;
	}

	final byte[] encodeButtonEntry(String text, int buttonNumber)
	{
		TextEncoding encoding;
		try
		{
			encoding = CodePageResolver.getEncoding(codePage);
			if (!encoding.isAvailable())
			{
				encoding = TextEncoding.getDefault();
			}
		}
		catch (RuntimeException ex)
		{
			encoding = TextEncoding.getDefault();
		}
		byte[] textBytes = encoding.encode(text);
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			try
			{
				writer.writeInt32(4);
				writer.writeByte((byte)(text.length()));
				writer.writeBytes(textBytes);
				writer.writeByte((byte)8);
				writer.writeBytes(TextEncoding.getDefault().encode(StringDecoder.decode(new byte[] { })));
				writer.writeByte((byte)0);
				writer.writeByte((byte)(text.length()));
				writer.writeBytes(textBytes);
				writer.writeInt32(0);
				writer.writeByte((byte)0);
				writer.writeInt32(0);
				writer.writeInt32(1);
				writer.writeInt32(2);
				writer.writeInt32(2);
				writer.writeInt32(buttonNumber);
				writer.writeUInt32((long)0xFFFFFFFFL);
				writer.flush();
				return stream.toArray();
			}
			finally
			{
				writer.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}
	}

	final byte[] encodeButtonText(String text)
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			try
			{
				byte[] utf16buffer = TextEncoding.getUnicode().encode(text);
				writer.writeByte((byte)(text.length()));
				writer.writeBytes(utf16buffer);
				writer.writeByte((byte)(text.length()));
				writer.writeBytes(utf16buffer);
				writer.flush();
				return stream.toArray();
			}
			finally
			{
				writer.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}
	}

	final String formatDate(DateTime dt)
	{
		return dt.toString(StringDecoder.decode(new byte[] { }));
	}
}
