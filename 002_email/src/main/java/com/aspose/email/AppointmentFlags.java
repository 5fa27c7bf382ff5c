package com.aspose.email;

public final class AppointmentFlags extends com.aspose.email.system.Enum
{
	/** Not an all-day event */
	public final static int None = 0;
	/** This is an All-Day event. Meeting requests will show this is an all day event. */
	public final static int AllDayEvent = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AppointmentFlags.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), None);
				addConstant(StringDecoder.decode(new byte[] {}), AllDayEvent);
			}
		});
	}
	private AppointmentFlags() {}
}
