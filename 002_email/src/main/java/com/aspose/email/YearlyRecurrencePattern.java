package com.aspose.email;

/** 
 Represents an RFC2445 Yearly recurrence pattern.
*/
public class YearlyRecurrencePattern extends RecurrencePattern
{
	/** 
	 Creates a new YearlyRecurrencePattern instance.
	*/
	public YearlyRecurrencePattern()
	{
		setStartDay(-1);
	}

	/** 
	 Creates an YearlyRecurrencePattern instance.
	 
	 @param startOffset The day of the month in which the recurring event falls.
	 @param startMonth The month in which the recurring event falls.
	*/
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		this();
		this.startOffset = startOffset;
		this.startMonth = startMonth;
	}

	/** 
	 Creates an YearlyRecurrencePattern instance.
	 
	 @param startDay The day of the week in which the recurring event falls.
	 @param startMonth The month in which the recurring event falls.
	 @param startPosition The position of the event in the month (1 through 4 or -1 for the last position).
	*/
	public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
	{
		this();
		this.startDay = startDay;
		this.startMonth = startMonth;
		this.startPosition = startPosition;
	}

	final int getStartDayRaw()
	{
		return startDay;
	}
	private int startDay;

	/** 
	 Gets the day of the week in which the recurring event falls.
	*/
	public final int getStartDay()
	{
		return startDay;
	}
	public final void setStartDay(int value)
	{
		startDay = value;
	}
	private int startOffset;

	/** 
	 Gets the day of the month in which the recurring event falls.
	 This value can only be set while <strong>StartDay</strong> and <strong>StartPosition</strong>
	 are not positive.
	*/
	public final int getStartOffset()
	{
		return startOffset;
	}
	public final void setStartOffset(int value)
	{
		if (value > 31 || value < 1)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (startPosition <= 0 && startDay <= 0)
		{
			startOffset = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
	private int startPosition = -1;

	/** 
	 Gets the position of the event within a month. (1-4, or -1 for last).
	*/
	public final int getStartPosition()
	{
		return startPosition;
	}
	public final void setStartPosition(int value)
	{
		startPosition = value;
	}
	private int startMonth = com.aspose.email.system.DateTime.getNow().getMonth();

	/** 
	 Gets the month in which the recurring event falls. (1-12).
	*/
	public final int getStartMonth()
	{
		return startMonth;
	}
	public final void setStartMonth(int value)
	{
		startMonth = value;
	}
}
