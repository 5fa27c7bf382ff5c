package com.aspose.email;

/**
 * <p>
 * Options for saving a contact as an Outlook message (MSG).
 * </p>
 */
public final class MapiContactSaveOptions extends ContactSaveOptions
{
	/**
	 * Initializes a new instance of the MapiContactSaveOptions class.
	 */
	public MapiContactSaveOptions()
	{
		super(ContactSaveFormat.Msg);
	}

	/**
	 * Gets the default options for saving as an Outlook message.
	 *
	 * @return The options.
	 */
	public static MapiContactSaveOptions getDefault()
	{
		return new MapiContactSaveOptions();
	}
}
