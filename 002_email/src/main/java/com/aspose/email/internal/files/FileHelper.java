package com.aspose.email.internal.files;

import java.io.File;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;

/**
 * File helpers (the .NET System.IO.File). Mode and access arguments are .NET FileMode
 * (1 CreateNew, 2 Create, 3 Open, 4 OpenOrCreate, 5 Truncate, 6 Append) and FileAccess (1 Read, 2 Write,
 * 3 ReadWrite) values.
 */
public final class FileHelper
{
	private FileHelper()
	{
	}

	public static boolean exists(String path)
	{
		return path != null && path.length() > 0 && new File(path).isFile();
	}

	public static boolean fileExists(String path)
	{
		return exists(path);
	}

	/**
	 * Deletes the file; a missing file is no error.
	 */
	public static void delete(String path)
	{
		if (path == null || path.length() == 0)
		{
			throw new ArgumentException("Empty path name is not legal.");
		}
		File f = new File(path);
		if (f.isFile() && !f.delete())
		{
			throw new com.aspose.email.system.exceptions.IOException("The process cannot access the file '" + path + "'.");
		}
	}

	public static String getFullPath(String path)
	{
		return new File(path).getAbsolutePath();
	}

	/** Opens an existing file for reading. */
	public static FileStream openRead(String path)
	{
		return new FileStream(path, 3, 1, 1);
	}

	/** Opens or makes a file for writing. */
	public static FileStream openWrite(String path)
	{
		return new FileStream(path, 4, 2, 0);
	}

	/** Makes (or empties) a file for reading and writing. */
	public static FileStream create(String path)
	{
		return new FileStream(path, 2, 3, 0);
	}

	/** Opens an existing file for reading and writing. */
	public static FileStream open(String path)
	{
		return open(path, 3);
	}

	public static FileStream open(String path, int mode)
	{
		return new FileStream(path, mode, mode == 6 ? 2 : 3, 0);
	}

	public static FileStream open(String path, int mode, int access)
	{
		return new FileStream(path, mode, access, 0);
	}

	public static FileStream open(String path, int mode, int access, int share)
	{
		return new FileStream(path, mode, access, share);
	}
}
