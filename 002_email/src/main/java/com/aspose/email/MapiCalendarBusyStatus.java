package com.aspose.email;

/** 
 Meeting busy status
*/
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum
{
	/** 
	 The busy status is not defined.
	*/
	public static final int NotDefined = -1;

	/** 
	 Time slot is available for appointments
	*/
	public static final int Free = 0;

	/** 
	 Appointment is on the attendee's calendar but was not
	 accepted by the attendee
	*/
	public static final int Tentative = 1;

	/** 
	 Appointment is on the attendee's calendar. If no Location
	 is defined, the location SHOULD be implied to be a
	 conference room. Client UI can draw the time slot differently
	 based on location
	*/
	public static final int Busy = 2;

	/** 
	 Time slot has been defined in the user's free-busy information
	 as out of office
	*/
	public static final int OutOfOffice = 3;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarBusyStatus.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}
	private MapiCalendarBusyStatus()
	{
	}

}
