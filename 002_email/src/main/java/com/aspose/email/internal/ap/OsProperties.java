/*
 * Exposes the line separator, the operating system's name and version and the working folder as
 * constants read once from Java system properties. From the lower-cased os.name it also derives
 * flags for Windows releases, macOS, Unix-like systems and others. Missing properties read as
 * empty strings (or "." for the folder), and an empty name makes the Windows, macOS and Unix flags
 * false and IS_OS_PLATFORM_8 true.
 */
package com.aspose.email.internal.ap;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the operating system the program runs on, from the Java system properties.
 */
public final class OsProperties
{
	private OsProperties()
	{
	}

	public static final String LINE_SEPARATOR = System.lineSeparator();
	public static final String OS_NAME = System.getProperty("os.name", "");
	public static final String OS_VERSION = System.getProperty("os.version", "");
	/** The service pack; Java does not report one. */
	public static final String OS_SERVICE_PACK = "";
	/** The folder the program was started from. */
	public static final String INSTALL_PATH = new File(System.getProperty("user.dir", ".")).getAbsolutePath();

	/**
	 * Must stay above the flags: static fields initialize in textual order, so windows() would
	 * meet a null name if this came later.
	 */
	private static final String NAME = OS_NAME.toLowerCase(Locale.ROOT);

	private static boolean windows(String suffix)
	{
		// Needs the whole name to match. E.g. "Windows 10" lower-cases to "windows 10", which sets
		// only IS_OS_WINDOWS and IS_OS_WINDOWS_10; "Windows Server 2008 R2" matches the 2008 R2
		// suffix but not "server 2008".
		return NAME.startsWith("windows") && NAME.equals("windows " + suffix);
	}

	public static final boolean IS_OS_WINDOWS = NAME.startsWith("windows");
	public static final boolean IS_OS_WINDOWS_95 = windows("95");
	public static final boolean IS_OS_WINDOWS_98 = windows("98");
	public static final boolean IS_OS_WINDOWS_ME = windows("me");
	public static final boolean IS_OS_WINDOWS_CE = windows("ce");
	public static final boolean IS_OS_WINDOWS_NT = windows("nt");
	public static final boolean IS_OS_WINDOWS_2000 = windows("2000");
	public static final boolean IS_OS_WINDOWS_XP = windows("xp");
	public static final boolean IS_OS_WINDOWS_2003 = windows("2003");
	public static final boolean IS_OS_WINDOWS_VISTA = windows("vista");
	public static final boolean IS_OS_WINDOWS_2008 = windows("server 2008");
	public static final boolean IS_OS_WINDOWS_7 = windows("7");
	public static final boolean IS_OS_WINDOWS_2008_R2 = windows("server 2008 r2");
	public static final boolean IS_OS_WINDOWS_8 = windows("8");
	public static final boolean IS_OS_WINDOWS_2012 = windows("server 2012");
	public static final boolean IS_OS_WINDOWS_81 = windows("8.1");
	/**
	 * A name of "windows 11" also sets this flag.
	 */
	public static final boolean IS_OS_WINDOWS_10 = windows("10") || windows("11");
	public static final boolean IS_OS_MAC_OSX = NAME.startsWith("mac os x") || NAME.startsWith("macos");
	/**
	 * Uses contains, so e.g. "FreeBSD" lower-cases to "freebsd" and counts through "bsd".
	 */
	public static final boolean IS_OS_UNIX = NAME.contains("linux") || NAME.contains("unix") || NAME.contains("bsd")
			|| NAME.contains("sunos") || NAME.contains("aix") || NAME.contains("hp-ux");
	/** Xbox (the .NET PlatformID 5 slot is not used). */
	public static final boolean IS_OS_PLATFORM_7 = false;
	/** Another platform Java reports that none of the above is. */
	public static final boolean IS_OS_PLATFORM_8 = !IS_OS_WINDOWS && !IS_OS_MAC_OSX && !IS_OS_UNIX;
}
