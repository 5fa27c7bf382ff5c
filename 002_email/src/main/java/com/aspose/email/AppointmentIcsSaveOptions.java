package com.aspose.email;

/**
 * <p>
 * Options for saving an appointment in iCalendar (ICS) format: the method of the calendar object, the action
 * and the sequence number of the event.
 * </p>
 */
public class AppointmentIcsSaveOptions extends AppointmentSaveOptions
{
	private int action;
	private int sequenceId;
	private int methodType;

	/**
	 * Initializes a new instance of the AppointmentIcsSaveOptions class.
	 */
	public AppointmentIcsSaveOptions()
	{
		super(AppointmentSaveFormat.Ics);
	}

	/**
	 * Gets the default options for saving in ICS format.
	 *
	 * @return The options.
	 */
	public static AppointmentIcsSaveOptions getDefault()
	{
		return new AppointmentIcsSaveOptions();
	}

	/**
	 * Gets or sets the action the calendar object carries (AppointmentAction).
	 */
	public final int getAction()
	{
		return action;
	}

	public final void setAction(int value)
	{
		action = value;
	}

	/**
	 * Gets or sets the sequence number of the event.
	 */
	public final int getSequenceId()
	{
		return sequenceId;
	}

	public final void setSequenceId(int value)
	{
		sequenceId = value;
	}

	/**
	 * Gets or sets the method of the calendar object (a SignatureType code: publish, request, reply, cancel, ...).
	 */
	public final int getMethodType()
	{
		return methodType;
	}

	public final void setMethodType(int value)
	{
		methodType = value;
	}
}
