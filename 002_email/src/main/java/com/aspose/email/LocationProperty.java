package com.aspose.email;

/**
 * <p>
 * This property defines the intended venue for the activity defined by a calendar component (RFC 5545, 3.8.1.7).
 * </p>
 */
public class LocationProperty extends CalendarProperty implements Toggle
{
	private String value;
	private boolean escaped = true;

	/**
	 * Initializes a new instance of the LocationProperty class.
	 */
	public LocationProperty()
	{
		super(CalendarProperty.LOCATION);
	}

	/**
	 * Initializes a new instance of the LocationProperty class with a given value.
	 *
	 * @param value The property value.
	 */
	public LocationProperty(String value)
	{
		super(CalendarProperty.LOCATION);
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

	/**
	 * Gets a value indicating whether the text is escaped when written.
	 */
	@Override
	public boolean isEnabled()
	{
		return escaped;
	}

	@Override
	public void setEnabled(boolean value)
	{
		escaped = value;
	}
}
