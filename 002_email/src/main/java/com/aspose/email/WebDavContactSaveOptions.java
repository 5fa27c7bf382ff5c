package com.aspose.email;

/**
 * <p>
 * Options for saving a contact in WebDAV format.
 * </p>
 */
public final class WebDavContactSaveOptions extends ContactSaveOptions
{
	/**
	 * Initializes a new instance of the WebDavContactSaveOptions class.
	 */
	public WebDavContactSaveOptions()
	{
		super(ContactSaveFormat.WebDav);
	}

	/**
	 * Gets the default options for saving in WebDAV format.
	 *
	 * @return The options.
	 */
	public static WebDavContactSaveOptions getDefault()
	{
		return new WebDavContactSaveOptions();
	}
}
