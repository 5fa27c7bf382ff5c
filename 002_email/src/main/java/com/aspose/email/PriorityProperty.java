package com.aspose.email;

/**
 * <p>
 * This property defines the relative priority for a calendar component (RFC 5545, 3.8.1.9): 0 undefined, 1 highest ... 9 lowest.
 * </p>
 */
public class PriorityProperty extends CalendarProperty
{
	// RFC 5545 priorities: 1 highest, 5 normal, 9 lowest, 0 undefined
	static final PriorityProperty HIGH = new PriorityProperty(1);
	static final PriorityProperty NORMAL = new PriorityProperty(5);
	static final PriorityProperty LOW = new PriorityProperty(9);
	static final PriorityProperty UNDEFINED = new PriorityProperty(0);

	private int value;

	/**
	 * Initializes a new instance of the PriorityProperty class with a given value.
	 *
	 * @param value The value.
	 */
	public PriorityProperty(int value)
	{
		super(PRIORITY);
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
