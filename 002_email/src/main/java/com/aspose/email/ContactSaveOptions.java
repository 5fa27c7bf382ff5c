package com.aspose.email;

/**
 * <p>
 * Base class of the options for saving a contact; the save format is a ContactSaveFormat value.
 * </p>
 */
public abstract class ContactSaveOptions
{
	private final int saveFormat;

	/**
	 * Constructor.
	 *
	 * @param saveFormat The save format (ContactSaveFormat).
	 */
	protected ContactSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 * Gets the save format (ContactSaveFormat).
	 *
	 * @return The save format.
	 */
	public final int getSaveFormat()
	{
		return saveFormat;
	}
}
