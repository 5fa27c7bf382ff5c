/*
 * Answers questions about the host: the line separator, an operating-system descriptor, the host
 * name, the install path and environment variables. getOsInfo turns flags from OsProperties into
 * an OperatingSystemInfo, and falls back to parseVersion on the raw version text when no listed
 * release matches. Environment lookups go through loadEnvironment, which fills a static cache once
 * by reading a child process's output. is64BitWindows triggers that read while the class
 * initializes.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.internal.ap.OsProperties;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class PlatformInfo
{
	private static int depth = 0;
	/**
	 * Must stay declared above is64BitWindows. Static initializers run in textual order, so a
	 * later null initializer would wipe the cache filled while computing that flag.
	 */
	private static Hashtable envCache = null;
	private static Hashtable envOverrides = new Hashtable();

	/**
	 * Holds the line separator. getVersion and getNewLine both return it, and loadEnvironment uses
	 * it to join continued values.
	 */
	public static String version = OsProperties.LINE_SEPARATOR;

	public static String getVersion()
	{
		return version;
	}

	public static String getNewLine()
	{
		return version;
	}

	public static boolean isWindows = OsProperties.IS_OS_WINDOWS;

	public static OperatingSystemInfo getOsInfo()
	{
		String name = OsProperties.OS_NAME;
		String version = OsProperties.OS_VERSION;
		String servicePack = OsProperties.OS_SERVICE_PACK;
		if (OsProperties.IS_OS_WINDOWS)
		{
			if (OsProperties.IS_OS_WINDOWS_95) {
				return createOsInfo(1, 4, 0, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_98) {
				return createOsInfo(1, 4, 10, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_ME) {
				return createOsInfo(1, 4, 90, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_CE) {
				return createOsInfo(3, 3, 0, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_NT) {
				// An NT version text of exactly "4.0" gives 4.0; any other NT text is reported as
				// 3.51.
				return version.equals("4.0") ? createOsInfo(2, 4, 0, servicePack) : createOsInfo(2, 3, 51, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_XP) {
				return createOsInfo(2, 5, 1, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_VISTA) {
				return createOsInfo(2, 6, 0, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_7) {
				return createOsInfo(2, 6, 1, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_8) {
				return createOsInfo(2, 6, 2, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_81) {
				return createOsInfo(2, 6, 3, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_2000) {
				return createOsInfo(2, 5, 0, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_2003) {
				return createOsInfo(2, 5, 2, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_2008) {
				return createOsInfo(2, 6, 0, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_2008_R2) {
				return createOsInfo(2, 6, 1, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_2012) {
				return createOsInfo(2, 6, 2, servicePack);
			}
			if (OsProperties.IS_OS_WINDOWS_10) {
				return createOsInfo(2, 10, 0, servicePack);
			}
			// A Windows release without its own flag keeps the same platform id and takes its
			// numbers from the version text.
			return createOsInfo(2, parseVersion(version), servicePack);
		}
		if (OsProperties.IS_OS_MAC_OSX) {
			return createOsInfo(6, parseVersion(version), servicePack);
		}
		if (OsProperties.IS_OS_UNIX) {
			return createOsInfo(4, parseVersion(version), servicePack);
		}
		if (OsProperties.IS_OS_PLATFORM_7) {
			return createOsInfo(7, parseVersion(version), servicePack);
		}
		if (OsProperties.IS_OS_PLATFORM_8) {
			return createOsInfo(8, parseVersion(version), servicePack);
		}
		// Reached only when no platform flag is set. The message carries the raw name, version and
		// service pack.
		throw new InvalidOperationException(StringHelper.format("Unrecognized OS: {0}, {1}, {2}", new Object[] { name, version, servicePack }));
	}

	// Splits the version text on '.' and '-' into at most four numeric parts, stopping at the first space.
	private static VersionInfo parseVersion(String value)
	{
		// The appended '.' closes the last part, so the loop stores it without an extra step
		// afterwards.
		value = value.trim() + '.';
		List list = new List();
		String part = StringHelper.EMPTY;
		char[] arr$ = value.toCharArray();
		for (char c : arr$)
		{
			if (c == ' ') {
				break;
			}
			if (((c != '.') && (c != '-')) || StringHelper.isNullOrEmpty(part))
			{
				// Until the first part is stored, non-digits are dropped, so "v2.1" gives parts
				// "2" and "1". After that every character is kept, so a doubled separator starts a
				// part with '.'.
				if ((list.size() != 0) || (Character.isDigit(c))) {
					part = part + c;
				}
			}
			else
			{
				list.add(part);
				part = StringHelper.EMPTY;
			}
		}
		int[] numbers = { 0, 0, 0, 0 };
		int count = list.size();
		if (count > 4) {
			count = 4;
		}
		for (int i = 0; i < count; i++) {
			numbers[i] = parseVersionPart(((String)list.get(i)));
		}
		// For example, "5.15.0-91-generic" yields five parts, is capped at four and gives
		// 5.15.0.91. A single part "7" gives 7.0, and no parts gives 0.0.
		switch (count)
		{
		case 1:
		case 2:
			return new VersionInfo(numbers[0], numbers[1]);
		case 3:
			return new VersionInfo(numbers[0], numbers[1], numbers[2]);
		case 4:
			return new VersionInfo(numbers[0], numbers[1], numbers[2], numbers[3]);
		}
		return new VersionInfo(0, 0);
	}

	private static int parseVersionPart(String value)
	{
		int[] result = { 0 };
		// The tryParse result is not checked, and the slot starts at 0.
		IntFormatter.tryParse(value, result);
		return result[0];
	}

	private static OperatingSystemInfo createOsInfo(int id, VersionInfo version, String servicePack)
	{
		return new OperatingSystemInfo(id, version, servicePack);
	}

	private static OperatingSystemInfo createOsInfo(int id, int major, int minor, String servicePack)
	{
		return createOsInfo(id, new VersionInfo(major, minor), servicePack);
	}

	/**
	 * Supplies the hash seed for StringInternPool. It is a constant, so that pool hashes the same
	 * way on every run.
	 */
	public static int getSeed()
	{
		return 0;
	}

	public static String getComputerName()
	{
		return getHostName2();
	}

	public static String getInstallPath()
	{
		return OsProperties.INSTALL_PATH;
	}

	// Reads the process environment once by running the platform's shell and caches it with lower-cased keys.
	private static Hashtable loadEnvironment()
	{
		if (envCache == null) {
			Process process = null;
			Runtime runtime = Runtime.getRuntime();
			String osName = System.getProperty("os.name").toLowerCase();

			// The cache is assigned before the child process runs. If reading fails, the exception
			// propagates, but later calls return the partly filled cache without running the
			// command again.
			envCache = new Hashtable();
			try
			{
				if (osName.contains("windows 9")) {
					process = runtime.exec("command.com /c set");
				}
				else if ((osName.contains("")) || (osName.contains("windows"))) {
					process = runtime.exec("cmd.exe /c set");
				}
				else {
					process = runtime.exec("env");
				}
				BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()));

				String prevKey = null;
				String line;
				while ((line = r.readLine()) != null) {
					// A line without '=' is appended to the preceding variable's value. Such lines
					// are dropped if they come before any variable.
					int index = line.indexOf('=');
					if (index < 0)
					{
						// continuation of the previous variable's value
						if (prevKey != null)
						{
							String current = (String)envCache.get_Item(prevKey);
							envCache.set_Item(prevKey, current + getVersion() + line);
						}
					} else {
						// Keys are lower-cased here and in getEnvironmentVariable, which makes
						// lookups case-insensitive. The value keeps its case and any '=' after the
						// first.
						String key = line.substring(0, index).toLowerCase();
						prevKey = key;
						String value = line.substring(index + 1);
						envCache.set_Item(key, value);
					}
				}
			}
			catch (IOException e)
			{
				throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
			}
		}
		return envCache;
	}

	public static String getEnvironmentVariable(String name)
	{
		Hashtable env = loadEnvironment();
		// name must be non-null. A variable absent from the cache gives null.
		String s = (String)env.get_Item(name.toLowerCase());
		return s;
	}

	public static String getHostName2()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			// An unresolvable local host surfaces as the library's Exception wrapping the
			// UnknownHostException.
			throw new com.aspose.email.system.exceptions.Exception(e.getMessage(), e);
		}
	}

	/**
	 * Evaluated during class initialization, so the first use of PlatformInfo runs the environment
	 * command. It is true when the cached environment has this variable, matched
	 * case-insensitively.
	 */
	public static final boolean is64BitWindows = getEnvironmentVariable("ProgramFiles(x86)") != null;
}
