package com.aspose.email.internal.n;

import java.io.File;

/**
 * A directory (the .NET DirectoryInfo): its full path and its own name.
 */
public class PathInfo
{
	private final File directory;

	public PathInfo(String path)
	{
		directory = new File(path).getAbsoluteFile();
	}

	/** The full path of the directory. */
	public String getPhysicalPath()
	{
		return directory.getPath();
	}

	/** The directory's own name (the last part of its path). */
	public String getRelativePath()
	{
		return directory.getName();
	}

	public boolean exists()
	{
		return directory.isDirectory();
	}

	@Override
	public String toString()
	{
		return getPhysicalPath();
	}
}
