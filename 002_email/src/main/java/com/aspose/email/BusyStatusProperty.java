package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * <p>
 * The busy status of the event as Microsoft clients write it: FREE, TENTATIVE, BUSY, OOF or WORKINGELSEWHERE.
 * </p>
 */
public class BusyStatusProperty extends CalendarProperty
{
	static final String X_MICROSOFT_CDO_BUSYSTATUS = "X-MICROSOFT-CDO-BUSYSTATUS";

	// values, indexed by the MapiCalendarBusyStatus codes
	private static final String[] STATUS_VALUES = new String[] { "FREE", "TENTATIVE", "BUSY", "OOF", "WORKINGELSEWHERE" };

	static final BusyStatusProperty FREE = new BusyStatusProperty(STATUS_VALUES[0]);
	static final BusyStatusProperty TENTATIVE = new BusyStatusProperty(STATUS_VALUES[1]);
	static final BusyStatusProperty BUSY = new BusyStatusProperty(STATUS_VALUES[2]);
	static final BusyStatusProperty OUT_OF_OFFICE = new BusyStatusProperty(STATUS_VALUES[3]);
	static final BusyStatusProperty WORKING_ELSEWHERE = new BusyStatusProperty(STATUS_VALUES[4]);

	private String value;

	/**
	 * Initializes a new instance of the BusyStatusProperty class with a given value.
	 *
	 * @param value The status.
	 */
	public BusyStatusProperty(String value)
	{
		super(X_MICROSOFT_CDO_BUSYSTATUS);
		setValue(value);
	}

	/**
	 * Gets the status as a MapiCalendarBusyStatus code, -1 when it is not known.
	 *
	 * @return The status code.
	 */
	public int getStatus()
	{
		for (int i = 0; i < STATUS_VALUES.length; i++)
		{
			if (StringHelper.compare(STATUS_VALUES[i], value, true) == 0)
			{
				return i;
			}
		}
		return -1;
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
