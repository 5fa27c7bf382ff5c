package com.aspose.email.internal.n;

import java.io.File;

import com.aspose.email.system.io.FileStream;

/**
 * A file by its path (the .NET FileInfo).
 */
public class FileOpener
{
	private final String path;

	public FileOpener(String path)
	{
		this.path = path;
	}

	public String getFullName()
	{
		return new File(path).getAbsolutePath();
	}

	public boolean exists()
	{
		return new File(path).isFile();
	}

	/**
	 * Opens the file in the given .NET FileMode for reading and writing (writing only for Append).
	 */
	public FileStream open(int mode)
	{
		return new FileStream(path, mode);
	}

	public FileStream openRead()
	{
		return new FileStream(path, 3, 1, 1);
	}
}
