/*
 * Holds the int constants for operating system kinds that PlatformsInformation.getOSType returns,
 * and registers their names with the Enum base when the class loads.
 */
package com.aspose.email.internal.b;

import com.aspose.email.system.Enum;

/**
 * The kind of operating system the program runs on.
 */
public final class OperatingSystemType extends Enum
{
	public static final int Windows = 0;
	public static final int Linux = 1;
	public static final int MacOS = 2;
	public static final int Other = 3;

	static
	{
		// Each name is registered with its value as a Long, with Integer given as the underlying
		// type.
		register(new SimpleEnum(OperatingSystemType.class, Integer.class)
		{
			{
				addConstant("Windows", Long.valueOf(Windows));
				addConstant("Linux", Long.valueOf(Linux));
				addConstant("MacOS", Long.valueOf(MacOS));
				addConstant("Other", Long.valueOf(Other));
			}
		});
	}

	private OperatingSystemType()
	{
	}
}
