package com.aspose.email.internal.ah;

/**
 * A table that keeps one instance of each string (the .NET XmlNameTable).
 */
public abstract class InternTable
{
	/** The table's instance of key, added when it is not there yet. */
	public abstract String intern(String key);

	/** The table's instance of the len characters of key from index, added when not there yet. */
	public abstract String intern(char[] key, int index, int len);

	/** The table's instance of value, or null when it holds none. */
	public abstract String lookup(String value);
}
