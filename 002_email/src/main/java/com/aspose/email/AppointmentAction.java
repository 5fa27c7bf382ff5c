package com.aspose.email;

public final class AppointmentAction extends com.aspose.email.system.Enum
{
	/** This is a new appointment */
	public final static int Create = 0;
	/** This is an updated appointment */
	public final static int Update = 1;
	/** This is a canceled appointment */
	public final static int Cancel = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentAction.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), Create);
				addConstant(StringDecoder.decode(new byte[] {}), Update);
				addConstant(StringDecoder.decode(new byte[] {}), Cancel);
			}
		});
	}
	private AppointmentAction() {}
}
