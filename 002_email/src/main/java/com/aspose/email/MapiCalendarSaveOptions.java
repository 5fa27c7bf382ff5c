package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 Base class for Calendar save option.
*/
public abstract class MapiCalendarSaveOptions
{
	/** 
	 Save format.
	*/
	private final int saveFormat;

	/** 
	 Constructor.
	 
	 @param saveFormat Save format.
	*/

	protected MapiCalendarSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 Save format. 
	*/
	public final int getSaveFormat()
	{
		return saveFormat;
	}

	/**
	 Default save options to save into ICS.
	 
	 @return ICS save options.
	*/
	public static MapiCalendarIcsSaveOptions getDefaultIcs()
	{
		return new MapiCalendarIcsSaveOptions();
	}

	/**
	 Default save options to save appointment into msg.
	 
	 @return MSG save options.
	*/
	public static MapiCalendarMsgSaveOptions getDefaultMsg()
	{
		return new MapiCalendarMsgSaveOptions();
	}


	/** 
	 Creates MapiCalendarSaveOptions object from save format.
	 
	 @param saveFormat Save format.
	 @return MapiCalendarSaveOptions object.
	*/
	public static MapiCalendarSaveOptions fromSaveFormat(int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				return new MapiCalendarIcsSaveOptions();
			case 1:
				return new MapiCalendarMsgSaveOptions();
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));

		}
	}
}
