package com.aspose.email;

/**
 * <p>
 * Options for saving an appointment as an Outlook message (MSG).
 * </p>
 */
public class AppointmentMsgSaveOptions extends AppointmentSaveOptions
{
	/**
	 * Initializes a new instance of the AppointmentMsgSaveOptions class.
	 */
	public AppointmentMsgSaveOptions()
	{
		super(AppointmentSaveFormat.Msg);
	}
}
