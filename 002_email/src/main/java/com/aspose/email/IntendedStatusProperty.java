package com.aspose.email;

/**
 * <p>
 * The busy status the organizer intends for the attendees, as Microsoft clients write it: FREE, TENTATIVE, BUSY, OOF or WORKINGELSEWHERE.
 * </p>
 */
public class IntendedStatusProperty extends CalendarProperty
{
	static final String X_MICROSOFT_CDO_INTENDEDSTATUS = "X-MICROSOFT-CDO-INTENDEDSTATUS";

	// values, indexed by the MapiCalendarBusyStatus codes
	private static final String[] STATUS_VALUES = new String[] { "FREE", "TENTATIVE", "BUSY", "OOF", "WORKINGELSEWHERE" };

	static final IntendedStatusProperty FREE = new IntendedStatusProperty(STATUS_VALUES[0]);
	static final IntendedStatusProperty TENTATIVE = new IntendedStatusProperty(STATUS_VALUES[1]);
	static final IntendedStatusProperty BUSY = new IntendedStatusProperty(STATUS_VALUES[2]);
	static final IntendedStatusProperty OUT_OF_OFFICE = new IntendedStatusProperty(STATUS_VALUES[3]);
	static final IntendedStatusProperty WORKING_ELSEWHERE = new IntendedStatusProperty(STATUS_VALUES[4]);

	private String value;

	/**
	 * Initializes a new instance of the IntendedStatusProperty class with a given value.
	 *
	 * @param value The status.
	 */
	IntendedStatusProperty(String value)
	{
		super(X_MICROSOFT_CDO_INTENDEDSTATUS);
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
