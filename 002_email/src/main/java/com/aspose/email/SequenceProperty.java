package com.aspose.email;

/**
 * <p>
 * This property defines the revision sequence number of the calendar component within a sequence of revisions (RFC 5545, 3.8.7.4).
 * </p>
 */
public class SequenceProperty extends CalendarProperty
{
	private int value;

	/**
	 * Initializes a new instance of the SequenceProperty class with a given value.
	 *
	 * @param value The value.
	 */
	public SequenceProperty(int value)
	{
		super(SEQUENCE);
		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		try
		{
			this.value = value == null || value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			// a malformed number counts as undefined
			this.value = 0;
		}
	}

	@Override
	protected String getValue()
	{
		return Integer.toString(value);
	}
}
