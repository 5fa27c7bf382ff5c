/*
 * Classifies the running operating system once, when the class loads, from os.name and os.version,
 * and shares that one result through getCurrent.
 */
package com.aspose.email.internal.b;

import java.util.Locale;

/**
 * The operating system the program runs on: its {@link OperatingSystemType} and version.
 */
public final class PlatformsInformation
{
	private static final PlatformsInformation CURRENT = new PlatformsInformation();

	private final int osType;
	private final String osVersion;

	private PlatformsInformation()
	{
		String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		// Tested in order on the lower-cased name: starts with "windows", then starts with "mac",
		// then contains "linux"; anything else, including other Unix-like names, is Other. E.g.
		// "Mac OS X" gives MacOS, and a missing property gives Other.
		if (name.startsWith("windows"))
		{
			osType = OperatingSystemType.Windows;
		}
		else if (name.startsWith("mac"))
		{
			osType = OperatingSystemType.MacOS;
		}
		else if (name.contains("linux"))
		{
			osType = OperatingSystemType.Linux;
		}
		else
		{
			osType = OperatingSystemType.Other;
		}
		osVersion = System.getProperty("os.version", "");
	}

	public static PlatformsInformation getCurrent()
	{
		return CURRENT;
	}

	public int getOSType()
	{
		return osType;
	}

	public String getOSVersion()
	{
		return osVersion;
	}
}
