package com.aspose.email;

/**
 * <p>
 * This property defines the organizer for a calendar component (RFC 5545, 3.8.4.3): a calendar user address
 * (mailto:), the CN parameter holding the display name.
 * </p>
 */
public class OrganizerProperty extends CalendarProperty
{
	private String value;

	/**
	 * Initializes a new instance of the OrganizerProperty class.
	 */
	public OrganizerProperty()
	{
		super(ORGANIZER);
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
