package com.aspose.email;

/**
 * <p>
 * Base class of the options for saving an appointment; the save format is an AppointmentSaveFormat value.
 * </p>
 */
public abstract class AppointmentSaveOptions
{
	private final int saveFormat;

	/**
	 * Constructor.
	 *
	 * @param saveFormat The save format (AppointmentSaveFormat).
	 */
	protected AppointmentSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 * Gets the save format (AppointmentSaveFormat).
	 *
	 * @return The save format.
	 */
	public final int getSaveFormat()
	{
		return saveFormat;
	}
}
