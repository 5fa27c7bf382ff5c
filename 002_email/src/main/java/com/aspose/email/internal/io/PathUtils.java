package com.aspose.email.internal.io;

import java.io.File;
import java.io.IOException;

import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;

/**
 * Path string helpers (the .NET System.IO.Path), for paths of this platform; '/' and '\' both separate
 * directories.
 */
public final class PathUtils
{
	private PathUtils()
	{
	}

	public static final char DIRECTORY_SEPARATOR_CHAR = File.separatorChar;

	private static final char[] INVALID_PATH_CHARS = invalid(false);
	private static final char[] INVALID_FILE_NAME_CHARS = invalid(true);

	private static char[] invalid(boolean fileName)
	{
		StringBuilder sb = new StringBuilder("\"<>|");
		for (char c = 0; c < 32; c++)
		{
			sb.append(c);
		}
		if (fileName)
		{
			sb.append(":*?\\/");
		}
		char[] result = new char[sb.length()];
		sb.getChars(0, sb.length(), result, 0);
		return result;
	}

	public static char[] getInvalidFileNameChars()
	{
		return INVALID_FILE_NAME_CHARS.clone();
	}

	public static char[] getInvalidPathChars()
	{
		return INVALID_PATH_CHARS.clone();
	}

	private static boolean isSeparator(char c)
	{
		return c == '/' || c == '\\';
	}

	private static int lastSeparator(String path)
	{
		for (int i = path.length() - 1; i >= 0; i--)
		{
			if (isSeparator(path.charAt(i)) || (i == 1 && path.charAt(i) == ':'))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * path1 and path2 joined by a separator; path2 alone when it is rooted.
	 */
	public static String combine(String path1, String path2)
	{
		if (path1 == null || path2 == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(path1 == null ? "path1" : "path2");
		}
		if (path2.length() == 0)
		{
			return path1;
		}
		if (path1.length() == 0 || isRooted(path2))
		{
			return path2;
		}
		char last = path1.charAt(path1.length() - 1);
		if (isSeparator(last) || last == ':')
		{
			return path1 + path2;
		}
		return path1 + DIRECTORY_SEPARATOR_CHAR + path2;
	}

	public static String combinePath(String path1, String path2)
	{
		return combine(path1, path2);
	}

	public static boolean isRooted(String path)
	{
		return path.length() > 0 && (isSeparator(path.charAt(0)) || (path.length() > 1 && path.charAt(1) == ':'));
	}

	/**
	 * The text after the last separator (the whole path when there is none).
	 */
	public static String getFileName(String path)
	{
		if (path == null)
		{
			return null;
		}
		return path.substring(lastSeparator(path) + 1);
	}

	public static String decode(String path)
	{
		return getFileName(path);
	}

	public static String getFileNameWithoutExtension(String path)
	{
		if (path == null)
		{
			return null;
		}
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	public static String getBaseName(String path)
	{
		return getFileNameWithoutExtension(path);
	}

	/**
	 * The extension with its dot ("" when there is none).
	 */
	public static String getExtension(String path)
	{
		if (path == null)
		{
			return null;
		}
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		return (dot < 0 || dot == name.length() - 1) ? "" : name.substring(dot);
	}

	/**
	 * The directory part of path (null for a root or null path, "" when there is no directory).
	 */
	public static String getDirectoryName(String path)
	{
		if (path == null)
		{
			return null;
		}
		int i = lastSeparator(path);
		if (i < 0)
		{
			return "";
		}
		if (i == 0 || (i == 2 && path.charAt(1) == ':'))
		{
			return path.length() == i + 1 ? null : path.substring(0, i + 1);
		}
		return path.substring(0, i);
	}

	public static String getDirectory(String path)
	{
		return getDirectoryName(path);
	}

	/**
	 * The name of the directory that holds path (the last part of its directory).
	 */
	public static String getRelativeDir(String path)
	{
		String dir = getDirectoryName(path);
		return dir == null ? "" : getFileName(dir);
	}

	/**
	 * The file name of path with characters that no file name may hold replaced by '_'.
	 */
	public static String normalizePath(String path)
	{
		if (path == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(path.length());
		for (char c : path.toCharArray())
		{
			boolean bad = false;
			for (char b : INVALID_FILE_NAME_CHARS)
			{
				if (b == c)
				{
					bad = true;
					break;
				}
			}
			sb.append(bad ? '_' : c);
		}
		return sb.toString();
	}

	public static String getFullPath(String path)
	{
		if (path == null || path.trim().length() == 0)
		{
			throw new ArgumentException("The path is not of a legal form.");
		}
		return new File(path).getAbsolutePath();
	}

	/**
	 * Makes a new empty file in the temporary directory and gives its full path.
	 */
	public static String getTempFileName()
	{
		try
		{
			File f = File.createTempFile("tmp", ".tmp");
			return f.getAbsolutePath();
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	public static boolean exists(String path)
	{
		return FileHelper.exists(path);
	}

	public static FileStream openRead(String path)
	{
		return FileHelper.openRead(path);
	}
}
