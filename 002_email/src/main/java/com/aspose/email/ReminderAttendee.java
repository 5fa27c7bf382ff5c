package com.aspose.email;

/**
 * <p>
 * An attendee an e-mail reminder is sent to.
 * </p>
 */
public class ReminderAttendee
{
	private final String address;

	/**
	 * Initializes a new instance of the ReminderAttendee class.
	 *
	 * @param address The calendar user address (mailto:...).
	 */
	public ReminderAttendee(String address)
	{
		this.address = address;
	}

	/**
	 * Gets the calendar user address.
	 */
	public final String getAddress()
	{
		return address;
	}
}
