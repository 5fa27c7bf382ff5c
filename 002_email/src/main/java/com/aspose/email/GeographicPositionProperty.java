package com.aspose.email;

/**
 * <p>
 * This property specifies the global position for the activity of a calendar component (RFC 5545, 3.8.1.6): latitude and longitude separated by a semicolon.
 * </p>
 */
public class GeographicPositionProperty extends CalendarProperty
{
	private String value;

	/**
	 * Initializes a new instance of the GeographicPositionProperty class.
	 */
	public GeographicPositionProperty()
	{
		super(GEO);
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
