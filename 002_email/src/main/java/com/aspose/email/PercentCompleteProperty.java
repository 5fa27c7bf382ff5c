package com.aspose.email;

/**
 * <p>
 * This property is used by an assignee or delegatee of a to-do to convey the percent completion of a to-do (RFC 5545, 3.8.1.8).
 * </p>
 */
public class PercentCompleteProperty extends CalendarProperty
{
	private int value;

	/**
	 * Initializes a new instance of the PercentCompleteProperty class with a given value.
	 *
	 * @param value The value.
	 */
	public PercentCompleteProperty(int value)
	{
		super(PERCENT_COMPLETE);
		this.value = value;
	}

	/**
	 * Gets the percent completion (0-100).
	 *
	 * @return The value.
	 */
	public int getNumber()
	{
		return value;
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
