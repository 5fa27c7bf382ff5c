package com.aspose.email;

/**
 * <p>
 * This property defines the number of times an alarm is repeated after its first trigger (RFC 5545, 3.8.6.2).
 * </p>
 */
public class RepeatProperty extends CalendarProperty
{
	private int value;

	/**
	 * Initializes a new instance of the RepeatProperty class with a given value.
	 *
	 * @param value The value.
	 */
	public RepeatProperty(int value)
	{
		super(REPEAT);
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
