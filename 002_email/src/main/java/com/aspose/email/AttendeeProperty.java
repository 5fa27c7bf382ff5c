package com.aspose.email;

/**
 * <p>
 * This property defines an attendee within a calendar component (RFC 5545, 3.8.4.1): a calendar user address
 * (mailto:) with parameters such as CN, ROLE and PARTSTAT.
 * </p>
 */
public class AttendeeProperty extends CalendarProperty
{
	private String value;

	/**
	 * Initializes a new instance of the AttendeeProperty class with a given set of parameters and address.
	 *
	 * @param parameters The parameters to include.
	 * @param value      The calendar user address.
	 */
	public AttendeeProperty(ParameterList parameters, String value)
	{
		super(ATTENDEE, parameters);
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
