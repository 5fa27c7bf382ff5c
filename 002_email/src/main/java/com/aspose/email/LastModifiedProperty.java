package com.aspose.email;

/**
 * <p>
 * This property specifies the date and time that the information associated with the calendar component was
 * last revised (RFC 5545, 3.8.7.3).
 * </p>
 */
public class LastModifiedProperty extends CalendarProperty
{
	private DateTimeBase value;

	/**
	 * Initializes a new instance of the LastModifiedProperty class with a given date.
	 *
	 * @param value The date and time of the last revision.
	 */
	public LastModifiedProperty(ZonedDateTime value)
	{
		super(LAST_MODIFIED);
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
