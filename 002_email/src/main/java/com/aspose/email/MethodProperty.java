package com.aspose.email;

/**
 * <p>
 * This property defines the iCalendar object method associated with the calendar object (RFC 5546):
 * PUBLISH, REQUEST, REPLY, CANCEL, ...
 * </p>
 */
public class MethodProperty extends CalendarProperty
{
	private String value;

	/**
	 * Initializes a new instance of the MethodProperty class with a given method.
	 *
	 * @param value The method.
	 */
	public MethodProperty(String value)
	{
		super(METHOD);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
