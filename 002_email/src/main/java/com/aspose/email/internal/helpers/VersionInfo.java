/*
 * Holds four version parts fixed at construction; the shorter constructors pass -1 for the parts
 * they leave out, and toString prints only the parts that are present.
 */
package com.aspose.email.internal.helpers;

/**
 * A version number: major, minor, build and revision (the .NET System.Version); parts not given are -1.
 */
public class VersionInfo
{
	private final int major;
	private final int minor;
	private final int build;
	private final int revision;

	public VersionInfo(int major, int minor)
	{
		this(major, minor, -1, -1);
	}

	public VersionInfo(int major, int minor, int build)
	{
		this(major, minor, build, -1);
	}

	public VersionInfo(int major, int minor, int build, int revision)
	{
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.revision = revision;
	}

	public int getMajor() { return major; }
	public int getMinor() { return minor; }
	public int getBuild() { return build; }
	public int getRevision() { return revision; }

	@Override
	public String toString()
	{
		String s = major + "." + minor;
		if (build >= 0)
		{
			s += "." + build;
			if (revision >= 0)
			{
				s += "." + revision;
			}
		}
		return s;
	}
}
