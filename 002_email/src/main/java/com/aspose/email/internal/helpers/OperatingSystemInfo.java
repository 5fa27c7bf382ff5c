package com.aspose.email.internal.helpers;

/**
 * The operating system (the .NET OperatingSystem): its platform id (as .NET PlatformID: 2 Win32NT,
 * 4 Unix, 6 MacOSX ...), version and service pack.
 */
public class OperatingSystemInfo
{
	private final int platform;
	private final VersionInfo version;
	private final String servicePack;

	public OperatingSystemInfo(int platform, VersionInfo version, String servicePack)
	{
		this.platform = platform;
		this.version = version;
		this.servicePack = servicePack;
	}

	public int getPlatform() { return platform; }
	public VersionInfo getVersion() { return version; }
	public String getServicePack() { return servicePack; }

	@Override
	public String toString()
	{
		return platform + " " + version + (servicePack == null || servicePack.length() == 0 ? "" : " " + servicePack);
	}
}
