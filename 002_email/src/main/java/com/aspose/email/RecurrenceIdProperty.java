package com.aspose.email;

/**
 * <p>
 * This property identifies a specific instance of a recurring calendar component by its original start
 * (RFC 5545, 3.8.4.4).
 * </p>
 */
public class RecurrenceIdProperty extends CalendarProperty
{
	private DateTimeBase value;

	/**
	 * Initializes a new instance of the RecurrenceIdProperty class with a given date.
	 *
	 * @param value The original start of the instance.
	 */
	public RecurrenceIdProperty(DateTimeBase value)
	{
		super(RECURRENCE_ID);
		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = new ZonedDateTime(value);
	}

	@Override
	protected String getValue()
	{
		return ParamValues.toStringOrEmpty(value);
	}
}
