package com.aspose.email.internal.n;

import java.io.File;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Directory helpers (the .NET System.IO.Directory).
 */
public final class DirectoryHelper
{
	private DirectoryHelper()
	{
	}

	public static boolean exists(String path)
	{
		return path != null && path.length() > 0 && new File(path).isDirectory();
	}

	/**
	 * Gets the full names of the files (not the sub-directories) in the directory, sorted by name.
	 */
	public static String[] getFiles(String path)
	{
		File[] files = new File(path).listFiles();
		if (files == null)
		{
			throw new com.aspose.email.system.exceptions.IOException("Could not list the directory '" + path + "'.");
		}
		java.util.ArrayList<String> names = new java.util.ArrayList<String>();
		for (File f : files)
		{
			if (f.isFile())
			{
				names.add(f.getPath());
			}
		}
		java.util.Collections.sort(names);
		return names.toArray(new String[0]);
	}

	/**
	 * Makes the directory and any missing parents; an existing directory is no error.
	 */
	public static PathInfo createDirectory(String path)
	{
		if (path == null || path.length() == 0)
		{
			throw new ArgumentException("Path cannot be the empty string or all whitespace.");
		}
		File f = new File(path);
		if (!f.isDirectory() && !f.mkdirs() && !f.isDirectory())
		{
			throw new com.aspose.email.system.exceptions.IOException("Could not create the directory '" + path + "'.");
		}
		return new PathInfo(path);
	}
}
