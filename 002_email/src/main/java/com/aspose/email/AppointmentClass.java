package com.aspose.email;

public final class AppointmentClass extends com.aspose.email.system.Enum
{
	/** The Class property is not defined. */
	public final static int NotDefined = -1;
	/** The appointment is open to the public. */
	public final static int Public = 0;
	/** The appointment is private. */
	public final static int Private = 1;
	/** The appointment is confidential. Access is not granted to any activity the user is doing while the confidential appointment is occurring unless this is the actual appointment item. */
	public final static int Confidential = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentClass.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), NotDefined);
				addConstant(StringDecoder.decode(new byte[] {}), Public);
				addConstant(StringDecoder.decode(new byte[] {}), Private);
				addConstant(StringDecoder.decode(new byte[] {}), Confidential);
			}
		});
	}
	private AppointmentClass() {}
}
